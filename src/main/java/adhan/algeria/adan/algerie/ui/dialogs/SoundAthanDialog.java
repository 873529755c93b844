package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.alarm.Alarm;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;

/** The built-in sounds; the one chosen becomes every prayer's adhan sound. */
public class SoundAthanDialog extends SettingDialog {

	public SoundAthanDialog(Context ctx) {
		super(ctx);
		showList(R.string.sound_adhan, R.array.sound_names, Prefs.getPrefIntId(R.string.athan_sound_position_key_fajr));
	}

	@Override
	void save(int which) {
		for (int[] keys : Alarm.ADHAN_KEYS) {
			PrayerDialog.saveSound(ctx, keys, which);
		}
	}
}
