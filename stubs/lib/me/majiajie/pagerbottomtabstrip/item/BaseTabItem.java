/*
 * Small replacement for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), written for this
 * project: one tab of the bottom bar, told by the bar whether it is the selected one.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
