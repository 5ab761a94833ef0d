package de.zalmebex.android.core.ui.deals;

import static de.zalmebex.android.flight.ui.AppStart.await;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.zalmebex.android.core.ui.deals.fragments.DealsMainFragment;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/** The deals tab, reached through the bottom navigation, lists the deals the local server answers. */
@RunWith(RobolectricTestRunner.class)
public class DealsTabTest {

    @Test
    public void dealsTabListsTheServersDeals() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            MainActivity main = AppStart.main();
            // The start-up jobs (config, then discovery) finish before the tab is chosen.
            await(AppStart.ready(main));

            BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
            nav.setSelectedItemId(R.id.navigation_flight_deals);
            ShadowLooper.idleMainLooper();
            Fragment shown = AppStart.shown(main);
            assertTrue(String.valueOf(shown), shown instanceof DealsMainFragment);

            // The overview lists a category per departure airport, each with its deals' routes from that city.
            DealsMainFragment deals = (DealsMainFragment) shown;
            List<String> texts = new ArrayList<>();
            await(() -> {
                texts.clear();
                collectTexts(deals.flightOverviewLayout, texts);
                return deals.flightOverviewLayout.getParent() == deals.content && IntStream.range(1, texts.size() - 1)
                        .anyMatch(i -> texts.get(i + 1).startsWith(texts.get(i) + " – "));
            });
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
