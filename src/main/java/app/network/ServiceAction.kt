package app.network

/**
 * How a search's polling ended; SearchFlightsService.handleAction matches the constants by their
 * position: CANCELED shows the results saved so far as a poll update, SUCCESS the final results,
 * CONNECTION_ERROR the saved flights if there are any, ABORT and CONSUMPTION_ERROR nothing.
 */
enum class ServiceAction {
    CANCELED,
    ABORT,
    SUCCESS,
    CONNECTION_ERROR,
    CONSUMPTION_ERROR
}
