package app.network

/**
 * What a search response asks of the polling: go on, stop with the final results, or stop with a
 * consumption error (PollingLoop matches the constants by their position).
 */
enum class ResponseStatus {
    Continue,
    Succeeded,
    Failure
}
