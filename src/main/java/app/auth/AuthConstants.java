package app.auth;

import app.analytics.MiscFactory;

public abstract class AuthConstants {
    /**
     * The Firebase sign-in helper's factory (MiscFactory kind 4), created once at class load; the
     * Google sign-in handler (kind 5) takes its helper from it.
     */
    public static final MiscFactory DEFAULT_DISPATCHER = new MiscFactory(4);
}
