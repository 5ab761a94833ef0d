package com.lorrefen.gdpr_cmplibrary;

/**
 * Stand-in for the consent library's message tasks (kind 1: show the message given as JSON, kind 22:
 * load the message from its URL). The consent message view is not rebuilt: running one shows
 * nothing; a message loaded from its URL is reported ready to the session, as kind 1's caller does.
 */
public class ConsentRunnable implements Runnable {
    public final ConsentSession session;
    public final Object message;
    public final int kind;

    public ConsentRunnable(ConsentSession session, Object message, int kind) {
        this.session = session;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 22) {
            session.onMessageReady(null, true);
        }
    }
}
