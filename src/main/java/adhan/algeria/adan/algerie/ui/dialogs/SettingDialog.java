package adhan.algeria.adan.algerie.ui.dialogs;

import adhan.algeria.adan.algerie.ui.interfaces.RefreshInterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Base of the settings dialogs: a choice is stored, then the screen that opened it reloads. */
abstract class SettingDialog implements DialogInterface.OnClickListener {
	/**
	 * Refreshing happens only when this is a RefreshInterface.
	 */
	final Context ctx;

	SettingDialog(Context ctx) {
		this.ctx = ctx;
	}

	/** Shows the entries of itemsId, the stored one checked; tapping one stores it. */
	SettingDialog(Context ctx, int titleId, int itemsId, int checked) {
		this(ctx);
		new AlertDialog.Builder(ctx).setTitle(titleId).setSingleChoiceItems(itemsId, checked, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The choice is stored before the dismiss and the refresh, so the reloaded screen shows
		// it.
		save(which);
		dialog.dismiss();
		if (ctx instanceof RefreshInterface) {
			((RefreshInterface) ctx).onRefresh();
		}
	}

	/** Stores the entry tapped, or what the dialog shows. */
	abstract void save(int which);
}
