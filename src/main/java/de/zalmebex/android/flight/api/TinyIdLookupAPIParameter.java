/*
 * Builds the URL that resolves a tiny id through the service registered under
 * "flightTinyIdResolver".
 */
package de.zalmebex.android.flight.api;

public class TinyIdLookupAPIParameter extends APIParameter {
    private final String tinyId;

    public TinyIdLookupAPIParameter(String $tinyId, APIServices apiServices, Session $session) {
        super(apiServices.get("flightTinyIdResolver"), $session);
        this.tinyId = $tinyId;
    }

    @Override
    public String url() {
        StringBuilder $builder = new StringBuilder();
        buildUrl($builder);
        // The id is appended as the tinyId query value; for example, "ab12" gives "&tinyId=ab12".
        $builder.append("&tinyId=").append(this.tinyId);
        return $builder.toString();
    }
}
