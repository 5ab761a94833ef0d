package de.zalmebex.android.flight.ui.watchlist;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.squareup.picasso.PicassoProvider;

import app.comfort.ComfortClass;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountBenefitsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.AccountTab;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LocalServer;

/**
 * Signed out, a saved search's price alert can't be set: its row's menu opens the price-alert screen, which asks the
 * user to sign in, or, with notifications off, to turn them on.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedOutPriceAlertTest {

    @Test
    public void signedOutPriceAlertOpensThePriceAlertScreen() throws Exception {
        MainActivity main = AppStart.main();
        View screen = openPriceAlertScreen(main, R.id.container);
        assertEquals(main.getString(R.string.price_alert_problem_lambda_3), ((TextView) screen.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.action).getVisibility());
    }

    /** The screen's links open the sign-in, the registration and the account's benefits; back returns to the screen. */
    @Test
    public void signInLinksOpenTheirScreens() throws Exception {
        MainActivity main = AppStart.main();
        View screen = openPriceAlertScreen(main, R.id.container);
        screen.findViewById(R.id.create_new_alert).performClick();
        await(() -> shown(main) instanceof SelreTraLoginFragment);
        screen = back(main);
        screen.findViewById(R.id.alert_problem_help).performClick();
        await(() -> shown(main) instanceof SelreTraCreateAccountFragment);
        screen = back(main);
        screen.findViewById(R.id.terms_of_service).performClick();
        await(() -> shown(main) instanceof SelreTraAccountBenefitsFragment);
    }

    /** Signing in from the screen's sign-in link leads back through the screen to the watchlist it was opened from. */
    @Test
    public void signingInThereReturnsToTheWatchlist() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.register(server.baseUrl(), "jane@example.org", "secret123");
            AccountTab.endpoints(server, false);
            MainActivity main = AppStart.main();
            await(AppStart.ready(main));
            View screen = openPriceAlertScreen(main, R.id.container);
            screen.findViewById(R.id.create_new_alert).performClick();
            await(() -> shown(main) instanceof SelreTraLoginFragment && shown(main).getView() != null);
            View login = shown(main).getView();
            ((EditText) login.findViewById(R.id.emailInput)).setText("jane@example.org");
            ((EditText) login.findViewById(R.id.passwordInput)).setText("secret123");
            List<Integer> visited = new ArrayList<>();
            main.getNavController().addOnDestinationChangedListener((controller, destination, arguments) -> visited.add(destination.getId()));
            visited.clear();
            login.findViewById(R.id.loginEmailButton).performClick();
            // Signed in, the login pops back to the screen, which, signed in now, returns to the watchlist.
            await(() -> shown(main) instanceof WatchlistMainFragment);
            assertEquals(List.of(R.id.priceAlertProblemFragment, R.id.navigation_watchlist), visited);
        } finally {
            server.stop();
        }
    }

    /**
     * With notifications off the screen asks to turn them on; coming back with them still off, it warns: its positive
     * button opens the settings again, and leaving without saving returns to the watchlist.
     */
    @Test
    public void notificationsOffWarnsOnReturn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        View screen = openPriceAlertScreen(main, R.id.action);
        assertEquals(main.getString(R.string.price_alert_problem_lambda), ((TextView) screen.findViewById(R.id.message)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.container).getVisibility());

        screen.findViewById(R.id.action).performClick();
        Dialog settings = latestDialog(null);
        ((AlertDialog) settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !settings.isShowing() && main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(fragment -> fragment instanceof DialogFragment));
        // The user leaves for the system's settings and comes back with notifications still off.
        app.pause().resume();
        AlertDialog warning = (AlertDialog) latestDialog(settings);
        // Its positive button leads to the system's notification settings of the app once more.
        shadowOf(main).clearNextStartedActivities();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> { Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next.getAction()); });
        app.pause().resume();
        warning = (AlertDialog) latestDialog(warning);
        assertEquals(main.getString(R.string.pricealert_alert_warning_exit_without_saving),
                warning.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> main.getNavController().getCurrentDestination().getId() == R.id.navigation_watchlist);
    }

    /** Opens the price-alert screen from the first saved search's menu; waits until the given view shows. */
    private static View openPriceAlertScreen(MainActivity main, int shownView) throws Exception {
        Search search = new Search(1, 0, 0, FlightType.RETURN, ComfortClass.ECONOMY, "BER", "LHR",
                new Date(1_900_000_000_000L), "LHR", "BER", new Date(1_900_600_000_000L));
        AppStart.saveSearch(search, 120.0, Boolean.TRUE, null);

        BookmarkedSearchesFragment page = AppStart.searchesPage(main);
        ListView entries = AppStart.firstRowMenu(page);
        entries.performItemClick(entries.getAdapter().getView(0, null, entries), 0, 0);

        await(() -> shown(main) instanceof PriceAlertProblemFragment && shown(main).getView() != null
                && shown(main).getView().findViewById(shownView).getVisibility() == View.VISIBLE);
        return shown(main).getView();
    }

    private static View back(MainActivity main) throws Exception {
        main.getNavController().popBackStack();
        await(() -> shown(main) instanceof PriceAlertProblemFragment && shown(main).getView() != null);
        return shown(main).getView();
    }

    /** Waits for a shown dialog other than the given one. */
    private static Dialog latestDialog(Dialog other) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != other
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
