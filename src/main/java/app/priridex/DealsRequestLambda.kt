package app.priridex

import app.network.BodyType
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext

/**
 * Builds the getDeals request: the filters ("key:[v1,v2],key2:[v3]"), the page size and the offset
 * go in the query, the headers come from the request's HeaderBuilder.
 */
internal class DealsRequestLambda(
    private val repository: PririDexRepository,
    private val url: String,
    private val filters: StringBuilder,
    private val limit: Int,
    private val offset: Int,
) : (Any?) -> RequestContext {
    override fun invoke(headers: Any?): RequestContext = RequestContext(
        repository.client.appDefaultDeals + url + "?filters=" + filters + "&limit=" + limit + "&offset=" + offset,
        HttpMethod.GET,
        BodyType.JSON,
        (headers as HeaderBuilder).buildHeaders(),
        null,
        null,
        48,
    )
}
