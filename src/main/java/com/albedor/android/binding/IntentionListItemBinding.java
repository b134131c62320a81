/*
 * Base holder for one customer row in a list, keeping eleven views as public final fields and the
 * current customer item in mItem. Screen code inflates a row through inflate, which uses
 * intention_list_item_layout and the default binding component, then calls setItem. The subclass
 * turns that item into the name, follow-note text, gender icon and star icon. The other views,
 * such as callIcon and tvPush, are not touched by setItem.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.model.ListCustomersInPageModel;

public abstract class IntentionListItemBinding extends ViewDataBinding {

  /**
   * Holds the last item given to setItem and may be null. A null item shows an empty name, a dash
   * for the follow note, and the icon_female and icon_star_2 icons.
   */
  protected ListCustomersInPageModel.DataDTO.DataDTOItem mItem;
  
  @NonNull
  public final ImageView callIcon;
  
  @NonNull
  public final ImageView headIcon;
  
  @NonNull
  public final ImageView genderIcon;
  
  @NonNull
  public final ImageView starIcon;
  
  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final TextView manuallyText;

  @NonNull
  public final TextView tvFollowNotes;
  
  @NonNull
  public final TextView moneyText;
  
  @NonNull
  public final TextView tvName;
  
  @NonNull
  public final TextView overMoneyText;
  
  @NonNull
  public final TextView tvPush;
  
  protected IntentionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView callIcon, ImageView headIcon, ImageView genderIcon, ImageView starIcon, RelativeLayout rootLayout, TextView manuallyText, TextView tvFollowNotes, TextView moneyText, TextView tvName, TextView overMoneyText, TextView tvPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callIcon = callIcon;
    this.headIcon = headIcon;
    this.genderIcon = genderIcon;
    this.starIcon = starIcon;
    this.rootLayout = rootLayout;
    this.manuallyText = manuallyText;
    this.tvFollowNotes = tvFollowNotes;
    this.moneyText = moneyText;
    this.tvName = tvName;
    this.overMoneyText = overMoneyText;
    this.tvPush = tvPush;
  }
  
  @NonNull
  public static IntentionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static IntentionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.intention_list_item_layout, root, attachToRoot, component);
  }
  
  /**
   * Implementations store the item and schedule a rebind, so the row views change on the next
   * executeBindings rather than during this call.
   */
  public abstract void setItem(@Nullable ListCustomersInPageModel.DataDTO.DataDTOItem item);
}
