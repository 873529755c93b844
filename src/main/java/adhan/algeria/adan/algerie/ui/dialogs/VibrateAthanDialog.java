package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;

/** The vibration lengths; the one chosen is stored, in ms, under the adhan's vibration key. */
public class VibrateAthanDialog extends SettingDialog {
	private final int key;

	public VibrateAthanDialog(Context ctx) {
		this(ctx, R.string.vibrate_adhan_key);
	}

	VibrateAthanDialog(Context ctx, int key) {
		super(ctx, R.string.vibration, R.array.vibrate_names,
				Prefs.getIndexArrayFromVal(R.array.vibrate_ms, Prefs.getPrefStringId(key)));
		this.key = key;
	}

	@Override
	void save(int which) {
		// Stores the length in ms, not the row. Alarm looks the length up again when it vibrates.
		Prefs.setPrefStringId(key, Prefs.getArrayItem(R.array.vibrate_ms, which));
	}
}
