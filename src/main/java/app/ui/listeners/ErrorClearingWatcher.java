/*
 * Clears the error on one text field as soon as its text changes and then makes the form view
 * redraw. The before and after text callbacks do nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import de.zalmebex.android.core.ui.selretra.views.CredentialsFormView;

/**
 * A [TextWatcher] that removes errors on the given [TextInputLayout]
 */
public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout textInput;
    public final CredentialsFormView view;

    public ErrorClearingWatcher(TextInputLayout textInput, CredentialsFormView view) {
        this.textInput = textInput;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, even when no error is showing. The message is set to null and
        // error display is turned off, then the form is invalidated so it redraws without the
        // error.
        TextInputLayout input = textInput;
        input.setError(null);
        input.setErrorEnabled(false);
        view.invalidate();
    }
}
