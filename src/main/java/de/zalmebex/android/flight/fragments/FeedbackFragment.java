/*
 * Shows the on_create_view layout inflated without attaching it to the container; nothing is bound
 * and no other behaviour is added.
 */
package de.zalmebex.android.flight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import de.zalmebex.android.flight.R;

public class FeedbackFragment extends AbstractFragment {
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.on_create_view, container, false);
    }
}
