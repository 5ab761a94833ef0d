package results

/** A service answer that knows how many results it holds. */
abstract class CountedResults {
    abstract fun resultCount(): Int?
}
