/*
 * Keeps a current index into the adapter plus a pixel offset, and draws the rows around the middle
 * band shifted by that offset. Dragging and flinging both feed scrollBy. scrollBy moves the offset
 * and steps the current item each time the offset passes half a row, reporting each step to the
 * listeners. computeScroll drives flings and, once motion stops with an offset left over, runs a
 * 200 ms snap back to zero. setCurrentItem and setViewAdapter stop any scroll and clear the
 * offset.
 */
package com.jaltevio.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.jaltevio.android.ui.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: draws the visible items with the current one in the middle band. Dragging,
 * flinging or tapping a row above or below changes the current item; every change is reported to
 * the changing listeners.
 */
public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copied before each notification, so a listener may add another listener during its own
     * callback.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Scroller scroller;
    /**
     * Movement smaller than this after a press still counts as a tap.
     */
    private final int touchSlop;
    private final float density;
    private ArrayWheelAdapter<?> adapter;
    /**
     * Sets both the measured height, at 40dp per row, and the row height used for drawing.
     */
    private int visibleItems = 5;
    private int currentItem;
    /** Pixels the items are moved down from their rest position, within half an item. */
    private float offset;
    /**
     * The press position, used only for the slop test.
     */
    private float downY;
    /**
     * The previous event's y, so each move scrolls by the distance since the last event.
     */
    private float lastY;
    private boolean dragging;
    /**
     * Set while the snap animation runs. The next idle computeScroll then clears any leftover
     * offset instead of starting another snap.
     */
    private boolean justifying;
    /**
     * The Scroller reports absolute positions while scrollBy takes deltas, so the last position is
     * kept to turn one into the other.
     */
    private int lastScrollY;
    private VelocityTracker velocityTracker;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        // 18sp text, scaled with the user's font size setting.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Stops any fling so it cannot keep stepping through the new items. The current index is
        // left as it was.
        scroller.forceFinished(true);
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = 0;
        // Goes through changeItem, so the index is clamped and listeners hear of it only if it
        // actually changed.
        changeItem(index);
        invalidate();
    }

    private int count() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private void changeItem(int index) {
        // With no items, nothing changes and currentItem keeps its old value.
        if (count() == 0) {
            return;
        }
        // Clamps into range: with 10 items, index 12 becomes 9 and index -3 becomes 0.
        index = Math.max(0, Math.min(index, count() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    private float itemHeight() {
        // For example, a height of 200 with 5 visible items gives 40px rows. The max guards
        // against a count of zero.
        return (float) getHeight() / Math.max(1, visibleItems);
    }

    /** Moves the items by dy pixels, stepping the current item whenever half an item is passed.
     * Returns true when stopped at the first or last item. */
    private boolean scrollBy(float dy) {
        float h = itemHeight();
        offset += dy;
        // A positive dy, from a finger moving down, brings earlier items to the middle. With 40px
        // rows, an offset of 15 plus dy 10 is 25, which passes 20, so the offset becomes -15 and
        // the previous item becomes current.
        while (offset > h / 2 && currentItem > 0) {
            offset -= h;
            changeItem(currentItem - 1);
        }
        while (offset < -h / 2 && currentItem < count() - 1) {
            offset += h;
            changeItem(currentItem + 1);
        }
        // True when pulled past the first item or pushed past the last. The offset is zeroed so
        // the list stops at that end, and the caller can end a fling.
        boolean atEnd = (currentItem == 0 && offset > 0) || (currentItem >= count() - 1 && offset < 0);
        if (atEnd) {
            offset = 0;
        }
        invalidate();
        return atEnd;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 100dp wide and 40dp per visible row unless the parent sets the size.
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec),
                resolveSize((int) (visibleItems * 40 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel declines the touch, so it passes to other views.
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                justifying = false;
                downY = lastY = event.getY();
                dragging = false;
                // Keeps a scrolling parent from taking over the gesture once it is pressed here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only after the slop is exceeded. Before that, small movements
                // leave the items still.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(event.getY() - lastY);
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity in pixels per second starts a fling from y 0. The wide bounds mean
                    // scrollBy's end check, not the Scroller, is what stops it.
                    velocityTracker.computeCurrentVelocity(1000);
                    lastScrollY = 0;
                    scroller.fling(0, 0, 0, (int) velocityTracker.getYVelocity(), 0, 0,
                            -100000, 100000);
                } else {
                    // A tap moves by the number of rows between the tap and the centre. With a
                    // height of 200 and 40px rows, a tap at y 170 gives (170 − 100) / 40 = 1.75,
                    // which rounds to 2 rows down.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    changeItem(currentItem + rows);
                    offset = 0;
                    // Reports the tap as a click, so click listeners and accessibility services
                    // see it.
                    performClick();
                }
                // Falls through to share the tracker cleanup with cancel.
                invalidate();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Feeds the fling step by step into scrollBy and stops the fling as soon as an end is
            // reached.
            if (scrollBy(y - lastScrollY)) {
                scroller.forceFinished(true);
            }
            lastScrollY = y;
            postInvalidateOnAnimation();
        } else if (!dragging && offset != 0) {
            if (justifying) {
                offset = 0;
                justifying = false;
                invalidate();
            } else {
                // Snap back to the nearest item.
                justifying = true;
                lastScrollY = 0;
                // Scrolls by minus the rounded offset over 200 ms. An offset of 12.4 scrolls by
                // -12, and the remaining 0.4 is cleared by the justifying branch.
                scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
                postInvalidateOnAnimation();
            }
        } else {
            // Nothing left to do, so a later leftover offset starts a new snap.
            justifying = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float center = getHeight() / 2f;
        paint.setColor(Color.parseColor("#d5d5d5"));
        paint.setStrokeWidth(density);
        // Two lines bound the middle band, one row high, around the current item.
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
        // One row beyond each visible edge. With 5 visible rows this draws 7, so rows sliding in
        // during a scroll are already drawn.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the text is centred vertically on each row's y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            CharSequence text = adapter != null ? adapter.getItemText(i) : null;
            // Rows before the first item or after the last have no text and are skipped.
            if (text == null) {
                continue;
            }
            paint.setColor(i == currentItem ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // The row's distance from the current item times the row height, shifted by the scroll
            // offset.
            float y = center + (i - currentItem) * h + offset;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y + baseline, paint);
        }
    }
}
