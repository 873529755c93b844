package adhan.algeria.adan.algerie.alarm;

import static adhan.algeria.adan.algerie.R.string.*;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Sets the adhan, alert and adkar alarms at the prayer times of the stored location (Algiers by
 * default), and sounds them as set when they fire.
 */
public class Alarm extends BroadcastReceiver {
	/** Alarm ids: prayer p's adhan is p, its alert ALERT + p; adkar reminder i is ADKAR + i. */
	private static final int ALERT = 10, ADKAR = 20;
	private static final long MINUTE = 60000, DAY = 24 * 60 * MINUTE;

	/** The prayers as their keys name them, Jumu'a last, and as their sound keys do. */
	private static final String[] PRAYERS = {"fajr", "dohr", "asr", "maghrib", "ishaa", "jumoua"},
			SOUND_NAMES = {"fajr", "dohr", "Asr", "Maghrib", "Isha", "Jomooa"};

	/** The string id of prayer p's key, named by format with %s for the prayer. */
	public static int key(Context ctx, String format, int p) {
		// Sound-path keys use SOUND_NAMES' spelling. For example "athan_sound_path_key_%s" with p
		// 2 names athan_sound_path_key_Asr.
		String name = String.format(format, (format.startsWith("athan") ? SOUND_NAMES : PRAYERS)[p]);
		return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
	}

	/** The built-in sounds, as in R.array.sound_names. */
	private static final int[] SOUNDS = {R.raw.sound_1, R.raw.sound_2};

	public static String soundPath(Context ctx, int i) {
		return "android.resource://" + ctx.getPackageName() + "/" + SOUNDS[i];
	}

	/** Sets or cancels each prayer's adhan and alert (Jumu'a's on a Friday), then the adkar reminders. */
	public static void updateAll(Context ctx) {
		// Computed once, so every alarm below uses the same two days.
		long[][] days = days();
		Calendar c = Calendar.getInstance();
		for (int p = 0; p < 5; p++) {
			// The next dhuhr may fall tomorrow, so the Friday check uses that time's own weekday.
			c.setTimeInMillis(next(days, p, 0));
			// The request code stays p, so on Friday the Jumu'a alarm replaces dhuhr's in the same
			// slot. The id k selects whose settings play.
			int k = p == 1 && c.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY ? 5 : p;
			set(ctx, p, k, c.getTimeInMillis(), Prefs.getPrefBooleanId(key(ctx, "activate_adhan_%s_key", k)));
			set(ctx, ALERT + p, ALERT + k, next(days, p, -Prefs.getPrefIntId(key(ctx, "activate_alert_time_adhan_%s_key", k)) * MINUTE),
					Prefs.getPrefBooleanId(key(ctx, "activate_alert_adhan_%s_key", k)));
		}
		// This runs on every update, so each fired alarm also re-arms the adkar reminders.
		setAlarmAdkars(ctx);
	}

	/** Sets the wake-up, morning, evening and sleeping reminders when they are on, or cancels them. */
	public static void setAlarmAdkars(Context ctx) {
		long[][] days = days();
		// One switch turns all four reminders on or off together.
		boolean on = Prefs.getPrefBooleanId(adkars_activate_key);
		set(ctx, ADKAR, ADKAR, next(days, 5, 0), on);
		set(ctx, ADKAR + 1, ADKAR + 1, next(days, 0, Prefs.getPrefIntId(adkars_key_morning_minute) * MINUTE), on);
		set(ctx, ADKAR + 2, ADKAR + 2, next(days, 2, Prefs.getPrefIntId(adkars_key_evening_minute) * MINUTE), on);
		set(ctx, ADKAR + 3, ADKAR + 3, next(days, 6, 0), on);
	}

	/** Today's and tomorrow's times: the five prayers, then wake-up and sleeping. */
	private static long[][] days() {
		// Longitude is read only when a latitude is stored. With no latitude, the default location
		// is used.
		String lat = Prefs.getPrefStringId(latitude_key);
		Coordinates where = lat.isEmpty() ? new Coordinates(36.7538, 3.0588)
				: new Coordinates(Double.parseDouble(lat), Double.parseDouble(Prefs.getPrefStringId(longitude_key)));
		long[][] days = new long[2][];
		for (int d = 0; d < 2; d++) {
			// d 0 is today and d 1 is tomorrow.
			DateComponents day = DateComponents.from(new Date(System.currentTimeMillis() + d * DAY));
			PrayerTimes t = new PrayerTimes(where, day, CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
			days[d] = new long[] {t.fajr.getTime(), t.dhuhr.getTime(), t.asr.getTime(), t.maghrib.getTime(), t.isha.getTime(),
					at(day, adkars_key_wakeup_hour, adkars_key_wakeup_minute),
					at(day, adkars_key_sleeping_hour, adkars_key_sleeping_minute)};
			// Whole minutes: the library's times carry the clock's milliseconds.
			for (int i = 0; i < 5; i++) {
				// For example 05:42:17.350 becomes 05:42:00.000. The wake-up and sleeping times
				// are built from hour and minute only, so they are already whole.
				days[d][i] -= days[d][i] % MINUTE;
			}
		}
		return days;
	}

	private static long at(DateComponents day, int hourKey, int minuteKey) {
		// DateComponents counts months from 1 and Calendar counts from 0.
		return new GregorianCalendar(day.year, day.month - 1, day.day, Prefs.getPrefIntId(hourKey),
				Prefs.getPrefIntId(minuteKey)).getTimeInMillis();
	}

	/** Time i of today moved by offset, or of tomorrow once that has passed. */
	private static long next(long[][] days, int i, long offset) {
		// For example, an alert 15 minutes before a 15:00 asr falls at 14:45. If the time is now
		// 14:50, tomorrow's asr minus 15 minutes is used.
		long today = days[0][i] + offset;
		return today > System.currentTimeMillis() ? today : days[1][i] + offset;
	}

	/**
	 * code is the request code that identifies the alarm. With FLAG_UPDATE_CURRENT, setting it
	 * again replaces the earlier alarm and its id extra. cancel matches it by the same code.
	 */
	private static void set(Context ctx, int code, int id, long time, boolean on) {
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(ctx, code, new Intent(ctx, Alarm.class).putExtra("id", id),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		if (!on) {
			am.cancel(pi);
		} else if (Prefs.getPrefBooleanId(alarm_clock_key)) {
			// An alarm clock is shown to the user and fires even in idle. setExact can be deferred
			// by the system's idle mode.
			am.setAlarmClock(new AlarmManager.AlarmClockInfo(time, null), pi);
		} else {
			am.setExact(AlarmManager.RTC_WAKEUP, time, pi);
		}
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		// Ids below ALERT are adhans. Ids below ADKAR are alerts, offset by ALERT. The rest are
		// adkar reminders.
		int id = intent.getIntExtra("id", 0);
		String alert = soundPath(ctx, Prefs.getPrefIntId(alert_sound_key));
		if (id < ALERT) {
			play(ctx, key(ctx, "activate_type_adhan_%s_key", id), Prefs.getPrefStringId(key(ctx, "athan_sound_path_key_%s", id)),
					Prefs.getPrefIntId(key(ctx, "activate_volume_adhan_%s_key", id)), vibrate_adhan_key);
		} else if (id < ADKAR) {
			play(ctx, key(ctx, "activate_alert_type_adhan_%s_key", id - ALERT), alert,
					Prefs.getPrefIntId(key(ctx, "activate_alert_volume_adhan_%s_key", id - ALERT)), vibrate_alert_key);
		} else {
			// Adkar reminders always play at full volume.
			play(ctx, activate_type_alert_adkar, alert, 10, vibrate_alert_key);
		}
		// Each alarm fires once, so the next ones are set again after every firing.
		updateAll(ctx);
	}

	/** Plays path at volume (0 to 10) for the types sound and both; vibrates for vibrate and both. */
	private static void play(Context ctx, int typeKey, String path, int volume, int vibrateKey) {
		String type = Prefs.getPrefStringId(typeKey);
		if (type.equals("sound") || type.equals("both")) {
			MediaPlayer player = MediaPlayer.create(ctx, Uri.parse(path));
			// Stored volume is 0 to 10. For example, 5 gives 0.5 on each channel.
			player.setVolume(volume / 10f, volume / 10f);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
		}
		if (type.equals("vibrate") || type.equals("both")) {
			// A stored length not in vibrate_ms falls back to the array's first entry.
			int i = Prefs.getIndexArrayFromVal(R.array.vibrate_ms, Prefs.getPrefStringId(vibrateKey));
			((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Long.parseLong(Prefs.getArrayItem(R.array.vibrate_ms, i)));
		}
	}
}
