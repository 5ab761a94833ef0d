package app.filter;

/**
 * Selection state of an accordion title's entries: all selected, none, or some.
 */
public enum OptionKind {
    ALL,
    NONE,
    INDETERMINATE
}
