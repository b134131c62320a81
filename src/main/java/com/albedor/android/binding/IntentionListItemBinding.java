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

/**
 * Base for one row of the intention list, bound to a single customer item from the paged list
 * model.
 */
public abstract class IntentionListItemBinding extends ViewDataBinding {

  /**
   * Item currently bound. It is null until setItem is called, and may be set back to null.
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
  
  protected IntentionListItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, RelativeLayout paramRelativeLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6) {
    super(paramObject, paramView, paramInt);
    this.callIcon = paramImageView1;
    this.headIcon = paramImageView2;
    this.genderIcon = paramImageView3;
    this.starIcon = paramImageView4;
    this.rootLayout = paramRelativeLayout;
    this.manuallyText = paramTextView1;
    this.tvFollowNotes = paramTextView2;
    this.moneyText = paramTextView3;
    this.tvName = paramTextView4;
    this.overMoneyText = paramTextView5;
    this.tvPush = paramTextView6;
  }
  
  @NonNull
  public static IntentionListItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // Uses the default binding component. The boolean is passed through as attach-to-parent.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static IntentionListItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // Inflates intention_list_item_layout and casts the result. The layout must generate this
    // binding class or the cast fails.
    return ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.intention_list_item_layout, paramViewGroup, paramBoolean, paramObject);
  }
  
  /**
   * Stores the item and schedules a rebind. Null is accepted and binds placeholder values.
   */
  public abstract void setItem(@Nullable ListCustomersInPageModel.DataDTO.DataDTOItem paramDataDTOItem);
}
