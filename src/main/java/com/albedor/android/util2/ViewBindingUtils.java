package com.albedor.android.util2;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Setters used by the generated data-binding classes.
 */
public class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
