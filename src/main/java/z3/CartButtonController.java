/*
 * Adds a product to the shared cart and shows the cart_added toast. A non-null variation is added
 * in place of the base product.
 */
package z3;

import android.app.Activity;
import android.widget.Button;
import android.widget.Toast;
import com.zaunz.latestoutfitsideasforteenagegirls.R;
import d4.Product;

public class CartButtonController {

	private final Activity activity;
	private final Product product;

	public CartButtonController(Activity activity, Button button, Product product) {
		this.activity = activity;
		this.product = product;
	}

	public void addToCart(Product variation) {
		CartManager.get(activity).add(variation == null ? product : variation);
		Toast.makeText(activity, R.string.cart_added, Toast.LENGTH_SHORT).show();
	}
}
