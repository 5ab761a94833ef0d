/*
 * Holds the selected DealType tab in LiveData and converts it to and from a WatchlistState when
 * the view state is saved or restored.
 */
package app.search.results;

import androidx.lifecycle.MutableLiveData;

import state.ViewState;
import state.StateStore;

public final class WatchlistStateHolder implements StateStore {
   public final MutableLiveData liveData = new MutableLiveData();

   @Override
   public final void restore(ViewState state) {
      WatchlistState watchlistState = (WatchlistState)state;
      // A null state or null tab leaves the current value alone, so restoring never clears a tab
      // that is already selected.
      if (watchlistState != null) {
         DealType tab = watchlistState.tab;
         if (tab != null) {
            this.liveData.setValue(tab);
         }
      }

   }

   @Override
   public final ViewState getState() {
      // Snapshots the current value, which may be null if nothing was set.
      return new WatchlistState((DealType)this.liveData.getValue());
   }
}
