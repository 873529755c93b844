/*
 * Lists the built-in sounds with Fajr's stored position checked. A tap writes the chosen sound to
 * all six prayers' position, address and source keys.
 */
package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.alarm.Alarm;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;

/** The built-in sounds; the one chosen becomes every prayer's adhan sound. */
public class SoundAthanDialog extends SettingDialog {

	public SoundAthanDialog(Context ctx) {
		super(ctx, R.string.sound_adhan, R.array.sound_names, Prefs.getPrefIntId(R.string.athan_sound_position_key_fajr));
	}

	@Override
	void save(int which) {
		// p runs from 0 to 5, Fajr to Jumu'a; the "athan" formats use Alarm's sound names, so p =
		// 5 gives athan_sound_path_key_Jomooa.
		for (int p = 0; p < 6; p++) {
			ActivateAdhanDialog.saveSound(ctx, Alarm.key(ctx, "athan_sound_position_key_%s", p), Alarm.key(ctx, "athan_sound_path_key_%s", p),
					Alarm.key(ctx, "athan_sound_source_key_%s", p), which);
		}
	}
}
