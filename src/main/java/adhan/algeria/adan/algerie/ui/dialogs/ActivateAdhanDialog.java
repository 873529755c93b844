/*
 * Builds a prayer's settings dialog from one layout and fills each control from the preferences
 * named by the keys. The length of the key array is the only switch between forms: six keys show
 * the sound spinner, four show the minutes seek bar. OK goes through SettingDialog.onClick, which
 * calls save to write the controls back under the same keys, then lets the opening screen refresh.
 * Cancel has no listener, so it stores nothing.
 */
package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.alarm.Alarm;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * A prayer's adhan dialog: on/off, alert type and volume (keys 0 to 2), then one of the built-in
 * sounds (keys 3 to 5), or for an alert the minutes before the prayer (key 3); OK stores them and
 * reschedules the alarms.
 */
public class ActivateAdhanDialog extends SettingDialog implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Preference string ids in a fixed order: on/off, type, volume, then either the sound's index,
	 * address and source, or the alert's minutes. Every index used below relies on this order.
	 */
	private final int[] keys;
	private final CheckBox check;
	private final Spinner type, sound;
	private final SeekBar volume, time;
	private final TextView tv_time;

	public ActivateAdhanDialog(Context ctx, int titleId, int activateKey, int typeKey, int volumeKey,
			int soundPositionKey, int soundPathKey, int soundSourceKey) {
		this(ctx, titleId, new int[] {activateKey, typeKey, volumeKey, soundPositionKey, soundPathKey, soundSourceKey});
	}

	/**
	 * Package-private so that AlertAdhanDialog can pass its four keys.
	 */
	ActivateAdhanDialog(Context ctx, int titleId, int[] keys) {
		super(ctx);
		this.keys = keys;
		View view = View.inflate(ctx, R.layout.dialog_prayer, null);
		check = view.findViewById(R.id.check);
		type = view.findViewById(R.id.type);
		volume = view.findViewById(R.id.volume);
		sound = view.findViewById(R.id.sound);
		time = view.findViewById(R.id.time);
		tv_time = view.findViewById(R.id.tv_time);
		check.setChecked(Prefs.getPrefBooleanId(keys[0]));
		// The type is stored as an item of alert_type_short and shown by its index; an empty or
		// unknown stored value falls back to index 0.
		type.setSelection(Prefs.getIndexArrayFromVal(R.array.alert_type_short, Prefs.getPrefStringId(keys[1])));
		volume.setProgress(Prefs.getPrefIntId(keys[2]));
		if (keys.length > 4) {
			sound.setVisibility(View.VISIBLE);
			sound.setSelection(Prefs.getPrefIntId(keys[3]));
		} else {
			time.setVisibility(View.VISIBLE);
			tv_time.setVisibility(View.VISIBLE);
			// The direct onProgressChanged call labels the minutes even when setProgress leaves
			// the bar at its current value and so reports no change.
			time.setOnSeekBarChangeListener(this);
			time.setProgress(Prefs.getPrefIntId(keys[3]));
			onProgressChanged(time, time.getProgress(), false);
		}
		new AlertDialog.Builder(ctx).setTitle(titleId).setView(view).setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	void save(int which) {
		Prefs.setPrefBooleanId(keys[0], check.isChecked());
		Prefs.setPrefStringId(keys[1], Prefs.getArrayItem(R.array.alert_type_short, type.getSelectedItemPosition()));
		Prefs.setPrefIntId(keys[2], volume.getProgress());
		if (keys.length > 4) {
			saveSound(ctx, keys[3], keys[4], keys[5], sound.getSelectedItemPosition());
		} else {
			Prefs.setPrefIntId(keys[3], time.getProgress());
		}
		// Reschedules before onClick's refresh runs, so the new choices take effect at once.
		Alarm.updateAll(ctx);
	}

	/** Stores built-in sound i under a prayer's sound keys: its index, its address and "raw". */
	static void saveSound(Context ctx, int positionKey, int pathKey, int sourceKey, int i) {
		Prefs.setPrefIntId(positionKey, i);
		// The address is the one Alarm.onReceive later plays for this prayer.
		Prefs.setPrefStringId(pathKey, Alarm.soundPath(ctx, i));
		Prefs.setPrefStringId(sourceKey, "raw");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// For example, progress 15 shows "15 min".
		tv_time.setText(Integer.toString(progress) + " min");
	}

	/**
	 * Both touch callbacks are required by the listener interface; only the value change matters
	 * here.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
