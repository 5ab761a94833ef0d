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

/**
 * Binds the activity's views and click handlers. unbind must be called exactly once to release
 * them.
 */
public class ResultsActivity_ViewBinding implements Unbinder {
   private ResultsActivity target;
   private View view2131296824;
   private View view2131296816;

   /**
    * Looks views up under the window's decor view, so the activity's layout must already be set
    * when this runs.
    */
   public ResultsActivity_ViewBinding(ResultsActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   public ResultsActivity_ViewBinding(final ResultsActivity target, View view) {
      this.target = target;
      target.toolbar = Utils.findRequiredViewAsType(view, 2131296339, "field 'toolbar'", Toolbar.class);
      target.appBarLayout = Utils.findRequiredViewAsType(view, 2131296353, "field 'appBarLayout'", AppBarLayout.class);
      target.progressBar = Utils.findRequiredViewAsType(view, 2131296823, "field 'progressBar'", ProgressBar.class);
      target.filterButton = Utils.findRequiredViewAsType(view, 2131296815, "field 'filterButton'", TextView.class);
      target.filterButtonLayout = Utils.findRequiredViewAsType(view, 2131296818, "field 'filterButtonLayout'", LinearLayout.class);
      View sortButtonView = Utils.findRequiredView(view, 2131296824, "field 'sortButton' and method 'onSortButtonClick'");
      target.sortButton = Utils.castView(sortButtonView, 2131296824, "field 'sortButton'", Button.class);
      // The clicked view is kept so unbind can detach its listener even after the target field has
      // been cleared.
      this.view2131296824 = sortButtonView;
      // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap sorts only
      // once.
      sortButtonView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clickedView) {
            target.onSortButtonClick();
         }
      });
      target.sortButtonLayout = Utils.findRequiredViewAsType(view, 2131296825, "field 'sortButtonLayout'", LinearLayout.class);
      target.resultsCounter = Utils.findRequiredViewAsType(view, 2131296814, "field 'resultsCounter'", TextView.class);
      target.noResultsFound = Utils.findRequiredView(view, 2131296822, "field 'noResultsFound'");
      target.resultsFilterHeader = Utils.findRequiredView(view, 2131296817, "field 'resultsFilterHeader'");
      View filterDoneView = Utils.findRequiredView(view, 2131296816, "field 'filterDone' and method 'confirmFilterSettings'");
      target.filterDone = Utils.castView(filterDoneView, 2131296816, "field 'filterDone'", Button.class);
      this.view2131296816 = filterDoneView;
      filterDoneView.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clickedView) {
            target.confirmFilterSettings();
         }
      });
   }

   /**
    * Clearing target first means a second call finds it null and throws instead of running twice.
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
         // Removing the listeners stops the views from holding the anonymous classes that
         // reference the activity.
         this.view2131296824.setOnClickListener(null);
         this.view2131296824 = null;
         this.view2131296816.setOnClickListener(null);
         this.view2131296816 = null;
      }
   }
}
