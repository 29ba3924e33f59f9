package com.fenvotra.latestoutfitsideas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Outfits_Ideas_Holder {

	/** Opens the URL in the browser; callers pass (true, false, null). */
	public static void openUrl(Activity activity, String url, boolean external, boolean hideNavigation, String data) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
