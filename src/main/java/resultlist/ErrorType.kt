package resultlist

/** What the retry of the result list's error dialog does. */
enum class ErrorType { RELOAD }
