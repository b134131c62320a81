/*
 * Holds a RelativeLayout web container and a nested ImageTextBarBinding, both stored from the
 * constructor so callers reach them as public final fields; the base class receives the remaining
 * arguments.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageAltBinding extends ViewDataBinding {
    public final RelativeLayout webLayout;

    public final ImageTextBarBinding actionBar;

    protected WebPageAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout webLayout, ImageTextBarBinding actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webLayout = webLayout;
        this.actionBar = actionBar;
    }
}
