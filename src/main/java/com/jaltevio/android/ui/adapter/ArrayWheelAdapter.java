/*
 * Wraps a fixed array so a wheel picker can ask for its size and each row's text. A null array
 * counts as empty, and the context argument is not kept.
 */
package com.jaltevio.android.ui.adapter;

import android.content.Context;

/**
 * Items of a WheelView, shown with toString().
 */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items != null ? items.length : 0;
    }

    public CharSequence getItemText(int index) {
        // Gives null for any index outside the array or for a null entry, so WheelView's onDraw
        // can ask for rows past either end and skip them.
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return null;
        }
        return items[index].toString();
    }
}
