package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountBenefitsFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraClimateInformationFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/**
 * The account tab's information pages (German site): the climate information, and signed out the account's
 * benefits, whose continue button leads back to the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class AccountPagesTest {

    @Test
    public void accountTabOpensClimateInformationAndAccountBenefits() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();

            AccountTab.open(main);
            main.findViewById(R.id.button_notification_settings).performClick();
            await(() -> shown(main) instanceof SelreTraClimateInformationFragment && shown(main).getView() != null);

            main.getOnBackPressedDispatcher().onBackPressed();
            await(() -> shown(main) instanceof SelreTraFragment && shown(main).getView() != null);
            main.findViewById(R.id.flight_callbacks_8).performClick();
            await(() -> shown(main) instanceof SelreTraAccountBenefitsFragment && shown(main).getView() != null);
            shown(main).getView().findViewById(R.id.continue_button).performClick();
            await(() -> shown(main) instanceof SelreTraFragment);
        } finally {
            server.stop();
        }
    }
}
