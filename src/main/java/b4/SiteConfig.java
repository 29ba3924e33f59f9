/*
 * Reads the shop's site address and its checkout and finished paths from string resources of the
 * given context; the weight unit is always "kg".
 */
package b4;

import android.content.Context;
import com.zaunz.latestoutfitsideasforteenagegirls.R;

public class SiteConfig {

	private final Context context;

	public SiteConfig(Context context) {
		this.context = context;
	}

	public String getSiteUrl() { return context.getString(R.string.site_url); }
	public String getCheckoutPath() { return context.getString(R.string.checkout_path); }
	public String getFinishedPath() { return context.getString(R.string.finished_path); }
	public static String getWeightUnit() { return "kg"; }
}
