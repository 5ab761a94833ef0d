package app.flight.results;

import de.zalmebex.android.flight.ui.search.views.SearchForm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends a tab selection to one of the form's return, one-way or open-jaw callbacks. The form is
 * kept for the listener's lifetime.
 */
public final class SearchFormTabListener implements E2.d_2, androidx.lifecycle.Observer {
  public final SearchForm form;

  public SearchFormTabListener(SearchForm searchForm) {
    this.form = searchForm;
  }

  /**
   * This only rejects a null tab and does nothing else.
   */
  @Override
  public void a(E2.i_2 tab) {
    Intrinsics.checkNotNullParameter(tab, "tab");
  }

  @Override
  public void b(E2.i_2 tab) {
    Intrinsics.checkNotNullParameter(tab, "tab");
  }

  /**
   * Each form callback is optional, and a null one makes the selection do nothing.
   */
  @Override
  public void c(E2.i_2 selectedTab) {
    Function0 onOnewayButtonSelected;
    Intrinsics.checkNotNullParameter(selectedTab, "tab");
    // tab position: 0 return, 1 one-way, anything else open-jaw
    int getPosition = selectedTab.d;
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

  /**
   * Throws ClassCastException unless newValue is an Integer. The value is not used.
   */
  @Override
  public void g(Object newValue) {
    Integer value = (Integer) newValue;
  }
}
