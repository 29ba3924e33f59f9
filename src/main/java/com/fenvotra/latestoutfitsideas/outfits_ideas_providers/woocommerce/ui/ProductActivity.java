/*
 * Displays one Product taken from the intent's "product" extra. The product layout is inflated
 * into the details stub, then the title, subtitle, prices, header image, HTML description, a
 * property table and ratings are filled from that object. Related products load asynchronously
 * through ProductApi into a horizontal list, and a banner ad is created and requested once the
 * views are bound. The cart, favorites, image, rating and menu actions all read the same product
 * field.
 */
package com.fenvotra.latestoutfitsideas.outfits_ideas_providers.woocommerce.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.fenvotra.latestoutfitsideas.Outfits_Ideas_Holder;
import com.fenvotra.latestoutfitsideas.outfits_ideas_attachment.ui.AttachmentActivity;
import com.fenvotra.latestoutfitsideas.outfits_ideas_comments.CommentsActivity;
import com.zaunz.latestoutfitsideasforteenagegirls.R;

import b4.SiteConfig;

import d4.Product;
import d4.ProductAttribute;
import d4.ProductCategory;
import d4.ProductImage;
import d4.ProductTag;

import dc.HtmlContentBuilder;

import java.util.ArrayList;
import java.util.Locale;

import k2.AttachmentItem;
import k4.BaseProductActivity;
import k4.HtmlTemplateLoader;

import p2.FavoriteType;
import u6.d_2;
import u6.g_2;
import x3.ProductApi;
import y3.RelatedProductAdapter;
import z2.FavoritesManager;
import z3.CartButtonController;
import z3.PriceFormatter;

public class ProductActivity extends BaseProductActivity {
	
	private FrameLayout adContainer;
	private g_2 adView;

	private FavoritesManager favorites;
	private Button cartButton;
	private CartButtonController cartController;
	private Product product;
	private WebView descriptionView;
	private TableLayout propertiesTable;
	private TextView titleView;

	/**
	 * Inflates one key/value row with no parent, so the row root's XML layout params are dropped
	 * and the TableLayout applies its own. The row is then appended, so rows appear in call order.
	 */
	private void addProperty(String key, String value) {
		View v = LayoutInflater.from(this).inflate(R.layout.activity_woocommerce_product_row, null);
		TextView title = v.findViewById(R.id.key);
		title.setText(key);
		TextView description = v.findViewById(R.id.value);
		description.setText(value);
		propertiesTable.addView(v);
	}

	private void loadDescription() {
		descriptionView = findViewById(R.id.htmlTextView);
		descriptionView.getSettings().setJavaScriptEnabled(true);
		descriptionView.setBackgroundColor(Color.TRANSPARENT);
		descriptionView.getSettings().setDefaultFontSize(14);
		descriptionView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Every URL is consumed in this client, so the description WebView itself never navigates
		// away.
		descriptionView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The extension checks are case-sensitive: a link ending in ".JPG" skips the image
				// viewer and is handled by the http branch instead.
				if (url != null && (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg"))) {
					AttachmentActivity.open(ProductActivity.this, AttachmentItem.fromUrl(url));
					return true;
				} else if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					Outfits_Ideas_Holder.openUrl(ProductActivity.this, url, true, false, null);
					return true;
				} else {
					// Other schemes, such as mailto: or tel:, go to the system only when some
					// activity resolves the intent; otherwise the tap does nothing.
					Uri parsedUri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
					if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
						startActivity(intent);
					}
					return true;
				}
			}
		});

		// Needs product already set. The full description is built into HTML and wrapped in a
		// template, then loaded with an empty base URL.
		String html = HtmlTemplateLoader.load(HtmlContentBuilder.build(product.getFullDescription()), this);
		descriptionView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
		descriptionView.setVisibility(View.VISIBLE);

	}

	/**
	 * Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
	 * density 2.75 gives 392.7, which is passed on as 392.
	 */
	private u6.e_2 createAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float density = outMetrics.density;

		float widthPixels = outMetrics.widthPixels;
		float widthDpi = widthPixels / density;

		return u6.e_2.a(this, (int) widthDpi);
	}

	private void loadAd() {
		d_2 adRequest = new d_2.a_2().c("B3EEABB8EE11C2BE770B684D95219ECB").d();
		u6.e_2 adSize = createAdSize();
		adView.setAdSize(adSize);
		adView.b(adRequest);
	}

	private void bindRatings() {

		// Both rating sections use the same count. With zero ratings, the header shows the
		// no-reviews text and the detail container is hidden.
		if (product.getRatingCount() > 0) {
			RatingBar ratingBar = findViewById(R.id.rating);
			// getAverageRating returns text, which is parsed here and again below; it must be a
			// valid float or parseFloat throws NumberFormatException.
			ratingBar.setRating(Float.parseFloat(product.getAverageRating()));
			TextView ratingText = findViewById(R.id.rating_count);
			ratingText.setText(String.format(getString(R.string.reviews), product.getRatingCount()));
		} else {
			TextView ratingText = findViewById(R.id.rating_count);
			ratingText.setText(getString(R.string.no_reviews));
		}
		if (product.getRatingCount() > 0) {
			RatingBar rating = findViewById(R.id.ratingTwo);
			TextView ratingValue = findViewById(R.id.ratingValue);
			TextView ratingCounter = findViewById(R.id.ratingCounter);
			rating.setRating(Float.parseFloat(product.getAverageRating()));
			// Locale.US keeps a dot as the decimal separator on every device; an average of "4" is
			// shown as "4.0".
			ratingValue.setText(String.format(Locale.US, "%.1f", Float.parseFloat(product.getAverageRating())));
			ratingCounter.setText(String.format(getString(R.string.reviews_description), product.getRatingCount()));
			findViewById(R.id.rating_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openComments();
				}
			});
		} else {
			findViewById(R.id.rating_container_detail).setVisibility(View.GONE);
		}
	}

	private void loadRelatedProducts() {
		final RecyclerView relatedList = findViewById(R.id.related_list);
		// The adapter keeps this same list object, so onLoaded fills it with addAll and
		// notifyDataSetChanged rather than by passing a new list.
		final ArrayList<Product> related = new ArrayList<>();
		final RelatedProductAdapter adapter = new RelatedProductAdapter(this, related, null);
		adapter.setDisplayCount(3);
		adapter.setItemWidth(getResources().getDimension(R.dimen.woocommerce_related_product_width));
		relatedList.setAdapter(adapter);
		relatedList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

		ProductApi.ProductsListener<Product> listener = new ProductApi.ProductsListener<Product>() {
			@Override
			public void onLoaded(ArrayList<Product> list) {
				ViewGroup relatedWrapper = findViewById(R.id.related_view);
				// The wrapper becomes visible only on success, and the display count drops from
				// the initial 3 to 1 before the items are added.
				relatedWrapper.setVisibility(View.VISIBLE);

				adapter.setDisplayCount(1);
				related.addAll(list);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError() {
				// On failure only the list itself is hidden; the related_view wrapper is left
				// unchanged.
				relatedList.setVisibility(View.GONE);
			}
		};

		ProductApi.ProductsLoadTask task = new ProductApi.ProductsLoadTask(this).fetch(listener, product.getRelatedKey(), 1);
		task.execute();
	}

	private void openComments() {
		Intent intent = new Intent(this, CommentsActivity.class);
		intent.putExtra(CommentsActivity.EXTRA_TYPE, CommentsActivity.TYPE_PRODUCT);
		intent.putExtra(CommentsActivity.EXTRA_ID, Long.toString(product.getId()));
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);

		// The product layout is inflated into the stub first, so the views it provides can be
		// found by the lookups below.
		ViewStub stub = findViewById(R.id.layout_stub);
		stub.setLayoutResource(R.layout.activity_woocommerce_product);
		stub.inflate();

		toolbar = findViewById(R.id.toolbar_actionbar);
		I(toolbar);
		B().w(true);
		B().u(true);
		B().x(false);

		TextView subtitleText = findViewById(R.id.subtitle);
		TextView priceText = findViewById(R.id.price_text);
		TextView oldPriceText = findViewById(R.id.price_original_text);
		ImageButton favoritesButton = findViewById(R.id.favorite);
		imageView = findViewById(R.id.image);
		contentLayout = findViewById(R.id.coolblue);
		propertiesTable = findViewById(R.id.properties_grid);
		cartButton = findViewById(R.id.cart_button);
		titleView = findViewById(R.id.title);

		//Get values from intent
		Bundle extras = getIntent().getExtras();
		// Everything after this point, including loadDescription and the click handlers, reads
		// this field, so the assignment must stay ahead of them.
		product = (Product) extras.getSerializable("product");

		//Clean up html tags
		String subtitle = product.getShortDescription();
		// Strips tags but not entities. For example, "<p>Soft &amp; warm</p>" becomes "Soft &amp;
		// warm".
		subtitle = subtitle.replaceAll("<[^>]*>", "").trim();

		// Raises the cart button above its siblings in the parent so it draws over any overlapping
		// views.
		cartButton.bringToFront();
		cartController = new CartButtonController(this, cartButton, product);

		titleView.setText(product.getName());
		loadDescription();

		if (!subtitle.isEmpty()) {
			subtitleText.setText(subtitle);
		} else {
			subtitleText.setVisibility(View.GONE);
		}

		float price;

		// On sale, the original price is shown struck through and the sale price becomes the main
		// price. The flag is OR-ed in so existing paint flags are kept. Otherwise the regular
		// price is used.
		if (product.isOnSale()) {
			oldPriceText.setVisibility(View.VISIBLE);
			oldPriceText.setText(PriceFormatter.format(product.getOriginalPrice()));
			oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			price = product.getSalePrice();
		} else {
			price = product.getPrice();
		}

		priceText.setText(PriceFormatter.format(price));

		// Assumes at least one image: the first image's URL feeds both the image view and
		// setupHeader.
		String url = product.getImages().get(0).getUrl();
		Picasso.get().load(url).into(imageView);
		setupHeader(url);

		cartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cartController.addToCart(null);
			}
		});
		favoritesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new FavoritesManager is created and opened on each tap and closed at the end,
				// so nothing stays open between taps. An entry already matching the name, product
				// and type is reported as a duplicate instead of being added twice.
				favorites = new FavoritesManager(ProductActivity.this);
				favorites.open();

				//Check if this item is already added
				if (!favorites.contains(product.getName(), product, FavoriteType.PRODUCT)) {
					favorites.add(product.getName(), product, FavoriteType.PRODUCT);
					Toast.makeText(ProductActivity.this, getResources().getString(R.string.favorite_success), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ProductActivity.this, getResources().getString(R.string.favorite_duplicate), Toast.LENGTH_LONG).show();
				}
				favorites.close();
			}
		});

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<AttachmentItem> items = new ArrayList<>();
				// The viewer receives every product image with its URL and name, not just the
				// first one shown in the header.
				for (ProductImage image : product.getImages()) {
					items.add(new AttachmentItem(image.getUrl(), AttachmentItem.IMAGE_TYPE, null, image.getName()));
				}
				AttachmentActivity.openList(ProductActivity.this, items);
			}
		});

		this.bindDetails();
		this.bindRatings();
		this.loadRelatedProducts();

		// Ad setup runs last: the view gets its unit id and is attached to the container before
		// loadAd sizes it and sends the request.
		adContainer = findViewById(R.id.ad_view_container);
		adView = new g_2(this);
		adView.setAdUnitId(getString(R.string.admob_banner_id));
		adContainer.addView(adView);
		this.loadAd();
	}

	public void bindDetails() {
		// Categories and tags each collapse into one row with names on separate lines. For
		// example, categories Tops and Dresses give a single "Tops\nDresses" value.
		if (product.getCategories().size() > 0) {
			ArrayList<String> list = new ArrayList<String>();
			for (ProductCategory category : product.getCategories()) {
				list.add(category.getName());
			}
			this.addProperty(getString(R.string.category), TextUtils.join("\n", list));
		}

		if (product.getTags().size() > 0) {
			ArrayList<String> list = new ArrayList<String>();
			for (ProductTag tag : product.getTags()) {
				list.add(tag.getName());
			}
			this.addProperty(getString(R.string.tag), TextUtils.join("\n", list));
		}

		if (product.getAttributes().size() > 0) {
			for (ProductAttribute attr : product.getAttributes()) {
				this.addProperty(
					attr.getName(),
					attr.getOptions() == null ? attr.getOption() : TextUtils.join("\n", attr.getOptions())
				);
			}
		}

		// Weight and stock rows are added only for non-empty strings. The weight text is followed
		// directly by SiteConfig.getWeightUnit(), with no space.
		if (!product.getWeight().isEmpty()) {
			this.addProperty(getString(R.string.weight), product.getWeight() + SiteConfig.getWeightUnit());
		}

		if (!product.getStockStatus().isEmpty()) {
			this.addProperty(getString(R.string.stock), product.getStockStatus());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.woocommerce_detail_menu, menu);
		// The detail menu is inflated first, and the base class adds its own items after it.
		super.addMenuItems(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.menu_share:
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				// Shares the permalink as plain text, with the product name as subject, through a
				// system chooser.
				i.putExtra(Intent.EXTRA_TEXT, product.getPermalink());
				i.putExtra(Intent.EXTRA_SUBJECT, product.getName());
				i.setType("text/plain");
				startActivity(Intent.createChooser(i, this.getResources().getString(R.string.share_header)));
				return true;
			case R.id.menu_view:
				// Opens the permalink through Outfits_Ideas_Holder.openUrl with the same arguments
				// used for web links in the description.
				Outfits_Ideas_Holder.openUrl(this, product.getPermalink(), true, false, null);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
