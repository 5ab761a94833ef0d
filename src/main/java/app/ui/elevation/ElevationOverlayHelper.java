/*
 * Computes a tinted color for a surface at a given elevation, using theme attributes read once in
 * the constructor. overlayColorForElevation changes only colors that match the themed surface. It
 * blends them by a fraction that grows with elevation divided by screen density, may add a layer
 * of the accent color at OVERLAY_ALPHA, and keeps the input alpha. Other colors come back
 * unchanged.
 */
package app.ui.elevation;

import app.graphics.ColorMath;
import app.support.ResultKt;
import app.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import de.zalmebex.android.R;

public final class ElevationOverlayHelper {
    /**
     * Math.round(5.1...) gives 5, the alpha used for the accent layer.
     */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1000000000000005d);
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final int surfaceColorRgb;

    public final int overlayColorForElevation(int i, float f) {
        if (this.enabled && ColorMath.withAlpha(i, 255) == this.surfaceColorRgb) {
            // The fraction is (ln(1 + f / density) * 4.5 + 2) / 100, capped at 1. A density or
            // elevation of 0 or less gives 0. Example: f = 2 at density 2 gives (0.693 * 4.5 + 2)
            // / 100, about 0.051.
            float min = (this.density <= 0.0f || f <= 0.0f) ? 0.0f : Math.min((((float) Math.log1p(f / this.density) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            int alpha = Color.alpha(i);
            int blended = ResultKt.blendColors(ColorMath.withAlpha(i, 255), min, this.surfaceColor);
            // The accent layer is skipped when the fraction is 0 or overlayColor is 0.
            if (min > 0.0f && this.overlayColor != 0) {
                blended = ColorMath.compositeColors(ColorMath.withAlpha(this.overlayColor, OVERLAY_ALPHA), blended);
            }
            // The input's original alpha is put back on the blended result.
            return ColorMath.withAlpha(blended, alpha);
        }
        return i;
    }

    public ElevationOverlayHelper(Context context) {
        boolean z;
        TypedValue typedValueResolveThemeAttribute = AppUtils.resolveThemeAttribute(context, R.attr.elevationOverlayEnabled);
        // Enabled only if the attribute resolves with type 18 and nonzero data. An attribute that
        // does not resolve leaves the helper disabled, and then every color is returned unchanged.
        if (typedValueResolveThemeAttribute != null && typedValueResolveThemeAttribute.type == 18 && typedValueResolveThemeAttribute.data != 0) {
            z = true;
        } else {
            z = false;
        }
        this.enabled = z;
        this.surfaceColor = ResultKt.resolveIntAttribute(context, R.attr.elevationOverlayColor, 0);
        this.overlayColor = ResultKt.resolveIntAttribute(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColorRgb = ResultKt.resolveIntAttribute(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
