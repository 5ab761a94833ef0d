/*
 * Deferred log message for a cookie change, with the wording chosen by an action code.
 */
package app.tracking3;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.logging.Logger2;

import java.net.HttpCookie;

public final class CookieLogLambda extends Lambda implements Function0 {
    /**
     * 0 logs a removal; any other value logs an installation.
     */
    public final int action;
    public final HttpCookie cookie;

    public CookieLogLambda(HttpCookie httpCookie, int action) {
        super(0);
        this.action = action;
        this.cookie = httpCookie;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // The cookie is appended in HttpCookie's own string form.
                Logger2.info("removed cookie: " + this.cookie);
                return Unit.INSTANCE;
            default:
                Logger2.info("installed cookie: " + this.cookie);
                return Unit.INSTANCE;
        }
    }
}
