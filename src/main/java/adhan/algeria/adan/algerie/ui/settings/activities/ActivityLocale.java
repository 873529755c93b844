/*
 * Base activity whose attachBaseContext substitutes the Context returned by
 * LocaleManager.setLocale, so every subclass starts from it.
 */
package adhan.algeria.adan.algerie.ui.settings.activities;

import adhan.algeria.adan.algerie.utils.LocaleManager;

import android.app.Activity;
import android.content.Context;

public class ActivityLocale extends Activity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleManager.setLocale(newBase));
	}
}
