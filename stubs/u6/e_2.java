// Stand-in for the ad service's banner size: the width asked for, in dp.
package u6;

import android.content.Context;

public class e_2 {
	public final int width;

	private e_2(int width) {
		this.width = width;
	}

	public static e_2 a(Context context, int widthDp) {
		return new e_2(widthDp);
	}
}
