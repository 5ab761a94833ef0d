package de.zalmebex.android.flight.ui.search;

import static de.zalmebex.android.flight.ui.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.AppStart;
import de.zalmebex.android.flight.ui.MainActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.LocalServer;

/** The search form opened by a link into it with a shared search's tiny id (a search's fields: SearchFormTest). */
@RunWith(RobolectricTestRunner.class)
public class SearchFormLinksTest {

    @Test
    public void sharedSearchLinkPutsTheTinyIdsSearchInTheForm() throws Exception {
        LocalServer server = LocalServer.start(0);
        try {
            AppStart.discovery(server);
            // A search that ran on the server, shared by its tiny id.
            Matcher tinyId = Pattern.compile("\"tinyId\":\"(\\w+)\"").matcher(get(server, "/v1/flight/SearchRequest?method=init"
                    + "&fields%5Boutbound_airport_start%5D=BER&fields%5Boutbound_airport_arrival%5D=LHR&fields%5Breturn_flight%5D=1"
                    + "&fields%5Boutbound_start_date%5D=2030-03-17&fields%5Breturn_start_date%5D=2030-03-24"));
            assertTrue(tinyId.find());
            MainActivity main = open("travelapp://search?tinyId=" + tinyId.group(1));
            idleUntil(() -> dates(main).contains("Mar 17, 2030") && dates(main).contains("Mar 24, 2030"));
            TextView destination = main.findViewById(R.id.searchFormDestinationText);
            idleUntil(() -> "London".contentEquals(destination.getText()));
        } finally {
            server.stop();
        }
    }

    /** Starts MainActivity with the link, as the manifest's intent filters route it. */
    private static MainActivity open(String uri) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // The app has run before: its start's discovery stored the service endpoints the link's search is resolved by.
        idleUntil(AppStart.ready(AppStart.main()));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        String target = context.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), target);
        MainActivity main = AppStart.main(link.setClassName(context, target));
        idleUntil(AppStart.ready(main));
        // The start held its first frame back until ready; a device draws the next frame by itself, the host on a layout request.
        main.getWindow().getDecorView().requestLayout();
        return main;
    }

    private static String dates(MainActivity main) {
        View view = AppStart.shown(main).getView();
        return view == null ? "" : ((TextView) view.findViewById(R.id.searchFormDateSelectedText)).getText().toString();
    }

    private static String get(LocalServer server, String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
