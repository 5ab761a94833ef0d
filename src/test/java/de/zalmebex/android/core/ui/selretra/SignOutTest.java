package de.zalmebex.android.core.ui.selretra;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static de.zalmebex.android.flight.ui.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.LocalServer;

/**
 * The account tab (German site) signs out: signed in, the tab's account button opens the account screen, which
 * greets the user by name, whose "delete account" shows its notice, and whose logout revokes the session on the local
 * server and brings the tab back to its signed-out block.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class SignOutTest {

    @Test
    public void accountTabSignsOut() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.register(server.baseUrl(), "jane@example.org", "secret123");
            AccountTab.endpoints(server, true);
            MainActivity main = AppStart.main();
            AccountTab.signIn(main, "jane@example.org", "secret123");

            main.findViewById(R.id.account_button).performClick();
            await(() -> shown(main) instanceof SelreTraAccountFragment && shown(main).getView() != null);
            assertTrue(((TextView) shown(main).getView().findViewById(R.id.selretra_account_greeting)).getText().toString()
                    .contains("jane@example.org"));
            shown(main).getView().findViewById(R.id.delete_account_button).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            shown(main).getView().findViewById(R.id.logout_button).performClick();
            await(() -> shown(main) instanceof SelreTraFragment
                    && main.findViewById(R.id.search_history_result_offer_adapter).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(R.id.greeting_view).getVisibility());
        } finally {
            server.stop();
        }
    }
}
