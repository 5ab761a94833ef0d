package com.lorrefen.gdpr_cmplibrary;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import org.json.JSONObject;

/**
 * Stand-in for the consent library's session (the consent SDK is not served by a registry and its
 * consent message view is not rebuilt): it holds what the consent server answered and hands the
 * message on to nothing.
 */
public class ConsentSession {
    public String consentUuid;
    public String meta;
    public String euconsent;
    public UserConsents userConsent;
    public final ErrorReporter errorLogger = new ErrorReporter();
    public final UiThreadHandler uiThreadHandler = new UiThreadHandler();

    public void storeData() {
    }

    public void onMessageReady(Object messageView, boolean fromUrl) {
    }

    public void onConsentReady() {
    }

    public void onError(ConsentLibException exception) {
        errorLogger.report(exception);
    }

    /** Posts to the main thread; also usable as an Executor. */
    public static final class UiThreadHandler extends Handler implements Executor {
        public UiThreadHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            post(command);
        }
    }
}
