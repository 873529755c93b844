/*
 * Robolectric tests drive the settings screens, their dialogs and the alarm receiver against real
 * preferences and a shadowed AlarmManager, with the clock fixed by friday() before each test.
 * Expected alarm times come straight from the adhan library at the receiver's default coordinates
 * and are compared in whole minutes. The helpers click views, pick dialog items and press buttons,
 * idling the main looper so that each click's handling finishes before the assertions.
 */
package adhan.algeria.adan.algerie;

import static adhan.algeria.adan.algerie.R.id.*;
import static adhan.algeria.adan.algerie.R.string.*;
import static adhan.algeria.adan.algerie.utils.Prefs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adhan.algeria.adan.algerie.alarm.Alarm;
import adhan.algeria.adan.algerie.ui.settings.activities.*;

import android.app.*;
import android.media.MediaPlayer;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.batoulapps.adhan.*;
import com.batoulapps.adhan.data.DateComponents;

import java.time.*;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** On Friday 2026-12-11 at 00:00 UTC, in Algiers. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "adhan.algeria.adan.algerie.alarm")
public class AppTest {
	/**
	 * These are the coordinates Alarm falls back to when no latitude is stored, so no test sets a
	 * location.
	 */
	static final PrayerTimes FRIDAY = new PrayerTimes(new Coordinates(36.7538, 3.0588), new DateComponents(2026, 12, 11),
			CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
	final Application app = RuntimeEnvironment.getApplication();
	final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	@Before
	public void friday() {
		// Every one of today's prayer times lies after this moment, so next() picks today's times.
		SystemClock.setCurrentTimeMillis(1796947200000L);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the latest dialog shown, which is the one the click opened, if any.
	 */
	static AlertDialog click(Activity a, int id) {
		a.findViewById(id).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void choose(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Dialog buttons post their click handling, so idling is needed before save and refresh run.
	 */
	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The alarms' minutes: the adhan library's times carry the clock's milliseconds. */
	Set<Long> minutes() {
		// A set, so equal minutes merge and order does not matter.
		return alarms.getScheduledAlarms().stream().map(alarm -> alarm.getTriggerAtMs() / 60000).collect(Collectors.toSet());
	}

	static long minute(Date time) {
		return time.getTime() / 60000;
	}

	@Test
	public void adhanScreenAndItsDialogs() {
		setPrefBooleanId(activate_adhan_jumoua_key, true);
		ActivateAdhanActivity a = Robolectric.setupActivity(ActivateAdhanActivity.class);
		assertEquals("Jumu'a adhan\nActivated", text(a, athan_jumoua));
		AlertDialog d = click(a, athan_fajr);
		assertEquals("Fajr adhan", shadowOf(d).getTitle());
		// Flips Fajr from its unset false to on.
		d.findViewById(check).performClick();
		((Spinner) d.findViewById(sound)).setSelection(1);
		press(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Fajr adhan\nActivated", text(a, athan_fajr));
		assertEquals(Alarm.soundPath(a, 1), getPrefStringId(athan_sound_path_key_fajr));
		assertEquals(1, ((Spinner) click(a, athan_fajr).findViewById(sound)).getSelectedItemPosition());
		d = click(a, athan_maghrib);
		d.findViewById(check).performClick();
		// Cancel stores nothing, so Maghrib stays off.
		press(d, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Maghrib adhan\nDeactivated", text(a, athan_maghrib));

		a.onSoundAlhan(null);
		choose(0);
		// One choice writes every prayer, Jumu'a included.
		assertEquals(Alarm.soundPath(a, 0), getPrefStringId(athan_sound_path_key_Jomooa));
		a.onVibrateType(null);
		// Item 2 of the vibration names maps to the vibrate_ms entry "1000".
		choose(2);
		assertEquals("1000", getPrefStringId(vibrate_adhan_key));
	}

	@Test
	public void alertScreenAndItsDialogsInTheAppLanguage() {
		// Stored before setup, so the screen is built in French.
		setPrefStringId(language_key, "fr");
		ActivateAlertAdhanActivity a = Robolectric.setupActivity(ActivateAlertAdhanActivity.class);
		assertEquals("fr", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
		AlertDialog d = click(a, alert_asr);
		d.findViewById(check).performClick();
		((SeekBar) d.findViewById(time)).setProgress(15);
		assertEquals("15 min", ((TextView) d.findViewById(tv_time)).getText().toString());
		press(d, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Alert before Asr\nActivated", text(a, alert_asr));
		assertEquals(15, getPrefIntId(activate_alert_time_adhan_asr_key));

		a.onSoundAlert(null);
		choose(1);
		assertEquals(1, getPrefIntId(alert_sound_key));
		a.onVibrateType(null);
		choose(1);
		assertEquals("500", getPrefStringId(vibrate_alert_key));
	}

	@Test
	public void alarmClockToggleSetsTheActivePrayersAlarmsWithJumouaOnFriday() {
		// Fajr and Jumu'a adhans are on, plus Asr's alert 15 minutes early.
		setPrefBooleanId(activate_adhan_fajr_key, true);
		setPrefBooleanId(activate_adhan_jumoua_key, true);
		setPrefBooleanId(activate_alert_adhan_asr_key, true);
		setPrefIntId(activate_alert_time_adhan_asr_key, 15);
		Activity a = Robolectric.setupActivity(ActivateAdhanActivity.class);
		// The assertions expect each toggle of the alarm clock to reschedule the alarms.
		click(a, R.id.alarm_clock);
		// On a Friday, updateAll uses Jumu'a's keys for Dhuhr (p = 1 becomes k = 5), so Dhuhr's
		// minute comes from Jumu'a's key.
		assertEquals(Set.of(minute(FRIDAY.fajr), minute(FRIDAY.dhuhr), minute(FRIDAY.asr) - 15), minutes());
		assertNotNull(alarms.peekNextScheduledAlarm().getAlarmClockInfo());
		click(a, R.id.alarm_clock);
		// Switched back, the alarms are set by setExact, with no AlarmClockInfo.
		assertNull(alarms.peekNextScheduledAlarm().getAlarmClockInfo());
	}

	@Test
	public void firedAdhanPlaysOrVibratesAsSetThenSetsTheNext() {
		String tone = Alarm.soundPath(app, 1);
		// Gives the shadow player media to load for the tone, 500 ms long.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone), new ShadowMediaPlayer.MediaInfo(500, 0));
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		setPrefBooleanId(activate_adhan_fajr_key, true);
		setPrefStringId(activate_type_adhan_fajr_key, "both");
		setPrefIntId(activate_volume_adhan_fajr_key, 5);
		setPrefStringId(athan_sound_path_key_fajr, tone);
		Alarm.updateAll(app);
		// At Fajr's whole minute, today's Fajr is no longer later than now, so next() moves to
		// tomorrow's.
		SystemClock.setCurrentTimeMillis(minute(FRIDAY.fajr) * 60000);
		fire();
		// Volume 5 plays at 5 / 10f = 0.5.
		assertEquals(0.5f, shadowOf(players.get(0)).getLeftVolume(), 0);
		assertTrue(players.get(0).isPlaying());
		// With no vibration stored, index 0 of vibrate_ms applies, which the test expects to be
		// 200.
		assertEquals(200, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		// onReceive's updateAll has already set tomorrow's Fajr, more than 23 hours on.
		assertTrue(minutes().iterator().next() > minute(FRIDAY.fajr) + 23 * 60);
		setPrefStringId(activate_type_adhan_fajr_key, "vibrate");
		setPrefStringId(vibrate_adhan_key, "1000");
		fire();
		// The vibrate type creates no new player.
		assertEquals(1, players.size());
		assertEquals(1000, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
	}

	void fire() {
		// Fires the earliest scheduled alarm: the Fajr adhan, the only alarm switched on.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adkarScreenStoresItsSettingsAndSetsTheReminders() {
		setPrefBooleanId(adkars_activate_key, true);
		ActivityController<AdkarsSettingActivity> c = Robolectric.buildActivity(AdkarsSettingActivity.class).setup();
		Activity a = c.get();
		click(a, checkactivate);
		// The first click turns reminders off and hides their settings; the second turns them back
		// on.
		assertEquals(View.GONE, a.findViewById(layout_adkar_sleeping).getVisibility());
		click(a, checkactivate);
		assertEquals(View.VISIBLE, a.findViewById(layout_type_alert).getVisibility());
		((ListView) a.findViewById(list)).setItemChecked(1, true);
		TimePicker wake = a.findViewById(timePicker_wake_up), sleep = a.findViewById(timePicker_sleeping);
		wake.setHour(5);
		wake.setMinute(30);
		sleep.setHour(22);
		sleep.setMinute(15);
		((SeekBar) a.findViewById(seekBar_time_morning)).setProgress(10);
		((SeekBar) a.findViewById(seekBar_time_evening)).setProgress(20);
		// The assertions expect settings to be stored and reminders set by the time the screen
		// stops.
		c.pause().stop();
		assertEquals("vibrate", getPrefStringId(activate_type_alert_adkar));
		// The morning reminder is Fajr + 10, the evening one Asr + 20, and wake-up and sleeping
		// are 5:30 and 22:15 local; each still lies ahead of the fixed clock.
		assertEquals(Set.of(minute(FRIDAY.fajr) + 10, minute(FRIDAY.asr) + 20, at(5, 30), at(22, 15)), minutes());
		c = Robolectric.buildActivity(AdkarsSettingActivity.class).setup();
		// A fresh screen reloads the stored evening offset.
		assertEquals("20 min", text(c.get(), tv_time_evening));
		assertEquals("Adkar reminders", c.get().getTitle());
		click(c.get(), checkactivate);
		c.pause().stop();
		// Switching off cancels all four reminders, and no adhan is on.
		assertTrue(minutes().isEmpty());
	}

	static long at(int hour, int minute) {
		// Local wall-clock minutes in the default zone, like the GregorianCalendar in Alarm.at.
		return LocalDateTime.of(2026, 12, 11, hour, minute).atZone(ZoneId.systemDefault()).toEpochSecond() / 60;
	}
}
