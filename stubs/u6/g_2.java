// Stand-in for the ad service's banner: keeps what it is given and shows an empty grey banner.
package u6;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class g_2 extends View {
	private String adUnitId;
	private e_2 adSize;
	private d_2 request;

	public g_2(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(e_2 adSize) {
		this.adSize = adSize;
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	public void b(d_2 request) {
		this.request = request;
		setBackgroundColor(Color.LTGRAY);
	}
}
