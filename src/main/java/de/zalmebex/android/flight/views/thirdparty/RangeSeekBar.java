package de.zalmebex.android.flight.views.thirdparty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum. The thumbs'
 * places are kept normalized to 0..1; the values are given and read in the bar's number type.
 * The move listener hears each drag step when notifyWhileDragging is set, the up listener hears
 * the value where a thumb is let go.
 */
public class RangeSeekBar<T extends Number> extends View {

    public enum NumberType {
        INTEGER, LONG, DOUBLE;

        Number toNumber(double value) {
            switch (this) {
                case INTEGER:
                    return (int) Math.round(value);
                case LONG:
                    return Math.round(value);
                default:
                    return value;
            }
        }
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private static final int THUMB_RADIUS_DP = 10;
    private static final int LINE_HEIGHT_DP = 3;

    protected NumberType numberType = NumberType.DOUBLE;
    protected double normalizedMinValue = 0.0;
    protected double normalizedMaxValue = 1.0;

    private double absoluteMinValuePrim = 0.0;
    private double absoluteMaxValuePrim = 100.0;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener<T> actionMoveListener;
    private OnRangeSeekBarChangeListener<T> actionUpListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Boolean draggingMin;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void updateMinMaxValues(T absoluteMinValue, T absoluteMaxValue) {
        numberType = absoluteMinValue instanceof Integer ? NumberType.INTEGER
                : absoluteMinValue instanceof Long ? NumberType.LONG : NumberType.DOUBLE;
        setAbsoluteMinValuePrim(absoluteMinValue.doubleValue());
        setAbsoluteMaxValuePrim(absoluteMaxValue.doubleValue());
    }

    public void setAbsoluteMinValuePrim(double value) {
        absoluteMinValuePrim = value;
        invalidate();
    }

    public void setAbsoluteMaxValuePrim(double value) {
        absoluteMaxValuePrim = value;
        invalidate();
    }

    public double getAbsoluteMinValuePrim() {
        return absoluteMinValuePrim;
    }

    public double getAbsoluteMaxValuePrim() {
        return absoluteMaxValuePrim;
    }

    public T getSelectedMinValue() {
        return toValue(normalizedMinValue);
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMaxValue);
    }

    /**
     * Moves the lower thumb to the value, at most to the upper thumb.
     */
    public void setSelectedMinValue(T value) {
        normalizedMinValue = Math.min(normalize(value.doubleValue()), normalizedMaxValue);
        invalidate();
    }

    /**
     * Moves the upper thumb to the value, at least to the lower thumb.
     */
    public void setSelectedMaxValue(T value) {
        normalizedMaxValue = Math.max(normalize(value.doubleValue()), normalizedMinValue);
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public OnRangeSeekBarChangeListener<T> getActionMoveListener() {
        return actionMoveListener;
    }

    public void setActionMoveListener(OnRangeSeekBarChangeListener<T> listener) {
        actionMoveListener = listener;
    }

    public void setActionUpListener(OnRangeSeekBarChangeListener<T> listener) {
        actionUpListener = listener;
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        return (T) numberType.toNumber(absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim));
    }

    private double normalize(double value) {
        double span = absoluteMaxValuePrim - absoluteMinValuePrim;
        return span == 0 ? 0.0 : Math.max(0.0, Math.min(1.0, (value - absoluteMinValuePrim) / span));
    }

    private float padding() {
        return THUMB_RADIUS_DP * density;
    }

    private float toScreenX(double normalized) {
        return (float) (padding() + normalized * (getWidth() - 2 * padding()));
    }

    private double toNormalized(float screenX) {
        float width = getWidth() - 2 * padding();
        return width <= 0 ? 0.0 : Math.max(0.0, Math.min(1.0, (screenX - padding()) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * padding() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float lineHalf = LINE_HEIGHT_DP * density / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(padding(), centerY - lineHalf, getWidth() - padding(), centerY + lineHalf, paint);
        paint.setColor(isEnabled() ? Color.rgb(0, 120, 200) : Color.GRAY);
        canvas.drawRect(toScreenX(normalizedMinValue), centerY - lineHalf, toScreenX(normalizedMaxValue), centerY + lineHalf, paint);
        canvas.drawCircle(toScreenX(normalizedMinValue), centerY, padding(), paint);
        canvas.drawCircle(toScreenX(normalizedMaxValue), centerY, padding(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        double touched = toNormalized(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingMin = Math.abs(touched - normalizedMinValue) < Math.abs(touched - normalizedMaxValue)
                        || (touched < normalizedMinValue);
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingMin == null) {
                    return false;
                }
                move(touched);
                if (notifyWhileDragging && actionMoveListener != null) {
                    actionMoveListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingMin == null) {
                    return false;
                }
                move(touched);
                draggingMin = null;
                if (actionUpListener != null) {
                    actionUpListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                }
                return true;
            default:
                return false;
        }
    }

    private void move(double touched) {
        if (draggingMin) {
            normalizedMinValue = Math.min(touched, normalizedMaxValue);
        } else {
            normalizedMaxValue = Math.max(touched, normalizedMinValue);
        }
        invalidate();
    }
}
