package de.zalmebex.android.core.ui.selretra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraNotificationsFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * The account tab's notification settings (German site): switching the deals notifications off is stored, so the
 * screen opened anew shows deals off and price drops still on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class NotificationsTest {

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static CompoundButton toggle(MainActivity main, int id) {
        return shown(main).getView().findViewById(id).findViewById(R.id.settingsSwitch);
    }

    private static void openNotifications(MainActivity main) throws InterruptedException {
        await(() -> shown(main) instanceof SelreTraFragment && shown(main).getView() != null);
        main.findViewById(R.id.account_header).performClick();
        await(() -> shown(main) instanceof SelreTraNotificationsFragment && shown(main).getView() != null);
    }

    @Test
    public void dealsNotificationsSwitchedOffStayOff() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("flight_app_settings", Context.MODE_PRIVATE).edit()
                    .putString("discoveryUrl", server.baseUrl() + "/discover/production").commit();
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_my_zalmebex);
            openNotifications(main);
            assertTrue(toggle(main, R.id.switch_deals_push_button).isChecked());
            assertTrue(shown(main).getView().findViewById(R.id.switch_push_watches_button).getVisibility() != View.VISIBLE);
            toggle(main, R.id.switch_deals_push_button).performClick();

            main.getOnBackPressedDispatcher().onBackPressed();
            openNotifications(main);
            assertFalse(toggle(main, R.id.switch_deals_push_button).isChecked());
            assertTrue(toggle(main, R.id.switch_price_push_button).isChecked());
        } finally {
            server.stop();
        }
    }
}
