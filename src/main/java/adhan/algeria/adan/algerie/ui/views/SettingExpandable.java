package adhan.algeria.adan.algerie.ui.views;

import adhan.algeria.adan.algerie.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A settings row: its title, given in the layout, and a summary line under it.
 */
public class SettingExpandable extends TextView {
	private final CharSequence title;

	public SettingExpandable(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept from the layout so that each summary replaces the previous one instead of adding to
		// it. For example, "Fajr adhan\nActivated".
		title = getText();
	}

	public void setActivateSummary(boolean activated) {
		setText(title + "\n" + getContext().getString(activated ? R.string.activated : R.string.deactivated));
	}
}
