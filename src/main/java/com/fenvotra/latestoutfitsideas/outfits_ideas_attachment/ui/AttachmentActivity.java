/*
 * Full-screen image viewer. open and openList put a serializable list of attachments in the
 * "items" extra, and onCreate reads it back, builds a bare ImageView and shows the first entry.
 * Each tap goes through show, which records the index, loads that image with Picasso and sets the
 * title to the name and position, such as "image.png (1/1)".
 */
package com.fenvotra.latestoutfitsideas.outfits_ideas_attachment.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import com.squareup.picasso.Picasso;
import java.util.*;
import k2.AttachmentItem;

/**
 * Shows images one at a time, each named in the title; a tap on the image shows the next one.
 */
public class AttachmentActivity extends Activity {

	private ArrayList<AttachmentItem> items;
	private int index;
	private ImageView imageView;

	public static void open(Activity activity, AttachmentItem item) {
		openList(activity, new ArrayList<>(Collections.singletonList(item)));
	}

	public static void openList(Activity activity, ArrayList<AttachmentItem> items) {
		activity.startActivity(new Intent(activity, AttachmentActivity.class).putExtra("items", items));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		items = (ArrayList<AttachmentItem>) getIntent().getSerializableExtra("items");
		imageView = new ImageView(this);
		// The modulo wraps from the last image back to the first: with two items at index 1, the
		// next is (1 + 1) % 2 = 0.
		imageView.setOnClickListener(v -> show((index + 1) % items.size()));
		setContentView(imageView);
		show(0);
	}

	private void show(int position) {
		index = position;
		Picasso.get().load(items.get(index).getUrl()).into(imageView);
		setTitle(items.get(index).getName() + " (" + (index + 1) + "/" + items.size() + ")");
	}
}
