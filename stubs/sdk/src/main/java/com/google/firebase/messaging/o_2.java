/*
 * Stand-in for Firebase Authentication's fallback recaptcha continuation (the SDK's short name, as the app's copied
 * code names it): d identifier, e action, f auth, g the token continuation. The authentication stand-in never asks
 * for a recaptcha token, so the first task is handed on as it is.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public class o_2 implements Continuation<Object, Task<Object>> {
    public String d;
    public RecaptchaAction e;
    public FirebaseAuth f;
    public Continuation g;

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
