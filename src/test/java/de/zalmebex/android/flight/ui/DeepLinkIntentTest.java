package de.zalmebex.android.flight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment;
import de.zalmebex.android.flight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** The deals deep link reaches MainActivity through its manifest entry and opens the deals screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkIntentTest {

    @Test
    public void dealsLinkOpensTheDealsScreen() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            AppStart.discovery(server);

            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampletravel://flight_deals"))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
            assertEquals(MainActivity.class.getName(), target.activityInfo.name);
            link.setClassName(context, target.activityInfo.name);

            MainActivity main = AppStart.main(link);
            ShadowLooper.idleMainLooper();
            assertEquals(R.id.dealsListFragment, main.getNavController().getCurrentDestination().getId());
            Fragment shown = AppStart.shown(main);
            assertTrue(String.valueOf(shown), shown instanceof DealsMainFragment);
            // The screen took the link; it is not applied again on the next resume.
            assertNull(main.getIntent().getData());
        } finally {
            server.stop();
        }
    }
}
