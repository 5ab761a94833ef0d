package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraNotificationsFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/**
 * The account tab's notification settings (German site): switching the deals notifications off is stored, so the
 * screen opened anew shows deals off and price drops still on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class NotificationsTest {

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
            AppStart.discovery(server);
            MainActivity main = AppStart.main();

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
