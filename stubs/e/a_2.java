// Stand-in: the app's action bar under its shrunk name; hands on to AppCompat's ActionBar.
package e;

import androidx.appcompat.app.ActionBar;

public class a_2 {
	private final ActionBar bar;

	a_2(ActionBar bar) {
		this.bar = bar;
	}

	public void u(boolean homeAsUp) {
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
	}

	public void w(boolean showHome) {
		bar.setDisplayShowHomeEnabled(showHome);
	}

	public void x(boolean showTitle) {
		bar.setDisplayShowTitleEnabled(showTitle);
	}

	public void B(int title) {
		bar.setTitle(title);
	}
}
