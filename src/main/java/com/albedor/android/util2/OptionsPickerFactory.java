package com.albedor.android.util2;

import android.content.Context;

import com.albedor.android.util.PickerUtils;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/**
 * The same date/time picker as PickerUtils.createTimePicker, under the name some callers use.
 */
public class OptionsPickerFactory {

    private OptionsPickerFactory() {
    }

    public static TimePickerView createOptionsPicker(Context context, boolean[] type, OnTimeSelectListener listener) {
        return PickerUtils.createTimePicker(context, type, listener);
    }
}
