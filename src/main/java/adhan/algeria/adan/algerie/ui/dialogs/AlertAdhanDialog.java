package adhan.algeria.adan.algerie.ui.dialogs;

import android.content.Context;

/** A prayer's alert dialog: on/off, alert type, volume and the minutes before the prayer. */
public class AlertAdhanDialog extends ActivateAdhanDialog {

	/**
	 * Four keys, so the parent shows the minutes bar instead of the sound list.
	 */
	public AlertAdhanDialog(Context ctx, int titleId, int activateKey, int typeKey, int volumeKey, int timeKey) {
		super(ctx, titleId, new int[] {activateKey, typeKey, volumeKey, timeKey});
	}
}
