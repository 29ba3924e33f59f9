/*
 * Wraps one product's JSON from the shop's REST API and reads its fields on demand, so a product
 * can travel in intent extras. Only the JSON text is serialized. The parsed object is transient,
 * and json() rebuilds it the first time it is needed after deserialization. Getters use opt
 * lookups, so a missing field yields an empty string, zero or false rather than an error. list
 * turns nested arrays into this package's image, category, tag and attribute types.
 */
package d4;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.Function;
import org.json.*;

public class Product implements Serializable {

	private final String json;
	private transient JSONObject object;

	public Product(JSONObject json) {
		this.json = json.toString();
		object = json;
	}

	/**
	 * After deserialization object is null, so the stored text is parsed once and cached; a parse
	 * failure is rethrown unchecked.
	 */
	private JSONObject json() {
		try {
			return object != null ? object : (object = new JSONObject(json));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns null, not an empty list, when the key is missing or not an array. With make null
	 * each element is read as a string, so related_ids [12,13] gives ["12","13"].
	 */
	@SuppressWarnings("unchecked")
	static <T> ArrayList<T> list(JSONObject json, String key, Function<JSONObject, T> make) {
		JSONArray array = json.optJSONArray(key);
		ArrayList<T> list = array == null ? null : new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(make == null ? (T) array.optString(i) : make.apply(array.optJSONObject(i)));
		}
		return list;
	}

	public long getId() { return json().optLong("id"); }
	public String getName() { return json().optString("name"); }
	public String getPermalink() { return json().optString("permalink"); }
	public String getShortDescription() { return json().optString("short_description"); }
	public String getFullDescription() { return json().optString("description"); }
	/**
	 * A missing price reads as 0, here and in the two getters below.
	 */
	public float getPrice() { return (float) json().optDouble("price", 0); }
	public float getOriginalPrice() { return (float) json().optDouble("regular_price", 0); }
	public float getSalePrice() { return (float) json().optDouble("sale_price", 0); }
	public boolean isOnSale() { return json().optBoolean("on_sale"); }
	public String getAverageRating() { return json().optString("average_rating"); }
	public int getRatingCount() { return json().optInt("rating_count"); }
	public ArrayList<ProductImage> getImages() { return list(json(), "images", ProductImage::new); }
	public ArrayList<ProductCategory> getCategories() { return list(json(), "categories", ProductCategory::new); }
	public ArrayList<ProductTag> getTags() { return list(json(), "tags", ProductTag::new); }
	public ArrayList<ProductAttribute> getAttributes() { return list(json(), "attributes", ProductAttribute::new); }
	public String getWeight() { return json().optString("weight"); }
	public String getStockStatus() { return json().optString("stock_status"); }
	/**
	 * For related_ids [12,13] this gives "include=12,13", the same include= form the tests pass to
	 * ProductsLoadTask.fetch.
	 */
	public String getRelatedKey() { return "include=" + TextUtils.join(",", list(json(), "related_ids", null)); }
}
