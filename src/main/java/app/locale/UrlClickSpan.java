/*
 * A span whose click hands the wrapped URLSpan's URL to one callback picked by position from a
 * shared list. Several spans can share one list, each with its own index.
 */
package app.locale;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/*ClickableSpan that triggers callback when URL is clicked*/
public final class UrlClickSpan extends ClickableSpan {
    public final URLSpan span;
    public final List callbacks;
    public final int index;

    public UrlClickSpan(URLSpan span, List list, int index) {
        this.span = span;
        this.callbacks = list;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With no wrapped span, a click does nothing. Otherwise index must lie within the list and
        // its element must be a Function1, or the click throws.
        if (this.span != null) {
            ((Function1) this.callbacks.get(this.index)).invoke(this.span.getURL());
        }
    }
}
