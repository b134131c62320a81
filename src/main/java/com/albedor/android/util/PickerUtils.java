/*
 * Static factory for TimePickerView dialogs; the private constructor prevents instances, and the
 * class holds no state.
 */
package com.albedor.android.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * Builds the date/time pickers of the follow-up forms and filters.
 */
public class PickerUtils {

    private PickerUtils() {
    }

    /**
     * A picker opened on the current time; type flags the wheels shown (year, month, day, hours,
     * minutes, seconds) and the listener receives the date on confirm.
     */
    public static TimePickerView createTimePicker(Context context, boolean[] type, OnTimeSelectListener listener) {
        // The type array is passed unchanged. For example, {true, true, true, false, false, false}
        // shows year, month and day only.
        return new TimePickerBuilder(context, listener).setType(type).build();
    }
}
