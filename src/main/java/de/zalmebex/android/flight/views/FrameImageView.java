/*
 * An image view that draws a black frame along its four edges on top of its content.
 */
package de.zalmebex.android.flight.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FrameImageView extends AppCompatImageView {

	/**
	 * Static, so every instance shares this Paint, and each constructor sets the same stroke width
	 * and color on it again.
	 */
	private final static Paint paint = new Paint();
	private final static int strokeWidth = 4;

	public FrameImageView(final Context context) {
		super(context);
		init();
	}

	public FrameImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FrameImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.BLACK);
	}

	@Override
	public void onDrawForeground(final Canvas canvas) {
		super.onDrawForeground(canvas);

		final int w = getWidth();
		final int h = getHeight();
		// Each segment takes four numbers, start x and y then end x and y, giving the top, right,
		// bottom and left edges in turn.
		final float[] rectangle = { 0, 0, w, 0, w, 0, w, h, w, h, 0, h, 0, h, 0, 0 };
		canvas.drawLines(rectangle, paint);
	}

}
