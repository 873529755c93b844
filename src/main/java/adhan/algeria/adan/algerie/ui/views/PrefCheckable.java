/*
 * A check box that reads its boolean preference when inflated and writes it back on each toggle,
 * then passes the new state to an optional listener.
 */
package adhan.algeria.adan.algerie.ui.views;

import adhan.algeria.adan.algerie.R;
import adhan.algeria.adan.algerie.utils.Prefs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A check box bound to the boolean preference named by pref_key: a toggle saves, then is told.
 */
public class PrefCheckable extends CheckBox {

	public interface OnCheckedListen {
		void onCheck(boolean isChecked);
	}

	private final int key;
	private OnCheckedListen listen;

	public PrefCheckable(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrefCheckable);
		// Without a pref_key attribute, the key is 0.
		key = a.getResourceId(R.styleable.PrefCheckable_pref_key, 0);
		a.recycle();
		setChecked(Prefs.getPrefBooleanId(key));
	}

	public void setOnCheckedListen(OnCheckedListen listen) {
		this.listen = listen;
	}

	@Override
	public void toggle() {
		super.toggle();
		// The value is stored before the listener runs, so the listener reads the new value.
		Prefs.setPrefBooleanId(key, isChecked());
		if (listen != null) {
			listen.onCheck(isChecked());
		}
	}
}
