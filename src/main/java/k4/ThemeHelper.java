/*
 * Gives an activity AppCompat's light theme, without a built-in action bar.
 */
package k4;

import android.app.Activity;

public class ThemeHelper {

	public static void apply(Activity activity) {
		activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
	}
}
