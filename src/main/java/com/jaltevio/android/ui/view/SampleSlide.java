/*
 * A fragment that inflates one layout, whose id is kept in its arguments so the slide can be
 * rebuilt the same way after recreation.
 */
package com.jaltevio.android.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * An intro slide that shows one layout. android:onClick handlers in it resolve on the host activity.
 */
public class SampleSlide extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    /**
     * The id goes into the arguments bundle rather than a field. The framework recreates fragments
     * through the no-argument constructor and restores only their arguments.
     */
    public static SampleSlide newInstance(int layoutResId) {
        SampleSlide slide = new SampleSlide();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Depends on the arguments set by newInstance. A slide created any other way has no layout
        // id to read.
        return inflater.inflate(getArguments().getInt(ARG_LAYOUT_RES_ID), container, false);
    }
}
