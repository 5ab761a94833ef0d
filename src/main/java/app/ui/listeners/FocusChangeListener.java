/*
 * Turns focus changes into actions chosen by the type number given at construction. Types 0 and 1
 * tell the credentials form's listener that the login or password field gained focus. Any other
 * type collapses the search toolbar's search view when focus leaves it.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import de.zalmebex.android.core.ui.common.toolbars.SearchToolbar;
import de.zalmebex.android.core.ui.selretra.views.CredentialsFormView;

/**
 * An [OnFocusChangeListener] shared by the credentials form fields and the search toolbar.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final ViewGroup view;

    /**
     * The group must be a CredentialsFormView for type 0 or 1 and a SearchToolbar for any other
     * value, or onFocusChange throws ClassCastException.
     */
    public FocusChangeListener(ViewGroup group, int i) {
        type = i;
        view = group;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ViewGroup target = view;
        switch (type) {
            case 0:
                {
                    CredentialsFormView formView = (CredentialsFormView) target;
                    if (hasFocus) {
                        // The listener is read when the event fires, so one attached after this
                        // object was built still gets the call. Losing focus on a form field and a
                        // null listener are both ignored.
                        CredentialsFormListener listener = formView.credentialsFormListener;
                        if (listener != null) {
                            listener.onFieldFocused(ChartContainerView.LOGIN);
                        }
                    }
                    return;
                }
            case 1:
                {
                    CredentialsFormView formView = (CredentialsFormView) target;
                    if (hasFocus) {
                        CredentialsFormListener listener = formView.credentialsFormListener;
                        if (listener != null) {
                            listener.onFieldFocused(ChartContainerView.PASSWORD);
                        }
                    }
                    return;
                }
            default:
                {
                    SearchToolbar toolbar = (SearchToolbar) target;
                    // collapse the search view once it loses focus
                    if (!hasFocus) {
                        toolbar.searchView.setIconified(true);
                    }
                    return;
                }
        }
    }
}
