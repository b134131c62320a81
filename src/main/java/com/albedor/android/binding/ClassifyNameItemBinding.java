/*
 * Declares the chip's two views and its one variable, and offers static inflate methods that
 * return the concrete binding through ViewDataBinding.inflateInternal. Callers change the item
 * only through the abstract setItem, which the implementation uses to mark itself dirty and
 * schedule a rebind.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.view.FollowUpIntentionView.IntentionItem;

/**
 * Base for one intention-class chip (group_classify_name_item): the chip's frame and its label,
 * bound to an IntentionItem.
 */
public abstract class ClassifyNameItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView nameView;

  /**
   * Written only by setItem; a null item binds as an unselected chip with no label.
   */
  @Nullable
  protected IntentionItem mItem;

  protected ClassifyNameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameView = nameView;
  }

  /**
   * The implementation schedules a rebind, so the views change on the next pass rather than
   * immediately.
   */
  public abstract void setItem(@Nullable IntentionItem item);

  @NonNull
  public static ClassifyNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil holds, which is null unless one
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassifyNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates group_classify_name_item and returns the binding the mapper creates
    // for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.group_classify_name_item, root, attachToRoot, component);
  }
}
