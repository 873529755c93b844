/*
 * Support-library FragmentActivity counterpart of ActivityLocale. Its attachBaseContext swaps in
 * the Context returned by LocaleManager.setLocale before the activity uses it.
 */
package adhan.algeria.adan.algerie.ui.settings.activities;

import adhan.algeria.adan.algerie.utils.LocaleManager;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class FragmentActivityLocale extends FragmentActivity
{
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleManager.setLocale(newBase));
	}
}
