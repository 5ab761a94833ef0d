/*
 * Lets a view hand over the TextViews that show password hints.
 */
package de.zalmebex.android.flight.login.fragments;

import android.widget.TextView;

import java.util.List;

public interface PasswordHintPresenter {
	void addPasswordHintViews(List<TextView> hintViews);
}
