/*
 * Stand-in for reCAPTCHA Enterprise's RecaptchaAction (com.google.android.recaptcha is not served on Maven Central):
 * the name of the protected action.
 */
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
