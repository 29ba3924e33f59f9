/*
 * Fetches JSON arrays from the shop's wp-json/wc/v3 REST endpoints. load reads the whole response
 * on a new thread, maps each element through make, and posts either onLoaded or onError to the
 * main looper, so listeners run on the main thread. ProductsLoadTask only stores a products query
 * with its page, and execute runs that load, so fetch must come before execute.
 */
package x3;

import android.content.Context;
import android.os.*;
import b4.SiteConfig;
import d4.Product;
import java.net.*;
import java.util.*;
import java.util.function.Function;
import org.json.*;

public class ProductApi {

	public interface ProductsListener<T> {
		void onLoaded(ArrayList<T> list);

		void onError();
	}

	public static <T> void load(Context context, String query, Function<JSONObject, T> make, ProductsListener<T> listener) {
		String url = new SiteConfig(context).getSiteUrl() + "wp-json/wc/v3/" + query;
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
				JSONArray array = new JSONArray(in.useDelimiter("\\A").next());
				ArrayList<T> list = new ArrayList<>();
				for (int i = 0; i < array.length(); i++) {
					list.add(make.apply(array.getJSONObject(i)));
				}
				main.post(() -> listener.onLoaded(list));
			} catch (Exception e) {
				main.post(listener::onError);
			}
		}).start();
	}

	public static class ProductsLoadTask {

		private final Context context;
		private Runnable task;

		public ProductsLoadTask(Context context) {
			this.context = context;
		}

		public ProductsLoadTask fetch(ProductsListener<Product> listener, String key, int page) {
			task = () -> load(context, "products?" + key + "&page=" + page, Product::new, listener);
			return this;
		}

		public void execute() {
			task.run();
		}
	}
}
