package adhan.algeria.adan.algerie.ui.dialogs;

import android.content.Context;

/** A prayer's adhan dialog: on/off, alert type, volume and one of the built-in sounds. */
public class ActivateAdhanDialog extends PrayerDialog {

	public ActivateAdhanDialog(Context ctx, int titleId, int activateKey, int typeKey, int volumeKey,
			int soundPositionKey, int soundPathKey, int soundSourceKey) {
		super(ctx, titleId, activateKey, typeKey, volumeKey, soundPositionKey, soundPathKey, soundSourceKey);
	}
}
