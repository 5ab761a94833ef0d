/*
 * Serializable contract for reading and setting an online flag.
 */
package de.zalmebex.android.flight;

import java.io.Serializable;

public abstract interface NetworkState
    extends Serializable
{
    public abstract boolean isOnline();
    public abstract void setOnline(boolean online);
}
