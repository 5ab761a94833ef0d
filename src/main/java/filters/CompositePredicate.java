package filters;

/**
 * Accepts an item only when every one of its predicates does, tried in the given order; no
 * predicates accept everything. evaluate keeps the last answer in result.
 */
public class CompositePredicate implements Predicate {
    private final Predicate[] predicates;
    public boolean result;

    public CompositePredicate(Predicate[] predicates) {
        this.predicates = predicates;
    }

    @Override
    public boolean matches(Object item) {
        for (Predicate predicate : predicates) {
            if (!predicate.matches(item)) {
                return false;
            }
        }
        return true;
    }

    public final void evaluate(Object item) {
        result = matches(item);
    }
}
