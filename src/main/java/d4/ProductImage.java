/*
 * Keeps an image's src URL and its name from its JSON object; missing fields become empty strings.
 */
package d4;

import org.json.JSONObject;
import java.io.Serializable;

public class ProductImage implements Serializable {

	private final String url, name;

	public ProductImage(JSONObject json) {
		url = json.optString("src");
		name = json.optString("name");
	}

	public String getUrl() { return url; }
	public String getName() { return name; }
}
