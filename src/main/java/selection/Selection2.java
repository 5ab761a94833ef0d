package selection;

/**
 * A place that can be picked for a search or shown on a flight leg (Airport): it carries a short
 * name, which is also the label shown for it.
 */
public abstract class Selection2 {

    public Selection2(String shortName) {
    }

    public abstract String getShortName();

    public abstract void setShortName(String shortName);

    public final String getLabel() {
        return getShortName();
    }
}
