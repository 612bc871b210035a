/*
 * Lets the user trace a path over nine circles and reports the visited cells, in order, when the
 * finger lifts. Touch handling adds each cell the finger comes within a circle radius of, and only
 * once. onDraw joins the visited cells with lines, draws a trailing line to the finger while
 * tracing, and colours visited circles. The cell list is shared by touch handling and drawing. It
 * is emptied on each new press and by clearPattern.
 */
package com.jaltevio.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 gesture grid; cells are numbered 0..8 row by row.
 */
public class LockPatternView extends View {

    public interface OnPatternListener {
        void onPatternDetected(List<Integer> cells);
    }

    /**
     * Visit order is kept, and the contains check before each add keeps entries unique, so the
     * list holds at most nine cells.
     */
    private final List<Integer> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Optional; without it, patterns are traced but never reported.
     */
    private OnPatternListener listener;
    /**
     * True between press and release. Only then is the line from the last cell to the finger
     * drawn.
     */
    private boolean drawing;
    private float touchX, touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels of line width for the connecting lines.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host wipe the pattern, for example after a rejected attempt, without waiting for
     * the next press.
     */
    public void clearPattern() {
        cells.clear();
        drawing = false;
        invalidate();
    }

    private float cx(int cell) {
        // Column centres sit at 1/6, 3/6 and 5/6 of the width. Cell 5 is in column 5 % 3 = 2,
        // giving 5/6 of the width.
        return getWidth() * (cell % 3 * 2 + 1) / 6f;
    }

    private float cy(int cell) {
        // Row centres use the same sixths. Cell 5 is in row 5 / 3 = 1, giving 3/6 of the height.
        return getHeight() * (cell / 3 * 2 + 1) / 6f;
    }

    private float radius() {
        // A twelfth of the smaller side. On a 600×600 view the centres are 200 apart and the radii
        // are 50, so circles never overlap and a touch can match at most one cell.
        return Math.min(getWidth(), getHeight()) / 12f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#FD9355"));
        // Lines are drawn before the circles, so the filled circles cover the line ends.
        for (int i = 1; i < cells.size(); i++) {
            canvas.drawLine(cx(cells.get(i - 1)), cy(cells.get(i - 1)), cx(cells.get(i)), cy(cells.get(i)), paint);
        }
        if (drawing && !cells.isEmpty()) {
            int last = cells.get(cells.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, paint);
        }
        // All nine circles are filled with the shared paint, orange when visited and gray
        // otherwise.
        for (int i = 0; i < 9; i++) {
            paint.setColor(cells.contains(i) ? Color.parseColor("#FD9355") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx(i), cy(i), radius(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new pattern and falls through, so the pressed point itself can select
                // its cell.
                cells.clear();
                drawing = true;
                // fall through
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < 9; i++) {
                    // Only cells under the current touch point are added. A fast move can jump
                    // past a cell between two samples without selecting it.
                    if (!cells.contains(i) && Math.hypot(touchX - cx(i), touchY - cy(i)) <= radius()) {
                        cells.add(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A release with no cell touched reports nothing. A single cell is still reported.
                if (listener != null && !cells.isEmpty()) {
                    // Hands over a copy, so the next press's clear does not empty the list the
                    // listener kept.
                    listener.onPatternDetected(new ArrayList<>(cells));
                }
                break;
            default:
                break;
        }
        invalidate();
        // Consuming every event keeps the move and release events coming to this view.
        return true;
    }
}
