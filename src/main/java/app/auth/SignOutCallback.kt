package app.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/** Runs the caller's callback once the Google sign-out task of the handler's client completes. */
class SignOutCallback(
    private val handler: GoogleSignInHandler,
    private val callback: () -> Unit,
    private val kind: Int,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        callback()
    }
}
