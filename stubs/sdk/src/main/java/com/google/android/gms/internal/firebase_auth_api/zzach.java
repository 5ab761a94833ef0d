/*
 * Stand-in for Firebase Authentication's error check (the SDK's short name zzach): zzb(exception) tells whether
 * a failed task failed on an invalid Recaptcha Enterprise token, the error whose message names
 * INVALID_RECAPTCHA_TOKEN. A sign-in service is not rebuilt: nothing here hands out tokens.
 */
package com.google.android.gms.internal.firebase_auth_api;

public class zzach {
    public static boolean zzb(Exception exception) {
        String message = exception == null ? null : exception.getMessage();
        return message != null && message.contains("INVALID_RECAPTCHA_TOKEN");
    }
}
