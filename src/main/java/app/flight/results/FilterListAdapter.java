/*
 * Feeds a RecyclerView inside a FilterListView from a list of FilterListViewItem entries, using
 * three row kinds. getItemViewType maps title entries to 1, empty entries to 2 and every other
 * entry to 0. onCreateViewHolder turns those codes into a check row, an image-and-text row or a
 * header row. onBindViewHolder fills check rows and image-and-text rows and leaves header rows as
 * inflated. Text is localized and colors are resolved through the owning list view's context.
 * FilterListSelectionRunnable flips the enabled flags in this same items list and then calls
 * notifyDataSetChanged, so rows are rebound from that shared state.
 */
package app.flight.results;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FilterListView;

import app.bookmark.ClickRouter;
import app.bookmark.HeaderViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FilterListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
  /**
   * View-type code for title entries. Plain entries use 0, which is written inline and not stored.
   */
  public final int viewTypeItem;
  /**
   * View-type code for empty entries. onCreateViewHolder gives a header row to any type other than
   * 0 and 1, so this value only has to differ from those two.
   */
  public final int viewTypeDuration;
  public final FilterListView listView;
  /**
   * Starts empty, and this class never adds to it. RecyclerView positions index straight into it,
   * so any change to it must be followed by a notify call before the next bind.
   */
  public final ArrayList items;
  public FilterListAdapter(FilterListView filterListView) {
    this.listView = filterListView;
    this.viewTypeItem = 1;
    this.viewTypeDuration = 2;
    this.items = new ArrayList();
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    FilterListViewItem filterListViewItem = (FilterListViewItem)this.items.get(position);
    // Example: a FilterListViewItemTitle gives 1, a FilterListViewItemEmpty gives 2, and an entry
    // of any other type gives 0. The title check runs first.
    return (filterListViewItem instanceof FilterListViewItemTitle ? this.viewTypeItem : (filterListViewItem instanceof FilterListViewItemEmpty ? this.viewTypeDuration : 0));
  }

  @Override
  public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
    int colorRes;
    FilterListViewItem filterListViewItem = (FilterListViewItem)this.items.get(position);
    // The holder class decides how to bind, not the item type. A header holder matches neither
    // branch and is left untouched.
    if (holder instanceof FilterCheckViewHolder) {
      // selected decides whether the row looks available: full color at alpha 255, or a
      // saturation-0 grey filter at alpha 128 with the default text color.
      if (filterListViewItem.selected) {
        ImageView imageView = ((FilterCheckViewHolder)holder).icon;
        Intrinsics.checkNotNullParameter(imageView, "view");
        // Clearing the filter is needed because holders are recycled. A row last bound as
        // unavailable would otherwise keep its grey filter.
        imageView.setColorFilter(null);
        imageView.setImageAlpha(255);
        colorRes = R.color.name;
      } else {
        // greyed-out icon for unavailable items
        ImageView imageView = ((FilterCheckViewHolder)holder).icon;
        Intrinsics.checkNotNullParameter(imageView, "view");
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0F);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        imageView.setImageAlpha(128);
        colorRes = R.color.default_text_color;
      } 
      // Picasso loads the image asynchronously into the same ImageView. The filter and alpha set
      // above stay on the view and apply to whatever image arrives.
      com.squareup.picasso.Picasso.get().load(filterListViewItem.url).into(((FilterCheckViewHolder)holder).icon);
      FilterListView filterListView = this.listView;
      Context context = filterListView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      String str = filterListView.localizeName(context, filterListViewItem.label);
      TextView textView = ((FilterCheckViewHolder)holder).label;
      textView.setText(str);
      textView.setTextColor(androidx.core.content.ContextCompat.getColor(filterListView.getContext(), colorRes));
      // subLabel is substituted into the price_text format string.
      String str2 = filterListView.getContext().getString(R.string.price_text, new Object[] { filterListViewItem.subLabel });
      ((FilterCheckViewHolder)holder).subLabel.setText(str2);
      // An unselected item always shows a disabled, unchecked box whatever its enabled flag; only
      // a selected item reflects enabled.
      if (filterListViewItem.selected) {
        ((FilterCheckViewHolder)holder).checkBox.setEnabled(true);
        ((FilterCheckViewHolder)holder).checkBox.setChecked(filterListViewItem.enabled);
      } else {
        ((FilterCheckViewHolder)holder).checkBox.setEnabled(false);
        ((FilterCheckViewHolder)holder).checkBox.setChecked(false);
      } 
      ((FilterCheckViewHolder)holder).checkBox.setOnClickListener(new ClickRouter(filterListViewItem, filterListView, this, 5));
    } else if (holder instanceof ImageTextViewHolder) {
      String str = filterListViewItem.label;
      FilterListView filterListView = this.listView;
      Context context = filterListView.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      ((ImageTextViewHolder)holder).label.setText(filterListView.localizeTitle(context, str));
      ImageView imageView = ((ImageTextViewHolder)holder).icon;
      // A null icon hides the image view. Visibility is set in both branches because holders are
      // recycled.
      if (filterListViewItem.icon == null) {
        imageView.setVisibility(View.GONE);
      } else {
        imageView.setVisibility(View.VISIBLE);
        com.squareup.picasso.Picasso loader = com.squareup.picasso.Picasso.get();
        int intValue = filterListViewItem.icon.intValue();
        // A zero resource id throws IllegalArgumentException and aborts the bind.
        if (intValue == 0) {
          throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        loader.load(intValue).into(imageView);
      } 
    } 
  }

  @Override
  public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
    Intrinsics.checkNotNullParameter(parent, "parent");
    // The list view, not parent, supplies the inflation context. attachToRoot false leaves adding
    // the row to RecyclerView.
    View view = this.listView;
    if (viewType == 0) {
      view = LayoutInflater.from(view.getContext()).inflate(R.layout.filter_list_adapter_9, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
      viewHolder = new FilterCheckViewHolder(view);
    } else if (viewType == this.viewTypeItem) {
      view = LayoutInflater.from(view.getContext()).inflate(R.layout.filter_airports_adapter_3, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
      viewHolder = new ImageTextViewHolder(view);
    } else {
      view = LayoutInflater.from(view.getContext()).inflate(R.layout.filter_airports_adapter_2, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
      viewHolder = new HeaderViewHolder(view);
    } 
    return viewHolder;
  }
}
