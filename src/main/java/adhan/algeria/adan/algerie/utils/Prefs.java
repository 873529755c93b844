package adhan.algeria.adan.algerie.utils;

import adhan.algeria.adan.algerie.RootApplication;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Arrays;

/**
 * The default SharedPreferences, each key given as the id of its string resource, whose name it
 * is stored under.
 */
public class Prefs {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RootApplication.getContext());
	}

	private static String key(int id) {
		// For example, R.string.latitude_key is stored as "latitude_key".
		return RootApplication.getContext().getResources().getResourceEntryName(id);
	}

	/**
	 * Absent keys read as false, 0 or "". Callers take these as off, the first entry and unset.
	 */
	public static boolean getPrefBooleanId(int id) {
		return prefs().getBoolean(key(id), false);
	}

	public static int getPrefIntId(int id) {
		return prefs().getInt(key(id), 0);
	}

	public static String getPrefStringId(int id) {
		return prefs().getString(key(id), "");
	}

	public static void setPrefBooleanId(int id, boolean value) {
		// apply updates memory at once and writes to disk later, so a read right after sees the
		// new value.
		prefs().edit().putBoolean(key(id), value).apply();
	}

	public static void setPrefIntId(int id, int value) {
		prefs().edit().putInt(key(id), value).apply();
	}

	public static void setPrefStringId(int id, String value) {
		prefs().edit().putString(key(id), value).apply();
	}

	/** The index of value in string-array arrayId, or 0, the default, when it is not there. */
	public static int getIndexArrayFromVal(int arrayId, String value) {
		// indexOf gives -1 for a missing value, and Math.max turns that into 0.
		return Math.max(0, Arrays.asList(RootApplication.getContext().getResources().getStringArray(arrayId)).indexOf(value));
	}

	public static String getArrayItem(int arrayId, int index) {
		// index must be within the array.
		return RootApplication.getContext().getResources().getStringArray(arrayId)[index];
	}
}
