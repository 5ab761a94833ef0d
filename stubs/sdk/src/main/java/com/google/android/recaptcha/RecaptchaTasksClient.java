/*
 * Stand-in for reCAPTCHA Enterprise's RecaptchaTasksClient (com.google.android.recaptcha is not served on Maven Central):
 * the client that turns a protected action into a token task.
 */
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
