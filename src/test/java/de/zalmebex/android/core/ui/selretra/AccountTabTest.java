package de.zalmebex.android.core.ui.selretra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.LocalServer;

/**
 * The account tab (German site, where it shows the login state) signs in with an account that the local server
 * holds: signed out it offers the email sign-in, the login screen signs in, and the tab then greets the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class AccountTabTest {

    @Test
    public void accountTabSignsInWithEmailAndPassword() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AccountTab.register(server.baseUrl(), "jane@example.org", "secret123");
            AccountTab.endpoints(server, false);
            MainActivity main = AppStart.main();

            AccountTab.signIn(main, "jane@example.org", "secret123");
            assertTrue(((TextView) main.findViewById(R.id.greeting_view)).getText().toString().contains("jane@example.org"));
            assertEquals(View.GONE, main.findViewById(R.id.search_history_result_offer_adapter).getVisibility());
        } finally {
            server.stop();
        }
    }
}
