/*
 * Runs one of several deferred actions, chosen by an integer code given at construction, against a
 * single untyped argument. Each run() call reads the code and casts the argument to the type that
 * case expects. It then either throws, shows the soft keyboard, starts an install-referrer query,
 * or calls invoke() on a callback object. Both fields are final, so one instance repeats the same
 * action on every run.
 */
package app.launcher;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.installreferrer.api.InstallReferrerClient;

import de.zalmebex.android.core.ui.deals.views.FilteredPririDexLayout;
import de.zalmebex.android.core.ui.deals.views.FlightOverviewCategoryLayout;
import de.zalmebex.android.core.ui.deals.views.SubmitButton;
import de.zalmebex.android.flight.app.FlightApplication;
import de.zalmebex.android.flight.ui.search.views.SearchForm;
import de.zalmebex.android.flight.ui.search.views.SearchFormCabinClassSelection;
import de.zalmebex.android.flight.ui.search.views.SearchFormPassengerSelection;

import app.util2.AppUtils;
import app.consent.AirlineDaoHolder;
import app.bookmark.FlightUiLambda;
import app.bookmark.SearchActionLambda;
import app.deals.filter.DealsMainAction;
import app.deals.filter.FilterPanelAction;
import app.flight.lambda2.MultiCaseLambda;
import app.nav.SearchFormSwitchLambda;
import app.nav.PassengerActionLambda;
import request.ReferrerCallback;

public final class ActionRunnable implements Runnable {
    /**
     * Its runtime type must match what the chosen case casts to. A mismatch fails with
     * ClassCastException when run() executes, not at construction.
     */
    public final Object argument;
    /**
     * Selects the branch in run(). Codes with no explicit case, such as 0, 3 or 13, fall through
     * to the default branch.
     */
    public final int type;

    public ActionRunnable(Object obj, int i) {
        this.type = i;
        this.argument = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object obj = this.argument;
        switch (type) {
            case 1:
                // Raises the failure on whichever thread runs this, with the argument as its
                // message. A non-String argument fails the cast before anything is thrown.
                throw new RuntimeException((String) obj);
            case 2:
                View view = (View) obj;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 12:
                FlightApplication flightApplication = (FlightApplication) obj;
                // The referrer query runs only while the installed_before key has no stored value.
                // Any stored string skips the whole branch.
                if (AppUtils.getAppPreferences(flightApplication).getString("installed_before", null) == null) {
                    FlightUiLambda flightUiLambda = new FlightUiLambda(18, new ReferrerCallback(), flightApplication);
                    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(flightApplication).build();
                    // startConnection does not deliver the result here. The listener is built with
                    // the client and the handler from above, so the later connection callback has
                    // both.
                    referrerClient.startConnection(new AirlineDaoHolder(14, referrerClient, flightUiLambda));
                    return;
                }
                return;
            case 14: {
                int stable = FilteredPririDexLayout.DEFAULT_FLAG;
                ((DealsMainAction) obj).invoke();
                return;
            }
            case 15: {
                int stable = FlightOverviewCategoryLayout.DEFAULT_STYLE;
                ((MultiCaseLambda) obj).invoke();
                return;
            }
            case 16: {
                int stable = SubmitButton.DEFAULT_INDEX;
                ((FilterPanelAction) obj).invoke();
                return;
            }
            case 17: {
                int stable = SearchForm.stable;
                ((SearchFormSwitchLambda) obj).invoke();
                return;
            }
            case 18: {
                int stable = SearchForm.stable;
                ((SearchFormSwitchLambda) obj).invoke();
                return;
            }
            case 19: {
                int stable = SearchForm.stable;
                ((SearchFormSwitchLambda) obj).invoke();
                return;
            }
            case 20: {
                int stable = SearchFormCabinClassSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 21: {
                int stable = SearchFormCabinClassSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 22: {
                int stable = SearchFormCabinClassSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 23: {
                int stable = SearchFormCabinClassSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 24: {
                int stable = SearchFormPassengerSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 25: {
                int stable = SearchFormPassengerSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 26: {
                int stable = SearchFormPassengerSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 27: {
                int stable = SearchFormPassengerSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            case 28: {
                int stable = SearchFormPassengerSelection.stable;
                ((PassengerActionLambda) obj).invoke();
                return;
            }
            default: {
                int stable = SearchFormPassengerSelection.stable;
                ((SearchActionLambda) obj).invoke();
                return;
            }
        }
    }
}
