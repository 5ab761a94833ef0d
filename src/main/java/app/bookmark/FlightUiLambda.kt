package app.bookmark

import app.network.BodyType
import app.network.HeaderBuilder
import app.network.HttpMethod
import app.network.RequestContext
import app.priridex.PririDexRepository

/**
 * One-argument callbacks of several screens in one class: id selects the callback, receiver and
 * argument are what it was created with.
 */
class FlightUiLambda(
    private val id: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (id) {
        // A GET of a deals call (argument: its path) on the repository's deals server, with the
        // headers of the request's HeaderBuilder.
        2 -> RequestContext(
            (receiver as PririDexRepository).client.appDefaultDeals + argument as String,
            HttpMethod.GET,
            BodyType.JSON,
            (value as HeaderBuilder).buildHeaders(),
            null,
            null,
            48,
        )

        else -> throw IllegalStateException("FlightUiLambda has no case $id")
    }
}
