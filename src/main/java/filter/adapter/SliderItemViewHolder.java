/*
 * Holds the title, subtitle, slider and divider views of a slider filter row, each looked up once
 * by id in the constructor. SliderLabelListener writes the caption of the item under the thumb
 * into this holder's subtitle as the value changes.
 */
package filter.adapter;

import de.zalmebex.android.flight.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;

public final class SliderItemViewHolder extends ViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final Slider slider;
    public final View divider;

    public SliderItemViewHolder(View view) {
        super(view);
        // Every lookup is null-checked straight away, so a layout missing any of the four ids
        // fails here instead of at bind time.
        View findViewById = view.findViewById(R.id.filter_element_slider_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.filter_element_slider_subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.filter_element_slider);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.slider = (Slider) findViewById3;
        View findViewById4 = view.findViewById(R.id.filter_element_slider_divider);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.divider = findViewById4;
    }
}
