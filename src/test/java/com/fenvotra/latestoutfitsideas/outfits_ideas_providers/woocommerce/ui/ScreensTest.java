/*
 * Robolectric tests that drive the product screens against ShopServer, which starts on port 8089
 * before each test and stops after it. open loads a product through ProductApi with this class as
 * listener, waits for it, and builds ProductActivity with the product as an extra. The text
 * helpers flatten views into one string, and next reads which activity a screen started. run
 * prints a product's page instead of asserting, and the other tests check details, links, reviews,
 * related products, favourites and checkout.
 */
package com.fenvotra.latestoutfitsideas.outfits_ideas_providers.woocommerce.ui;

import static com.zaunz.latestoutfitsideasforteenagegirls.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import com.fenvotra.latestoutfitsideas.outfits_ideas_attachment.ui.AttachmentActivity;
import com.fenvotra.latestoutfitsideas.outfits_ideas_comments.CommentsActivity;
import d4.Product;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import x3.ProductApi;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest implements ProductApi.ProductsListener<Product> {
	static final String SITE = "http://localhost:8089/";
	com.sun.net.httpserver.HttpServer server;
	Product product;

	@Before
	public void startShop() throws Exception {
		// Picasso.get() relies on its content provider having been set up, which Robolectric does
		// only when asked.
		Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
		server = shop.ShopServer.start(SITE);
	}

	@After
	public void stopShop() {
		server.stop(0);
	}

	/**
	 * This runs on the main looper, so product changes only while await idles it.
	 */
	public void onLoaded(ArrayList<Product> list) {
		product = list.get(0);
	}

	public void onError() {
	}

	static void await(BooleanSupplier condition) throws Exception {
		// Up to 500 rounds of 10 ms, about five seconds, each one running queued main-thread work
		// so that posted callbacks can arrive. The final assert fails the test if the condition
		// never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(condition.getAsBoolean());
	}

	ProductActivity open(long id) throws Exception {
		new ProductApi.ProductsLoadTask(RuntimeEnvironment.getApplication()).fetch(this, "include=" + id, 1).execute();
		// The id check matters because product still holds the earlier result when a test opens a
		// second product.
		await(() -> product != null && product.getId() == id);
		return Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("product", product)).setup().get();
	}

	/**
	 * Takes the next started intent off the screen's list, or null when there is none, so each
	 * call sees a different intent.
	 */
	static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	static Activity start(Class<? extends Activity> screen, Activity from) {
		return Robolectric.buildActivity(screen, next(from)).setup().get();
	}

	static View content(Activity screen) {
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The texts of the views and of the views in them, "-" for a hidden one. */
	static String text(View view) {
		// Visits views depth first, so a shown "Size" followed by a hidden subtitle gives
		// "Size|-|". Newlines become commas to keep the result on one line.
		String texts = view instanceof TextView ? (view.isShown() ? ((TextView) view).getText() : "-") + "|" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += text(((ViewGroup) view).getChildAt(i));
		}
		return texts.replace('\n', ',');
	}

	/**
	 * A missing id gives a null view, which text turns into an empty string.
	 */
	static String text(Activity screen, int... ids) {
		String texts = "";
		for (int id : ids) {
			texts += text(screen.findViewById(id));
		}
		return texts;
	}

	static void menu(Activity screen, int item) {
		((androidx.appcompat.widget.Toolbar) screen.findViewById(toolbar_actionbar)).getMenu().performIdentifierAction(item, 0);
	}

	/** The start (README). */
	@Test
	public void run() throws Exception {
		ProductActivity p = open(Long.parseLong(System.getProperty("product", "11")));
		// Waits until the related section shows or its list is hidden, whichever way loading ends.
		await(() -> p.findViewById(related_view).isShown() || !p.findViewById(related_list).isShown());
		System.out.println(text(p, title, price_original_text, price_text, properties_grid) + "\nRelated: " + text(p, related_list));
		p.findViewById(cart_button).performClick();
		menu(p, menu_cart);
		String url = shadowOf((WebView) start(CheckoutActivity.class, p).findViewById(webView)).getLastLoadedUrl();
		System.out.println("Checkout: " + url + "\nCookies: " + CookieManager.getInstance().getCookie(url));
	}

	@Test
	public void productPage() throws Exception {
		ProductActivity p = open(11);
		assertEquals("Denim Jacket|Soft &amp; warm|$40.00|$30.00|Category|Jackets|Tags|denim,casual|Size|S,M,L|Colour|Blue|"
				+ "Weight|0.8kg|Stock|instock|", text(p, title, subtitle, price_original_text, price_text, properties_grid));
		assertTrue(((ViewGroup) p.findViewById(ad_view_container)).getChildAt(0) instanceof u6.g_2);
		assertTrue(p.findViewById(image).isShown());
		p = open(12);
		// Product 12 shows neither a subtitle nor an original price, and stock is its only
		// property.
		assertEquals("-|-|$25.00|Stock|outofstock|", text(p, subtitle, price_original_text, price_text, properties_grid));
		menu(p, menu_share);
		// Sharing goes through a chooser, whose wrapped intent is held in EXTRA_INTENT.
		Intent share = next(p).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Floral Dress " + SITE + "product/floral-dress/", share.getStringExtra(Intent.EXTRA_SUBJECT) + " " + share.getStringExtra(Intent.EXTRA_TEXT));
		menu(p, menu_view);
		assertEquals(SITE + "product/floral-dress/", next(p).getDataString());
	}

	@Test
	public void descriptionAndImages() throws Exception {
		WebView page = open(12).findViewById(htmlTextView);
		// The newline in product 12's plain-text description is turned into <br> inside the body
		// of the page template.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<body>Light cotton.<br>Machine washable."));
		ProductActivity p = open(11);
		page = p.findViewById(htmlTextView);
		WebViewClient client = shadowOf(page).getWebViewClient();
		client.shouldOverrideUrlLoading(page, SITE);
		assertEquals(SITE, next(p).getDataString());
		// A mailto link starts nothing while no activity can handle it; once an activity is
		// registered for it, the link is passed on.
		client.shouldOverrideUrlLoading(page, "mailto:a@b");
		assertNull(next(p));
		Intent mail = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mailto:a@b"));
		shadowOf(p.getPackageManager()).addResolveInfoForIntent(mail, new android.content.pm.ResolveInfo());
		client.shouldOverrideUrlLoading(page, "mailto:a@b");
		assertEquals(mail.getData(), next(p).getData());
		client.shouldOverrideUrlLoading(page, SITE + "image.png");
		assertEquals("image.png (1/1)", start(AttachmentActivity.class, p).getTitle());
		p.findViewById(image).performClick();
		// Tapping the header image opens a two-image viewer, and one tap moves to the second
		// image.
		Activity viewer = start(AttachmentActivity.class, p);
		content(viewer).performClick();
		assertEquals("Back (2/2)", viewer.getTitle());
	}

	@Test
	public void ratingsAndReviews() throws Exception {
		ProductActivity p = open(11);
		assertEquals("4.5|2 reviews|Based on 2 reviews|", text(p, ratingValue, rating_count, ratingCounter));
		p.findViewById(rating_button).performClick();
		ListView list = (ListView) content(start(CommentsActivity.class, p));
		// Reviews arrive through a background load, so the adapter is set only after await runs
		// the posted callback.
		await(() -> list.getAdapter() != null);
		assertEquals("Ann (5/5)\nFits perfectly.", list.getAdapter().getItem(0));
		assertEquals("No reviews yet|-|", text(open(12), rating_count, ratingValue));
	}

	@Test
	public void relatedProducts() throws Exception {
		ProductActivity p = open(11);
		await(() -> p.findViewById(related_view).isShown());
		assertEquals("Floral Dress|$25.00|Knit Sweater|$35.00|", text(p, related_list));
		server.stop(0);
		// With the server stopped the related request fails, and a fresh screen is expected to
		// hide the related section.
		ProductActivity down = Robolectric.buildActivity(ProductActivity.class, p.getIntent()).setup().get();
		await(() -> !down.findViewById(related_list).isShown());
		assertFalse(down.findViewById(related_view).isShown());
	}

	@Test
	public void favoriteSavedOnce() throws Exception {
		ProductActivity p = open(11);
		p.findViewById(favorite).performClick();
		assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
		p.findViewById(favorite).performClick();
		assertEquals("Already in favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(1, android.database.DatabaseUtils.queryNumEntries(new z2.FavoritesManager(p).getReadableDatabase(), "favorites"));
	}

	@Test
	public void checkout() throws Exception {
		open(11).findViewById(cart_button).performClick();
		ProductActivity p = open(12);
		p.findViewById(cart_button).performClick();
		p.findViewById(cart_button).performClick();
		menu(p, menu_cart);
		Activity screen = start(CheckoutActivity.class, p);
		WebView page = screen.findViewById(webView);
		String url = SITE + "checkout/";
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		// Product 11 added once and product 12 added twice give one cookie per cart item, in the
		// form cart_item_id=quantity.
		assertEquals("cart_item_11=1; cart_item_12=2", CookieManager.getInstance().getCookie(url));
		// Loading an order-received page is expected to empty the cart.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url + "order-received/7/");
		assertTrue(z3.CartManager.get(p).getItems().isEmpty());
		screen.findViewById(button_ok).performClick();
		assertTrue(screen.isFinishing());
	}
}
