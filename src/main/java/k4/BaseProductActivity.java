/*
 * Base for product screens. onCreate sets a fixed AppCompat light theme before the superclass
 * creates the activity, and subclasses fill the toolbar, image and content fields. The cart menu
 * item that addMenuItems adds opens CheckoutActivity with the current items of the shared cart.
 */
package k4;

import android.os.Bundle;
import android.view.*;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import com.fenvotra.latestoutfitsideas.outfits_ideas_providers.woocommerce.ui.CheckoutActivity;
import com.zaunz.latestoutfitsideasforteenagegirls.R;
import e.d_2;
import z3.CartManager;

public class BaseProductActivity extends d_2 {

	protected Toolbar toolbar;
	protected ImageView imageView;
	protected View contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate builds the window, or it does not apply to
		// it.
		ThemeHelper.apply(this);
		super.onCreate(savedInstanceState);
	}

	protected void setupHeader(String url) {
		imageView.setVisibility(url == null || url.isEmpty() ? View.GONE : View.VISIBLE);
	}

	protected void addMenuItems(Menu menu) {
		menu.add(Menu.NONE, R.id.menu_cart, Menu.NONE, R.string.cart).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_cart) {
			CheckoutActivity.launch(this, CartManager.get(this).getItems());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
