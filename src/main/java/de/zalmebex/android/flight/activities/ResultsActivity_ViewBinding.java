/*
 * Connects the results screen's views to fields of a ResultsActivity, using Butter Knife helpers,
 * and routes two button clicks to that activity. The constructor looks up each view by id under
 * the given root and stores it on the target. It hands the sort and filter-done buttons debouncing
 * click listeners that call the activity's handlers. It keeps those two views so that unbind() can
 * remove the listeners and clear every bound field. unbind() may run only once per binding.
 */
package de.zalmebex.android.flight.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import de.zalmebex.android.flight.R;

/**
 * Holds the bound activity and the two clickable views. Only those two views need teardown beyond
 * nulling fields, because only they carry listeners.
 */
public class ResultsActivity_ViewBinding implements Unbinder {
   private ResultsActivity target;
   private View view2131296824;
   private View view2131296816;

   /**
    * Binds against the window's decor view, so every id below must exist somewhere in the
    * activity's full view tree.
    */
   public ResultsActivity_ViewBinding(ResultsActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   /**
    * Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    * text names the field in that error message.
    */
   public ResultsActivity_ViewBinding(final ResultsActivity target, View view) {
      this.target = target;
      target.toolbar = Utils.findRequiredViewAsType(view, R.id.results_activity_view_binding_toolbar, "field 'toolbar'", Toolbar.class);
      target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
      target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
      target.filterButton = Utils.findRequiredViewAsType(view, R.id.results_activity_view_binding_filter_button, "field 'filterButton'", TextView.class);
      target.filterButtonLayout = Utils.findRequiredViewAsType(view, R.id.filter_button_layout, "field 'filterButtonLayout'", LinearLayout.class);
      // The sort button is both a field and a click target, so it is found as a plain View first,
      // then cast, then kept for listener removal.
      View sortButtonView = Utils.findRequiredView(view, R.id.sort_button_view, "field 'sortButton' and method 'onSortButtonClick'");
      target.sortButton = Utils.castView(sortButtonView, R.id.sort_button_view, "field 'sortButton'", Button.class);
      this.view2131296824 = sortButtonView;
      // DebouncingOnClickListener drops rapid repeat taps, so onSortButtonClick is not triggered
      // twice by one double tap.
      sortButtonView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clickedView) {
            target.onSortButtonClick();
         }
      });
      target.sortButtonLayout = Utils.findRequiredViewAsType(view, R.id.sort_button_layout, "field 'sortButtonLayout'", LinearLayout.class);
      target.resultsCounter = Utils.findRequiredViewAsType(view, R.id.results_counter, "field 'resultsCounter'", TextView.class);
      // noResultsFound and resultsFilterHeader are bound as plain Views with no cast, so any view
      // type is accepted for them.
      target.noResultsFound = Utils.findRequiredView(view, R.id.results_activity_view_binding_no_results_found, "field 'noResultsFound'");
      target.resultsFilterHeader = Utils.findRequiredView(view, R.id.results_activity_view_binding_results_filter_header, "field 'resultsFilterHeader'");
      View filterDoneView = Utils.findRequiredView(view, R.id.filter_done_view, "field 'filterDone' and method 'confirmFilterSettings'");
      target.filterDone = Utils.castView(filterDoneView, R.id.filter_done_view, "field 'filterDone'", Button.class);
      this.view2131296816 = filterDoneView;
      filterDoneView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clickedView) {
            target.confirmFilterSettings();
         }
      });
   }

   /**
    * Nulls the target first, so a second call sees null and throws instead of clearing twice.
    */
   public void unbind() {
      ResultsActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.toolbar = null;
         target.appBarLayout = null;
         target.progressBar = null;
         target.filterButton = null;
         target.filterButtonLayout = null;
         target.sortButton = null;
         target.sortButtonLayout = null;
         target.resultsCounter = null;
         target.noResultsFound = null;
         target.resultsFilterHeader = null;
         target.filterDone = null;
         // Clears the listeners before dropping the view references, so the anonymous listeners,
         // which capture the activity, no longer keep it reachable from the views.
         this.view2131296824.setOnClickListener(null);
         this.view2131296824 = null;
         this.view2131296816.setOnClickListener(null);
         this.view2131296816 = null;
      }
   }
}
