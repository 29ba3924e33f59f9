// Stand-in for the shop's WooCommerce REST API on this machine: this folder's products, reviews and image.
package shop;

import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.file.*;
import java.util.Arrays;
import java.util.regex.*;
import org.json.*;

public class ShopServer {
	static final Path DIR = Path.of("stubs", "shop");

	public static HttpServer start(String site) throws Exception {
		JSONObject data = new JSONObject(Files.readString(DIR.resolve("shop.json")).replace("{site}", site));
		URI uri = URI.create(site);
		HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getQuery();
			byte[] body = null;
			try {
				if (path.endsWith(".png")) {
					body = Files.readAllBytes(DIR.resolve("image.png"));
				} else if (path.equals("/wp-json/wc/v3/products")) {
					JSONArray found = filter(data.getJSONArray("products"), "id", param(query, "include")), page = new JSONArray();
					String number = param(query, "page");
					// In this stub pages are always ten products long and per_page is ignored,
					// whereas WooCommerce uses ten only as its default and honours per_page.
					for (int i = (number == null ? 0 : Integer.parseInt(number) - 1) * 10; i < found.length() && page.length() < 10; i++) {
						page.put(found.get(i));
					}
					body = page.toString().getBytes();
				} else if (path.equals("/wp-json/wc/v3/products/reviews")) {
					body = filter(data.getJSONArray("reviews"), "product_id", param(query, "product")).toString().getBytes();
				}
			} catch (Exception e) {
				// A bad query is answered as not found.
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			exchange.getResponseBody().write(body == null ? new byte[0] : body);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String param(String query, String name) {
		Matcher matcher = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(query == null ? "" : query);
		return matcher.find() ? matcher.group(2) : null;
	}

	static JSONArray filter(JSONArray items, String field, String ids) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			if (ids == null || Arrays.asList(ids.split(",")).contains(items.getJSONObject(i).optString(field))) {
				found.put(items.get(i));
			}
		}
		return found;
	}
}
