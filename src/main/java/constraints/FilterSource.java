package constraints;

/**
 * Who set a filter of a FilterMap: the user on the filter screens, or the app itself.
 */
public enum FilterSource {
    USER,
    AUTO
}
