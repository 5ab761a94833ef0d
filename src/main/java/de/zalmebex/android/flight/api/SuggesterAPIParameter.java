/*
 * Base for suggestion lookups: holds the search text that subclasses set and appends it,
 * URI-encoded, to the base URL written by buildUrl.
 */
package de.zalmebex.android.flight.api;

import android.net.Uri;

class SuggesterAPIParameter extends APIParameter {
    String searchText;

    SuggesterAPIParameter(APIService $apiService, Session $session) {
        super($apiService, $session);
    }

    void setSearchText(String $searchText) {
        this.searchText = $searchText;
    }

    @Override
    public String url() {
        StringBuilder $builder = new StringBuilder();
        buildUrl($builder);
        // Uri.encode escapes reserved characters, so "San Jose" is sent as "San%20Jose".
        $builder.append("&search=").append(Uri.encode(this.searchText));
        return $builder.toString();
    }
}
