/*
 * Keeps one in-memory cart for the whole process, and the context is not used. add increases the
 * quantity of the item with the same product id, or else appends a new item of quantity one, so
 * adding product 12 twice gives 12=2.
 */
package z3;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import d4.Product;
import qb.CartItem;

public class CartManager {

	private static final CartManager CART = new CartManager();
	private final ArrayList<CartItem> items = new ArrayList<>();

	public static CartManager get(Context context) {
		return CART;
	}

	public void add(Product product) {
		for (CartItem item : items) {
			if (item.getProduct().getId() == product.getId()) {
				item.addOne();
				return;
			}
		}
		items.add(new CartItem(product));
	}

	public List<CartItem> getItems() { return items; }

	public void clear() { items.clear(); }
}
