package com.jaltevio.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-position switch: a track with a round thumb. Thumb on the right (setSwitch(true)) is drawn
 * gray, on the left green. A tap asks the listener with the new position; the switch moves only
 * when there is no listener or it returns false (true means the listener handles it).
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean onRight;
    private String[] texts;
    private OnSwitchListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Sets the starting position and the two hints (left, right) used as content description.
     */
    public void initSwitchPoint(boolean isRight, String[] texts) {
        this.texts = texts;
        setSwitch(isRight);
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public void setSwitch(boolean isRight) {
        onRight = isRight;
        if (texts != null && texts.length > 1) {
            setContentDescription(texts[isRight ? 1 : 0]);
        }
        invalidate();
    }

    public boolean isOnRight() {
        return onRight;
    }

    @Override
    public boolean performClick() {
        boolean next = !onRight;
        if (listener == null || !listener.onSwitch(this, next)) {
            setSwitch(next);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec),
                resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        paint.setColor(onRight ? Color.parseColor("#cccccc") : Color.parseColor("#4cd964"));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h / 15f;
        canvas.drawCircle(onRight ? w - r : r, r, r - inset, paint);
    }

    public interface OnSwitchListener {
        boolean onSwitch(SwitchButton v, boolean isSwitch);
    }
}
