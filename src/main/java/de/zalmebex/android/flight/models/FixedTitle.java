/*
 * Suggestion with no fields whose compareTo always returns -1, ordering it before anything it is
 * compared with.
 */
package de.zalmebex.android.flight.models;

import androidx.annotation.NonNull;

import lombok.Data;

@Data
public class FixedTitle implements Suggestion {

    @Override
    public int compareTo(@NonNull final Suggestion other) {
        return -1;
    }
}
