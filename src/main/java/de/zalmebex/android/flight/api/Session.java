/*
 * Wraps a session id; equality and hash code derive from that id alone.
 */
package de.zalmebex.android.flight.api;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class Session implements Serializable {
    private String id;

    public Session(String id) {
        this.id = id;
    }
}
