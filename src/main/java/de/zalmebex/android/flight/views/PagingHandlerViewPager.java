package de.zalmebex.android.flight.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose pages are changed by swiping only while it is enabled; setEnabled(false)
 * leaves the paging to its tabs.
 */
public class PagingHandlerViewPager extends ViewPager {

    public PagingHandlerViewPager(Context context) {
        super(context);
    }

    public PagingHandlerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled() && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabled() && super.onTouchEvent(event);
    }
}
