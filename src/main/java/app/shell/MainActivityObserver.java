/*
 * Handles observed values for MainActivity, with kind choosing the action: forward a boolean to
 * the main view model's callback (0), count a flight search and emit a step for the first three
 * (1), show or hide the bottom bar (2), reload the main navigation graph (3), drop the watchlist
 * badge (4), or set up notification channels and the search form's first-launch flag for a string
 * (5). Every call returns Unit; kinds 6 and up, and negatives, only unbox a boolean.
 */
package app.shell;

import android.content.res.AssetManager;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;

import app.consent.ConsentRequestHandler;
import app.flight.search.FlightSearchFormViewModel;
import androidx.navigation.NavController;
import app.pricealert2.PriceAlertViewModel;
import app.startup.UserSettings;


import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.zalmebex.android.flight.R;
import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.search.models.Search;

import kotlin.jvm.functions.Function1;

import java.lang.ref.Reference;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shared.FlightSearchStep;
import shared.SharedViewModel;

public final class MainActivityObserver extends Lambda implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityObserver(MainActivity mainActivity, int i) {
        // Arity 1: invoke takes the observed value.
        super(1);
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        FlightSearchStep flightSearchStep;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;

        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                // Throws NullPointerException on a null value before the callback is reached.
                bool.getClass();
                ((Function1) (mainActivity.getMainViewModel()).callback).invoke(bool);
                return unit;
            }
            case 1: {
                Search search = (Search) obj;
                Intrinsics.checkNotNullParameter(search, "search");
                SharedViewModel sharedState = mainActivity.sharedViewModel.getValue();

                UserSettings userSettings = sharedState.userSettings;
                userSettings.getClass();
                KProperty[] kPropertyArr = UserSettings.properties;
                KProperty kProperty = kPropertyArr[25];
                ConsentRequestHandler lastUpdatedMillis = userSettings.flightSearchCount;

                // Reads the stored search count, adds one and writes it back through the same
                // property slot, then reads it again; for example a stored 1 becomes 2 and gives
                // FLIGHT_SEARCH_SECOND.
                lastUpdatedMillis.setValue(((Number) lastUpdatedMillis.getValue(kProperty)).intValue() + 1, kPropertyArr[25]);
                int intValue = ((Number) lastUpdatedMillis.getValue(kPropertyArr[25])).intValue();
                // Counts 1, 2 and 3 map to the first, second and third step; 0, negatives and 4 or
                // more give null, and nothing is emitted.
                flightSearchStep = intValue != 1 ? intValue != 2 ? intValue != 3 ? null : FlightSearchStep.FLIGHT_SEARCH_THIRD : FlightSearchStep.FLIGHT_SEARCH_SECOND : FlightSearchStep.FLIGHT_SEARCH_FIRST;
                if (flightSearchStep != null)
                    sharedState.flightSearchSteps.tryEmit(flightSearchStep);
                return unit;
            }
            case 2: {
                Boolean bool2 = (Boolean) obj;
                View view = mainActivity.bottomNavigationView;
                if (view != null) {
                    Intrinsics.checkNotNull(bool2);
                    // 0 and 8 are View.VISIBLE and View.GONE: true shows the bar, false removes it
                    // from layout; a null value fails at checkNotNull.
                    int i = bool2.booleanValue() ? 0 : 8;
                    view.setVisibility(i);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                    throw null;
                }
                return unit;
            }
            case 3: {
                // Only true resets the graph; false leaves navigation as it is, and null throws on
                // unboxing.
                if (((Boolean) obj).booleanValue()) {
                    NavController navigationController = mainActivity.getNavController();
                    // Inflating and setting the graph again makes the controller start over at the
                    // graph's start destination.
                    navigationController.setGraph(navigationController.getNavInflater().inflate(R.transition.nav_graph_main), null);
                }
                return unit;
            }
            case 4: {
                // The badge below is removed for either value.
                BottomNavigationView view = mainActivity.bottomNavigationView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
                    throw null;
                }

                // Detaches the watchlist item's badge, if it has one.
                view.removeBadge(R.id.navigation_watchlist);
                return unit;
            }
            case 5: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");

                // Notification channels exist only from API 26 (Android O), so older devices skip
                // this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        (mainActivity.getMainViewModel()).repository.createChannels(str);
                }

                MainViewModel mainViewModel = mainActivity.getMainViewModel();
                AssetManager assetManager = mainActivity.getAssets();
                Intrinsics.checkNotNullExpressionValue(assetManager, "getAssets(...)");

                CoroutineScope scope = ViewModelKt.getViewModelScope(mainViewModel);

                FlightSearchFormViewModel searchFormViewModel = mainActivity.tripViewModel.getValue();
                // The first-launch flag comes from the application's SearchFormSettings, checked
                // for this activity and the observed string; the cast throws if the application is
                // not a FlightApplication.
                searchFormViewModel.isFirstLaunch = ((app.flight.lambda.SearchFormSettings) ((de.zalmebex.android.flight.app.FlightApplication) mainActivity.getApplication()).component.searchRegionFactory.get()).isEnabled(mainActivity, str);
                return unit;
            }
            // Kind 6 and every higher kind land here: the consent answer needs nothing more here.
            default: {
                // Unboxing throws NullPointerException on null; otherwise the value is ignored.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return unit;
            }
        }
    }
}
