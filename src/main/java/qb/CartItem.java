/*
 * Pairs a product with a quantity that starts at one. toString gives the cookie form, so product
 * 12 added twice reads "cart_item_12=2".
 */
package qb;

import d4.Product;

public class CartItem {

	private final Product product;
	private int quantity = 1;

	public CartItem(Product product) {
		this.product = product;
	}

	public Product getProduct() { return product; }

	public void addOne() { quantity++; }

	@Override
	public String toString() {
		return "cart_item_" + product.getId() + "=" + quantity;
	}
}
