package price.preview

/** Whether the prices are of one-way or of two-way trips. */
enum class TripType {
    ONE_WAY,
    TWO_WAY
}
