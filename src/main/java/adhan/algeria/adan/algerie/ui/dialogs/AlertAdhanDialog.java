package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/** A prayer's alert dialog: on/off, alert type, volume and the minutes before the prayer. */
public class AlertAdhanDialog extends PrayerDialog implements SeekBar.OnSeekBarChangeListener {
	private final SeekBar time;
	private final TextView tv_time;

	public AlertAdhanDialog(Context ctx, int titleId, int activateKey, int typeKey, int volumeKey, int timeKey) {
		super(ctx, titleId, activateKey, typeKey, volumeKey, timeKey);
		tv_time = view.findViewById(R.id.tv_time);
		tv_time.setVisibility(View.VISIBLE);
		time = view.findViewById(R.id.time);
		time.setVisibility(View.VISIBLE);
		time.setOnSeekBarChangeListener(this);
		time.setProgress(Prefs.getPrefIntId(timeKey));
		onProgressChanged(time, time.getProgress(), false);
	}

	@Override
	void save(int which) {
		Prefs.setPrefIntId(keys[3], time.getProgress());
		super.save(which);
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
