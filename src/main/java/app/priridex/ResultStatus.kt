package app.priridex

/** Outcome of a deals request: OK, failed without network, or failed for another reason. */
enum class ResultStatus {
    OK,
    UNDEFINED,
    NO_NETWORK,
}
