// Local stand-in for the ad service's banner template (addUpBannerTemplate), which the search form's ad banner loads.
package stubs.server;

/**
 * {endpoint}?query=FRA-MUC answers the banner page: its ad id, its own uAd_init script (which the app replaces with
 * one for its route and placement) and an embed function that writes a plain ad for the queried route into the
 * banner's element and reports whether there was one.
 */
final class AdBannerHandler {
    static final String PATH = "/static/ad_up_banner_template.html";
    private final LocalServer server;

    AdBannerHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(PATH, null, this::template);
    }

    private Object template(LocalServer.Request request) {
        String query = request.param("query", "");
        return new LocalServer.Reply(200, "text/html; charset=utf-8", "<html><body><div id=\"adup_inlineAd\"></div>"
                + "<script type=\"text/javascript\">window.uAd = { embed: function(id, o) {"
                + " document.getElementById(id).textContent = o.query ? 'Flights ' + o.query : '';"
                + " if (o.query) o.onAds(id); else o.onNoAds(id); } };"
                + "window.uAd_init = function() { window.uAd.embed(\"adup_inlineAd\", { _ad_id:"
                + (Math.abs(query.hashCode()) % 90_000_000 + 10_000_000) + ", query: \"" + query + "\" }); };"
                + "</script><script type=\"text/javascript\">window.uAd_init();</script></body></html>");
    }
}
