package qf

/** Orders by first; where first ties, by second. */
class ChainedComparator<T>(
    private val first: Comparator<in T>,
    private val second: Comparator<in T>
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = first.compare(o1, o2).let { if (it != 0) it else second.compare(o1, o2) }
}
