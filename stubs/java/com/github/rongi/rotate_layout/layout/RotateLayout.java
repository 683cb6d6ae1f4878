// Stand-in for rotate-layout (com.github.rongi.rotate_layout): shows its one child turned by app:angle degrees
// (multiples of 90 swap width and height) and maps touches back onto it.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class RotateLayout extends ViewGroup {
    private int angle;

    public RotateLayout(Context context) {
        this(context, null);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("angle".equals(attrs.getAttributeName(i))) {
                setAngle(attrs.getAttributeIntValue(i, 0));
            }
        }
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = ((angle % 360) + 360) % 360;
        requestLayout();
        invalidate();
    }

    public View getView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean swapped() {
        return angle % 180 == 90;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getView();
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Only multiples of 90 change the measured size here, while the library turns its child by
        // any angle and measures the rotated bounds.
        if (swapped()) {
            measureChild(child, heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredHeight(), widthMeasureSpec),
                    resolveSize(child.getMeasuredWidth(), heightMeasureSpec));
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                    resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getView();
        if (child == null) {
            return;
        }
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (angle == 0) {
            return super.dispatchTouchEvent(event);
        }
        MotionEvent rotated = MotionEvent.obtain(event);
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        rotated.transform(matrix);
        boolean handled = super.dispatchTouchEvent(rotated);
        rotated.recycle();
        return handled;
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        invalidate();
        return super.invalidateChildInParent(location, dirty);
    }
}
