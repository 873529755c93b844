package adhan.algeria.adan.algerie.alarm;

import static adhan.algeria.adan.algerie.R.string.*;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

/**
 * Sounds a fired alarm as its settings stand now, then sets the next alarms.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		int id = intent.getIntExtra(Alarm.EXTRA_ID, 0);
		String alert = Alarm.soundPath(ctx, Prefs.getPrefIntId(alert_sound_key));
		if (id < Alarm.ALERT) {
			int[] keys = Alarm.ADHAN_KEYS[id];
			play(ctx, keys[1], Prefs.getPrefStringId(keys[4]), Prefs.getPrefIntId(keys[2]), vibrate_adhan_key);
		} else if (id < Alarm.ADKAR) {
			int[] keys = Alarm.ALERT_KEYS[id - Alarm.ALERT];
			play(ctx, keys[1], alert, Prefs.getPrefIntId(keys[2]), vibrate_alert_key);
		} else {
			play(ctx, activate_type_alert_adkar, alert, 10, vibrate_alert_key);
		}
		Alarm.updateAll(ctx);
	}

	/**
	 * Plays path at volume (0 to 10) for the types sound and both, and vibrates for vibrate and both.
	 */
	private static void play(Context ctx, int typeKey, String path, int volume, int vibrateKey) {
		String type = Prefs.getPrefStringId(typeKey);
		if (type.equals("sound") || type.equals("both")) {
			MediaPlayer player = MediaPlayer.create(ctx, Uri.parse(path));
			player.setVolume(volume / 10f, volume / 10f);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
		}
		if (type.equals("vibrate") || type.equals("both")) {
			int i = Prefs.getIndexArrayFromVal(R.array.vibrate_ms, Prefs.getPrefStringId(vibrateKey));
			((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(Long.parseLong(Prefs.getArrayItem(R.array.vibrate_ms, i)));
		}
	}
}
