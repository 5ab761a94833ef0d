package app.content;

import app.flight.lambda.UrlHelper;
import app.network.BearerTokenDispatcher;

import com.squareup.moshi.Moshi;

/**
 * The content repository that RepositoryFactory's default kind builds (FlightComponent's
 * notificationServiceProvider): the service endpoints, the authorised request dispatcher, the
 * app token and the JSON client it would fetch with. No caller asks it for anything yet, so it only
 * holds them.
 */
public final class ContentRepository {
    public final UrlHelper urlHelper;
    public final BearerTokenDispatcher dispatcher;
    public final String token;
    public final Moshi moshi;

    public ContentRepository(UrlHelper urlHelper, BearerTokenDispatcher dispatcher, String token, Moshi moshi) {
        this.urlHelper = urlHelper;
        this.dispatcher = dispatcher;
        this.token = token;
        this.moshi = moshi;
    }
}
