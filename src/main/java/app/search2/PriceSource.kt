package app.search2

/** Where a price of the price matrix comes from: the price preview service or a search stored in the database. */
enum class PriceSource { SERVICE, DB }
