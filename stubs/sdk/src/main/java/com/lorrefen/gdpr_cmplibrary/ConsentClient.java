package com.lorrefen.gdpr_cmplibrary;

/**
 * Stand-in for the consent library's client (the consent SDK is not served by a registry): it only
 * holds the error reporter that the app's consent request callbacks report to.
 */
public class ConsentClient {
    public final ErrorReporter errorReporter = new ErrorReporter();
}
