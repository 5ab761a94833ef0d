/*
 * Builds a horizontal row for a TextInputLayout holding a checkable icon button followed by a
 * prefix text view, styled from the TypedArray held in flightPrefs.c. The constructor reads the
 * tint before the drawable so that setEndIconDrawable can apply both, then reads the prefix text
 * and settles visibility before adding the two children. setEndIconVisible reruns
 * updatePrefixPadding and updateVisibility only on a real change. updateVisibility shows the row
 * while either child is visible and then calls the layout's o(), and onMeasure reapplies the
 * prefix padding after every measure pass.
 */
package app.textfield;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import S.H_2;
import S.J_2;
import S.Z_2;
import S.l_2;
import v2.p_2;

import java.util.WeakHashMap;

public final class EndIconLayout extends LinearLayout {
    public final AppCompatTextView prefixTextView;
    public CharSequence prefixText;
    public final CheckableImageButton endIconView;
    public final TextInputLayout textInputLayout;
    public View.OnLongClickListener endIconOnLongClickListener;
    public ColorStateList endIconTintList;
    public PorterDuff.Mode endIconTintMode;
    public boolean prefixTextHidden;

    public EndIconLayout(TextInputLayout textInputLayout, G5.w_2 flightPrefs) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE (8); updateVisibility below makes the row visible once the icon or the
        // prefix shows.
        setVisibility(8);
        setOrientation(0);
        // Wraps its width and fills the parent's height inside a FrameLayout parent.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // Inflated without attaching, so the button joins this row only at addView below, ahead of
        // the prefix view.
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(2131492947, (ViewGroup) this, false);
        this.endIconView = checkableImageButton;
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = appCompatTextView;
        if (R2.b_2.B(getContext())) {
            l_2.g((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams(), 0);
        }
        // At construction the long-click field is still null, so this sequence clears both
        // listeners on the button and passes null to S2.b_2.G.
        View.OnLongClickListener onLongClickListener = this.endIconOnLongClickListener;
        checkableImageButton.setOnClickListener(null);
        S2.b_2.G(checkableImageButton, onLongClickListener);
        this.endIconOnLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        S2.b_2.G(checkableImageButton, null);
        TypedArray typedArray = (TypedArray) flightPrefs.c;
        // The tint list and mode are read before setEndIconDrawable, which applies them; reading
        // them afterwards would style the first drawable with nulls.
        if (typedArray.hasValue(62)) {
            this.endIconTintList = R2.b_2.p(getContext(), flightPrefs, 62);
        }
        if (typedArray.hasValue(63)) {
            this.endIconTintMode = p_2.j(typedArray.getInt(63, -1), null);
        }
        if (typedArray.hasValue(61)) {
            setEndIconDrawable(flightPrefs.j(61));
            if (typedArray.hasValue(60)) {
                CharSequence text = typedArray.getText(60);
                // This is a reference comparison, and the description is set only when the
                // drawable attribute exists.
                if (checkableImageButton.getContentDescription() != text) {
                    checkableImageButton.setContentDescription(text);
                }
            }
            // The button stays checkable unless the attribute says otherwise.
            checkableImageButton.setCheckable(typedArray.getBoolean(59, true));
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(2131297720);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        WeakHashMap weakHashMap = Z_2.a;
        J_2.f(appCompatTextView, 1);
        // Resource id 0 is passed when the attribute is absent.
        appCompatTextView.setTextAppearance(typedArray.getResourceId(55, 0));
        if (typedArray.hasValue(56)) {
            appCompatTextView.setTextColor(flightPrefs.i(56));
        }
        CharSequence prefix = typedArray.getText(54);
        // A missing or empty prefix is stored as null, which keeps the prefix view hidden, while
        // setText still receives the raw value.
        this.prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        appCompatTextView.setText(prefix);
        // Settles both visibilities before the children are added.
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
    }

    public final void setEndIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.endIconView;
        checkableImageButton.setImageDrawable(drawable);
        // A non-null drawable gets the current tint, becomes visible, and is passed with the tint
        // list to S2.b_2.B.
        if (drawable != null) {
            ColorStateList colorStateList = this.endIconTintList;
            PorterDuff.Mode mode = this.endIconTintMode;
            TextInputLayout textInputLayout = this.textInputLayout;
            S2.b_2.b(textInputLayout, checkableImageButton, colorStateList, mode);
            setEndIconVisible(true);
            S2.b_2.B(textInputLayout, checkableImageButton, this.endIconTintList);
            return;
        }
        // A null drawable hides the button and drops its listeners and content description; the
        // long-click field is read before it is cleared, so the first S2.b_2.G call still gets the
        // old listener.
        setEndIconVisible(false);
        View.OnLongClickListener onLongClickListener = this.endIconOnLongClickListener;
        checkableImageButton.setOnClickListener(null);
        S2.b_2.G(checkableImageButton, onLongClickListener);
        this.endIconOnLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        S2.b_2.G(checkableImageButton, null);
        if (checkableImageButton.getContentDescription() != null) {
            checkableImageButton.setContentDescription(null);
        }
    }

    public final void setEndIconVisible(boolean visible) {
        CheckableImageButton checkableImageButton = this.endIconView;
        // Compares the current VISIBLE state with the request; repeating the same value does
        // nothing, not even the layout's o() call.
        if ((checkableImageButton.getVisibility() == 0) != visible) {
            checkableImageButton.setVisibility(visible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        TextView editText = this.textInputLayout.h;
        // No padding is set until the layout's h view exists.
        if (editText == null) {
            return;
        }
        int paddingStart;
        // With the icon visible the prefix gets no start padding; otherwise it takes H_2.f of the
        // h view.
        if (this.endIconView.getVisibility() == 0) {
            paddingStart = 0;
        } else {
            WeakHashMap weakHashMap = Z_2.a;
            paddingStart = H_2.f(editText);
        }
        // Top and bottom padding copy the h view's compound padding, and the end padding comes
        // from a dimension resource.
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int prefixPadding = getContext().getResources().getDimensionPixelSize(2131165551);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        AppCompatTextView prefixView = this.prefixTextView;
        WeakHashMap weakHashMap = Z_2.a;
        H_2.k(prefixView, paddingStart, compoundPaddingTop, prefixPadding, compoundPaddingBottom);
    }

    public final void updateVisibility() {
        // A prefix "USD" that is not hidden gives 0, so the row shows even while the icon is GONE;
        // a null prefix with a GONE icon hides the whole row.
        int prefixVisibility = (this.prefixText == null || this.prefixTextHidden) ? 8 : 0;
        setVisibility((this.endIconView.getVisibility() == 0 || prefixVisibility == 0) ? 0 : 8);
        this.prefixTextView.setVisibility(prefixVisibility);
        this.textInputLayout.o();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is recomputed after the parent measure, so it follows the h view's current
        // compound padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }
}
