/*
 * Shows a legal page (imprint, terms or privacy) in a WebView. The URL is built from the endpoint
 * of the "flightAppconfig2" service, the lower-cased domain of the site for the default locale,
 * and the path name of the page type.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIService;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.CreationFallbackIfNull;
import de.zalmebex.android.reise.models.Site;

import java.util.Locale;

public class LegalFragment extends AbstractFragment {

    private APIServices services;
    private DatabaseWrapper dbWrap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_legal, container, false);

        Bundle args = getArguments();
        if (dbWrap == null) {
            dbWrap = new DatabaseWrapper(FlightApplication.get());
        }

        // Services and the database wrapper persist across view recreations. The argument under
        // k15, or null when there are no arguments, goes to the fallback holder, whose supplier
        // builds services from the endpoints read from the database.
        if (services == null) {
            CreationFallbackIfNull<APIServices> cfin = new CreationFallbackIfNull<>(() -> new APIServices(dbWrap.readAPIEndpoints()));
            if (args == null) {
                services = cfin.getObject(null);
            } else {
                services = cfin.getObject((APIServices) args.getSerializable("k15"));
            }
        }

        APIService service = services.get("flightAppconfig2");
        Site site = Site.fromDefaultLocale();

        // Without arguments, or without a type under k17, the terms page is shown.
        Type type;
        if (args == null) {
            type = Type.TERMS;
        } else {
            type = (Type) args.getSerializable("k17");
            if(type == null)
                type = Type.TERMS;
        }

        // For example, IMPRINT gives <endpoint>/<domain>/terms/about; all three types share the
        // /terms/ segment.
        String url = service.getEndpoint() + "/" + site.domain().toLowerCase(Locale.ROOT) + "/terms/" + type.getName();

        WebView webView = fragment.findViewById(R.id.web_view);
        webView.loadUrl(url);

        return fragment;
    }

    /**
     * Each constant carries the path segment that ends the legal page URL.
     */
    public enum Type {
        IMPRINT("about"), TERMS("agb"), PRIVACY("privacy");

        private final String name;

        Type(String typeName) {
            this.name = typeName;
        }

        public final String getName() {
            return name;
        }
    }
}
