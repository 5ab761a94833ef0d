/*
 * Fills the accessibility node of a TextInputLayout's child view from the layout's state. The base
 * node comes first from the object in field a. The delegate then sets traversal and label links
 * around the EndIconLayout row, passes text, hint and placeholder to the node through i_2 methods,
 * and reports a maximum length and an error. Last, it labels the view in n_3.r when there is one.
 */
package app.textfield;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import S.c_2;
import T.i_2;

public class TextInputAccessibilityDelegate extends c_2 {
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public void d(View view, i_2 nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.a;
        this.a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        TextInputLayout textInputLayout = this.textInputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean hintExpanded = textInputLayout.H0;
        boolean hasError = !TextUtils.isEmpty(error) || !TextUtils.isEmpty(counterOverflowDescription);
        boolean errorEmpty = TextUtils.isEmpty(error);
        // An empty hint becomes "" so the checks below test a single string.
        String charSequence = hintEmpty ? "" : hint.toString();
        EndIconLayout endIconLayout = textInputLayout.e;
        AppCompatTextView appCompatTextView = endIconLayout.prefixTextView;
        // This node becomes the label for a visible prefix view and is read after it; otherwise it
        // is read after the end icon button.
        if (appCompatTextView.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(appCompatTextView);
            accessibilityNodeInfo.setTraversalAfter(appCompatTextView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(endIconLayout.endIconView);
        }
        // Non-empty text wins. With empty text the hint is passed, followed by hint plus
        // placeholder when H0 is false, e.g. "From, City". With no hint, the placeholder alone is
        // passed.
        if (!textEmpty) {
            nodeInfo.l(text);
        } else if (!TextUtils.isEmpty(charSequence)) {
            nodeInfo.l(charSequence);
            if (!hintExpanded && placeholderText != null) {
                nodeInfo.l(charSequence + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            nodeInfo.l(placeholderText);
        }
        if (!TextUtils.isEmpty(charSequence)) {
            // From API 26 the hint goes to nodeInfo.j and setShowingHintText; before that,
            // nodeInfo.l gets the text and hint joined, e.g. "Rome, From", and g(4, ...) gets the
            // empty-text flag.
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.j(charSequence);
            } else {
                nodeInfo.l(!textEmpty ? text + ", " + charSequence : charSequence);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                accessibilityNodeInfo.setShowingHintText(textEmpty);
            } else {
                nodeInfo.g(4, textEmpty);
            }
        }
        // A maximum length is reported only when the text length equals counterMaxLength: with a
        // limit of 10, ten characters give 10, while nine characters or null text give -1.
        int maxTextLength = (text == null || text.length() != counterMaxLength) ? -1 : counterMaxLength;
        accessibilityNodeInfo.setMaxTextLength(maxTextLength);
        // An error is set when either string is non-empty, preferring the error text over the
        // counter overflow description.
        if (hasError) {
            if (errorEmpty) {
                error = counterOverflowDescription;
            }
            accessibilityNodeInfo.setError(error);
        }
        AppCompatTextView appCompatTextView2 = textInputLayout.n_3.r;
        // setLabelFor keeps one view, so this replaces the prefix link set above.
        if (appCompatTextView2 != null) {
            accessibilityNodeInfo.setLabelFor(appCompatTextView2);
        }
    }
}
