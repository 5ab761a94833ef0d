package resultlist

/** What a result list shows: hotels alone, or hotels with a flight (packages). */
enum class ResultListContent {
    HOTEL_ONLY,
    PACKAGE
}
