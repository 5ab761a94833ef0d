/*
 * A link movement method for TextView that catches any Exception from the standard touch handling
 * and reports the event as handled. lazyFactory creates one shared instance through
 * LinkMovementFactory the first time it is accessed.
 */
package app.license;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class SafeLinkMovementMethod extends LinkMovementMethod {
    public static final Lazy lazyFactory = kotlin.LazyKt.lazy(LinkMovementFactory.instance);

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(textView, "widget");
        Intrinsics.checkNotNullParameter(spannable, "buffer");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        try {
            return super.onTouchEvent(textView, spannable, motionEvent);
        } catch (Exception unused) {
            // Returning true marks the event as consumed, so a failed link click is not handed on
            // to other touch handling.
            return true;
        }
    }
}
