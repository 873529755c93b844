package adhan.algeria.adan.algerie.ui.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A list adapter with one single-choice (radio) row per entry.
 */
public class SingleChoiceAdapter extends ArrayAdapter<String> {

	/**
	 * Rows use the platform's single-choice layout, which draws the radio mark for each item.
	 */
	public SingleChoiceAdapter(Context context, String[] items) {
		super(context, android.R.layout.simple_list_item_single_choice, items);
	}
}
