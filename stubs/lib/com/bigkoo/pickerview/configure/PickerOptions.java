/*
 * Small replacement for Android-PickerView (com.bigkoo.pickerview), written for this project:
 * the settings a picker reads (its context, the time wheels to show and the confirm listener).
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public int buildType;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Which wheels a time picker shows: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public int startYear = 1900;
    public int endYear = 2100;
    /** Whether the back key closes the picker. */
    public boolean cancelable = true;
    /** Colour laid over the screen around the picker. */
    public int outSideColor = 0x60000000;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
