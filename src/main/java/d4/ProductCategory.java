/*
 * Keeps only the name of a category JSON object; it is empty when the name is missing.
 */
package d4;

import org.json.JSONObject;
import java.io.Serializable;

public class ProductCategory implements Serializable {

	private final String name;

	public ProductCategory(JSONObject json) {
		name = json.optString("name");
	}

	public String getName() { return name; }
}
