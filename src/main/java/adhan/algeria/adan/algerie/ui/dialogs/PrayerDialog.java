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

/**
 * A prayer's dialog: on/off, alert type and volume from keys 0 to 2, then a subclass's own; OK
 * stores them all and reschedules the alarms.
 */
abstract class PrayerDialog extends SettingDialog {
	final int[] keys;
	final View view;
	private final CheckBox check;
	private final Spinner type;
	private final SeekBar volume;

	PrayerDialog(Context ctx, int titleId, int... keys) {
		super(ctx);
		this.keys = keys;
		view = View.inflate(ctx, R.layout.dialog_prayer, null);
		check = view.findViewById(R.id.check);
		check.setChecked(Prefs.getPrefBooleanId(keys[0]));
		type = view.findViewById(R.id.type);
		type.setSelection(Prefs.getIndexArrayFromVal(R.array.alert_type_short, Prefs.getPrefStringId(keys[1])));
		volume = view.findViewById(R.id.volume);
		volume.setProgress(Prefs.getPrefIntId(keys[2]));
		new AlertDialog.Builder(ctx).setTitle(titleId).setView(view).setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	void save(int which) {
		Prefs.setPrefBooleanId(keys[0], check.isChecked());
		Prefs.setPrefStringId(keys[1], Prefs.getArrayItem(R.array.alert_type_short, type.getSelectedItemPosition()));
		Prefs.setPrefIntId(keys[2], volume.getProgress());
		Alarm.updateAll(ctx);
	}
}
