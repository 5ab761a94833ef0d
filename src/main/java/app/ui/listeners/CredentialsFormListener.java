package app.ui.listeners;

/**
 * Interface for the actions inside this view that must be communicated to the parent
 * Eg: field focused
 */
public interface CredentialsFormListener {
    /**
     * Called only when a form field gains focus, with that field's value.
     */
    void onFieldFocused(ChartContainerView field);
}
