package app.ui.listeners;

/**
 * The credentials form field that gained focus (FocusChangeListener, CredentialsFormListener).
 */
public enum ChartContainerView {
    LOGIN,
    PASSWORD
}
