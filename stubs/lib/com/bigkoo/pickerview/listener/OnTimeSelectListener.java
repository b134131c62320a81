/*
 * Small replacement for Android-PickerView (com.bigkoo.pickerview), written for this project:
 * the callback a TimePickerView calls with the chosen date when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
