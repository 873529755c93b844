package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.R;

import android.content.Context;

/** The vibration lengths, for alerts and adkar reminders. */
public class VibrateAlertDialog extends VibrateAthanDialog {

	/**
	 * Same list, but stored under the alert's key, which also serves adkar reminders.
	 */
	public VibrateAlertDialog(Context ctx) {
		super(ctx, R.string.vibrate_alert_key);
	}
}
