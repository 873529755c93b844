package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.alarm.Alarm;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

/** A prayer's adhan dialog: on/off, alert type, volume and one of the built-in sounds. */
public class ActivateAdhanDialog extends PrayerDialog {
	private final Spinner sound;

	public ActivateAdhanDialog(Context ctx, int titleId, int activateKey, int typeKey, int volumeKey,
			int soundPositionKey, int soundPathKey, int soundSourceKey) {
		super(ctx, titleId, activateKey, typeKey, volumeKey, soundPositionKey, soundPathKey, soundSourceKey);
		sound = view.findViewById(R.id.sound);
		sound.setVisibility(View.VISIBLE);
		sound.setSelection(Prefs.getPrefIntId(soundPositionKey));
	}

	@Override
	void save(int which) {
		saveSound(ctx, keys, sound.getSelectedItemPosition());
		super.save(which);
	}

	/** Stores built-in sound i under sound keys 3 to 5: its index, its address and "raw". */
	static void saveSound(Context ctx, int[] keys, int i) {
		Prefs.setPrefIntId(keys[3], i);
		Prefs.setPrefStringId(keys[4], Alarm.soundPath(ctx, i));
		Prefs.setPrefStringId(keys[5], "raw");
	}
}
