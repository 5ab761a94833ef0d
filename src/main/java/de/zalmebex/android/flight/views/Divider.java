/*
 * Draws a drawable as a horizontal line under each RecyclerView child currently laid out.
 */
package de.zalmebex.android.flight.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class Divider extends RecyclerView.ItemDecoration {

    private Drawable drawable;

    public Divider(final Context context, @DrawableRes final int drawable) {
        // Loaded once, then given new bounds and drawn again for every child.
        this.drawable = ContextCompat.getDrawable(context, drawable);
    }

    @Override
    public void onDraw(final Canvas chunk, final RecyclerView parent, final RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            // Example: a child with bottom 300, a bottomMargin of 8 and a drawable 2 px high gets
            // a line from 308 to 310 that spans the parent's width inside its padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + drawable.getIntrinsicHeight();

            drawable.setBounds(left, top, right, bottom);
            drawable.draw(chunk);
        }
    }

}
