package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;

/** The built-in sounds; the one chosen is played by the alerts and the adkar reminders. */
public class SoundAlertDialog extends SettingDialog {

	public SoundAlertDialog(Context ctx) {
		// The stored index, not a path. Alarm turns it into a path when an alert fires.
		super(ctx, R.string.sound_alert, R.array.sound_names, Prefs.getPrefIntId(R.string.alert_sound_key));
	}

	@Override
	void save(int which) {
		// which is the tapped item's index into sound_names.
		Prefs.setPrefIntId(R.string.alert_sound_key, which);
	}
}
