/*
 * Reads a tag exactly as a category is read, keeping only its name.
 */
package d4;

import org.json.JSONObject;

public class ProductTag extends ProductCategory {

	public ProductTag(JSONObject json) {
		super(json);
	}
}
