/*
 * Stores a gesture pattern in private shared preferences as the concatenated cell numbers, and
 * checks later input by comparing the same string form.
 */
package com.jaltevio.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Keeps the gesture pattern as its cell string (e.g. "0124") in prefs "lock_pattern", key "pattern".
 */
public class LockPatternUtils {

    private static final String KEY = "pattern";
    private final SharedPreferences prefs;

    public LockPatternUtils(Context context) {
        prefs = context.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
    }

    private static String patternToString(List<Integer> cells) {
        StringBuilder sb = new StringBuilder();
        for (Integer cell : cells) {
            // No separator is added: cells [0, 1, 2, 4] become "0124".
            sb.append(cell);
        }
        return sb.toString();
    }

    public void saveLockPattern(List<Integer> cells) {
        // commit writes synchronously, so the stored pattern is in place when this returns.
        prefs.edit().putString(KEY, patternToString(cells)).commit();
    }

    public boolean checkPattern(List<Integer> cells) {
        // Returns false when nothing is saved, since equals(null) is false.
        return patternToString(cells).equals(prefs.getString(KEY, null));
    }

    public boolean savedPatternExists() {
        return prefs.getString(KEY, null) != null;
    }
}
