/*
 * Leaves a gap after every item except the last and fills that gap with the divider colour.
 * getItemOffsets reserves the gap, on the right edge for VERTICAL and at the bottom for any other
 * value. onDraw walks the attached children and paints a rectangle of dividerHeight pixels in the
 * same place, spanning the list's padded height or width. The context argument is not used.
 */
package com.jaltevio.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given height and colour between items. HORIZONTAL (0) puts it under each
 * row of a vertical list; VERTICAL puts it right of each item.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Compared only with LinearLayoutManager.VERTICAL. Every other value, HORIZONTAL included,
     * gets lines under the items.
     */
    private final int orientation;
    /**
     * Thickness in pixels. It is the line's width when the orientation is VERTICAL.
     */
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No line after the last item.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            // The last item gets no gap, matching onDraw, which skips it.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // VERTICAL reserves space to the right of the item.
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With ten items, position 9 gets no line.
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == last) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts past the child's right margin, so the line fills exactly the gap that
                // getItemOffsets reserved outside that margin.
                int left = child.getRight() + params.rightMargin;
                // Spans the list's height inside its top and bottom padding.
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // Starts below the child's bottom margin, where the reserved gap begins.
                int top = child.getBottom() + params.bottomMargin;
                // Spans the list's width inside its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerHeight, paint);
            }
        }
    }
}
