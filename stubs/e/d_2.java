// Stand-in: the app's AppCompat activity under its shrunk name; hands on to AppCompatActivity.
package e;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class d_2 extends AppCompatActivity {

	public void I(Toolbar toolbar) {
		setSupportActionBar(toolbar);
	}

	public a_2 B() {
		return new a_2(getSupportActionBar());
	}
}
