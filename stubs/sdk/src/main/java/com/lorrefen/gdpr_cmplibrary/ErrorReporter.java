package com.lorrefen.gdpr_cmplibrary;

import android.util.Log;

/**
 * Stand-in for the consent library's error reporter: there is no metrics server here, so a report
 * is written to the log.
 */
public class ErrorReporter {
    public void report(Exception exception) {
        Log.w("SOURCE_POINT_CLIENT", "consent error", exception);
    }
}
