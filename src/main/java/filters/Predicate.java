package filters;

/** A yes/no test on one item (e.g. a search). */
public interface Predicate {
    boolean matches(Object item);
}
