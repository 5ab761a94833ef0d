/*
 * Maps a tab selection in the search form's TabLayout to one of three callbacks that SearchForm
 * exposes. The callbacks are fetched at selection time. Reselecting or unselecting a tab does
 * nothing beyond a null check on the tab. The class also implements a lifecycle Observer whose
 * onChanged casts the value to Integer.
 */
package app.flight.results;

import com.google.android.material.tabs.TabLayout;

import de.zalmebex.android.flight.ui.search.views.SearchForm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFormTabListener implements TabLayout.OnTabSelectedListener, androidx.lifecycle.Observer {
  public final SearchForm form;

  public SearchFormTabListener(SearchForm searchForm) {
    this.form = searchForm;
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    Intrinsics.checkNotNullParameter(tab, "tab");
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    Intrinsics.checkNotNullParameter(tab, "tab");
  }

  @Override
  public void onTabSelected(TabLayout.Tab selectedTab) {
    Function0 onOnewayButtonSelected;
    Intrinsics.checkNotNullParameter(selectedTab, "tab");
    // tab position: 0 return, 1 one-way, anything else open-jaw
    int getPosition = selectedTab.getPosition();
    // If the callback for the matched tab is null, nothing happens and no other callback is tried.
    // Because the getters run on each selection, callbacks set on the form later still apply.
    if (getPosition != 0) {
      if (getPosition == 1) {
        onOnewayButtonSelected = this.form.getOnOnewayButtonSelected();
        if (onOnewayButtonSelected != null) {
          onOnewayButtonSelected.invoke();
          return;
        }
        return;
      } 
      onOnewayButtonSelected = this.form.getOnOpenjawButtonSelected();
      if (onOnewayButtonSelected != null) {
        onOnewayButtonSelected.invoke();
        return;
      }
      return;
    } 
    onOnewayButtonSelected = this.form.getOnReturnButtonSelected();
    if (onOnewayButtonSelected != null) {
      onOnewayButtonSelected.invoke();
      return;
    }
  }

  @Override
  public void onChanged(Object newValue) {
    // A non-Integer value throws ClassCastException; null passes the cast.
    Integer value = (Integer) newValue;
  }
}
