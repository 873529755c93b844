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
 * A prayer's dialog: on/off, alert type and volume (keys 0 to 2), then the adhan's sound (keys 3
 * to 5) or the alert's minutes (key 3), at their stored values; OK stores them all and
 * reschedules the alarms.
 */
class PrayerDialog extends SettingDialog implements SeekBar.OnSeekBarChangeListener {
	private final int[] keys;
	private final CheckBox check;
	private final Spinner type, sound;
	private final SeekBar volume, time;
	private final TextView tv_time;

	PrayerDialog(Context ctx, int titleId, int... keys) {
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
		type.setSelection(Prefs.getIndexArrayFromVal(R.array.alert_type_short, Prefs.getPrefStringId(keys[1])));
		volume.setProgress(Prefs.getPrefIntId(keys[2]));
		if (keys.length > 4) {
			sound.setVisibility(View.VISIBLE);
			sound.setSelection(Prefs.getPrefIntId(keys[3]));
		} else {
			time.setVisibility(View.VISIBLE);
			tv_time.setVisibility(View.VISIBLE);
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
			saveSound(ctx, keys, sound.getSelectedItemPosition());
		} else {
			Prefs.setPrefIntId(keys[3], time.getProgress());
		}
		Alarm.updateAll(ctx);
	}

	/** Stores built-in sound i under sound keys 3 to 5: its index, its address and "raw". */
	static void saveSound(Context ctx, int[] keys, int i) {
		Prefs.setPrefIntId(keys[3], i);
		Prefs.setPrefStringId(keys[4], Alarm.soundPath(ctx, i));
		Prefs.setPrefStringId(keys[5], "raw");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		tv_time.setText(Integer.toString(progress) + " min");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
