/*
 * Holds a product attribute's name together with either its single chosen option or its list of
 * options; options is null, not empty, when the JSON has no options array.
 */
package d4;

import org.json.JSONObject;
import java.io.Serializable;
import java.util.ArrayList;

public class ProductAttribute implements Serializable {

	private final String name, option;
	private final ArrayList<String> options;

	public ProductAttribute(JSONObject json) {
		name = json.optString("name");
		option = json.optString("option");
		options = Product.list(json, "options", null);
	}

	public String getName() { return name; }
	public ArrayList<String> getOptions() { return options; }
	public String getOption() { return option; }
}
