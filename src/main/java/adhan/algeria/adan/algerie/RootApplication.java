package adhan.algeria.adan.algerie;

import adhan.algeria.adan.algerie.utils.LocaleManager;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for Prefs and applies the stored app language.
 */
public class RootApplication extends Application {
	/**
	 * Set in onCreate and null before it. Prefs reads every key through this context, so nothing
	 * may touch Prefs earlier.
	 */
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	public static Context getContext() {
		return context;
	}

	/** Applies the stored app language, if any, to the application's resources. */
	public static void refreshLang() {
		context.getResources().updateConfiguration(LocaleManager.setLocale(context).getResources().getConfiguration(), null);
	}
}
