/*
 * Fills a RecyclerView with product cells built in code: an itemWidth-square image above a name
 * and a price formatted by PriceFormatter. setDisplayCount and setItemWidth must be called before
 * cells are created to take effect. Each bound cell carries its Product as its tag, so the shared
 * click listener receives a view whose tag is the tapped product.
 */
package y3;

import android.content.Context;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.squareup.picasso.Picasso;
import d4.Product;
import java.util.ArrayList;
import z3.PriceFormatter;

public class RelatedProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final Context context;
	private final ArrayList<Product> products;
	private final View.OnClickListener clickListener;
	private int displayCount, itemWidth;

	public RelatedProductAdapter(Context context, ArrayList<Product> products, View.OnClickListener clickListener) {
		this.context = context;
		this.products = products;
		this.clickListener = clickListener;
	}

	public void setDisplayCount(int displayCount) {
		this.displayCount = displayCount;
	}

	public void setItemWidth(float itemWidth) {
		this.itemWidth = (int) itemWidth;
	}

	@Override
	public int getItemCount() {
		// Reports at least displayCount rows. With 2 products and displayCount 4 there are 4 rows,
		// and onBindViewHolder leaves the last two blank.
		return Math.max(products.size(), displayCount);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		// itemWidth is read only here, so a width set after cells exist reaches only new cells,
		// and before setItemWidth it is 0.
		cell.addView(new ImageView(context), itemWidth, itemWidth);
		cell.addView(new TextView(context));
		cell.addView(new TextView(context));
		return new RecyclerView.ViewHolder(cell) {};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position >= products.size()) {
			return;
		}
		ViewGroup cell = (ViewGroup) holder.itemView;
		Product product = products.get(position);
		// Only the first image is used, read again from the product's JSON on every bind.
		Picasso.get().load(product.getImages().get(0).getUrl()).into((ImageView) cell.getChildAt(0));
		((TextView) cell.getChildAt(1)).setText(product.getName());
		((TextView) cell.getChildAt(2)).setText(PriceFormatter.format(product.getPrice()));
		cell.setTag(product);
		cell.setOnClickListener(clickListener);
	}
}
