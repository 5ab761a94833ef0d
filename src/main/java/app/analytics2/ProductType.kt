package app.analytics2

/** The product a visit is reported for; code is its name in the visit report. */
enum class ProductType(val code: String) {
    FLIGHT("flight"),
}
