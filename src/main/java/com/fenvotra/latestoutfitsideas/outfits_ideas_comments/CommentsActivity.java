/*
 * Lists a product's reviews. onCreate asks ProductApi for products/reviews with the id from the
 * "id" extra and turns each review into one line through the review_line string resource. onLoaded
 * runs on the main thread and puts those lines in a plain ListView. onError leaves the list empty.
 */
package com.fenvotra.latestoutfitsideas.outfits_ideas_comments;

import android.app.Activity;
import android.os.Bundle;
import android.widget.*;
import com.zaunz.latestoutfitsideasforteenagegirls.R;
import java.util.ArrayList;
import x3.ProductApi;

public class CommentsActivity extends Activity implements ProductApi.ProductsListener<String> {

	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_ID = "id";
	public static final int TYPE_PRODUCT = 1;
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		setContentView(list);
		// Everything between angle brackets is removed from the review text, which is then
		// trimmed, so "<p>Fits perfectly.</p>" becomes "Fits perfectly.".
		ProductApi.load(this, "products/reviews?product=" + getIntent().getStringExtra(EXTRA_ID), review -> getString(R.string.review_line,
				review.optString("reviewer"), review.optInt("rating"), review.optString("review").replaceAll("<[^>]*>", "").trim()), this);
	}

	@Override
	public void onLoaded(ArrayList<String> reviews) {
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, reviews));
	}

	@Override
	public void onError() {
	}
}
