package adhan.algeria.adan.algerie.utils;

import adhan.algeria.adan.algerie.R;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context in the app language chosen in the settings.
 */
public class LocaleManager {

	/** The context in the stored app language, or as it is when none is stored. */
	public static Context setLocale(Context context) {
		String lang = Prefs.getPrefStringId(R.string.language_key);
		if (lang.isEmpty()) {
			return context;
		}
		// Works on a copy, so the original context's configuration is left as it is.
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(new Locale(lang));
		return context.createConfigurationContext(config);
	}
}
