/*
 * Renders a customer item into a list row. setItem stores the item and sets dirty bit 1, and
 * invalidateAll sets bit 2; either one makes executeBindings rebuild four views: the name, the
 * follow-note text, the gender background and the star background. Inside executeBindings, bits 4
 * through 2048 record which side of each condition was taken, and bits 16 and 64 decide when the
 * keep time is turned into a string.
 */
package com.albedor.android.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.ListCustomersInPageModel;

public class IntentionListItemBindingImpl extends IntentionListItemBinding  {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  
  /**
   * Views reached only by id get slots 5 to 10. Slots 0 to 4 are the root and the four views bound
   * to the item.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(com.albedor.android.R.id.iv_header, 5);
    sViewsWithIds.put(com.albedor.android.R.id.tv_over_money, 6);
    sViewsWithIds.put(com.albedor.android.R.id.tv_money, 7);
    sViewsWithIds.put(com.albedor.android.R.id.tv_manually, 8);
    sViewsWithIds.put(com.albedor.android.R.id.tv_status, 9);
    sViewsWithIds.put(com.albedor.android.R.id.iv_call, 10);
  }
  
  /**
   * Bit 1 means the item changed and bit 2 means a full invalidate; the initial all-ones value is
   * replaced by 2 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public IntentionListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  
  @Override
  public void setItem(@Nullable ListCustomersInPageModel.DataDTO.DataDTOItem item) {
    this.mItem = item;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    } 
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      // Reading and clearing under the lock means a setItem during the rebind sets bit 1 again and
      // triggers another pass instead of being lost.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ListCustomersInPageModel.DataDTO.DataDTOItem dataDTOItem = mItem;
    boolean showDash = false;
    String keepTimeText = null;
    String customerName;
    Object lastRobotKeepTime;
    boolean nameEmpty;
    boolean keepTimeNull;
    Drawable starDrawable;
    Drawable genderDrawable;
    if ((l & 0x3L) != 0L) {
      Integer integer = null;
      String customerSex = null;
      customerName = null;
      lastRobotKeepTime = null;
      if (dataDTOItem != null) {
        integer = dataDTOItem.getKeyCustomer();
        customerName = dataDTOItem.getCustomerName();
        lastRobotKeepTime = dataDTOItem.getLastRobotKeepTime();
        customerSex = dataDTOItem.getCustomerSex();
      } 
      // safeUnbox turns a null key flag into 0, so a missing value shows the same star as an
      // explicit 0.
      int keyCustomer = safeUnbox(integer);
      nameEmpty = TextUtils.isEmpty(customerName);
      keepTimeNull = lastRobotKeepTime == null;
      if ((l & 0x3L) != 0L) {
        if (nameEmpty) {
          l |= 2048L;
        } else {
          l |= 1024L;
        } 
      }
      if ((l & 0x3L) != 0L) {
        if (keepTimeNull) {
          l |= 32L;
        } else {
          l |= 16L;
        } 
      } 
      boolean male = false;
      // Only an exact match with this literal picks icon_male; null or any other value gives
      // icon_female.
      if (customerSex != null)
        male = customerSex.equals("男"); 
      if ((l & 0x3L) != 0L) {
        if (male) {
          l |= 8L;
        } else {
          l |= 4L;
        } 
      }
      boolean keyCustomerZero = false;
      if (keyCustomer == 0)
        keyCustomerZero = true; 
      Context context;
      int i;
      if (male) {
        context = this.genderIcon.getContext();
        i = com.albedor.android.R.drawable.icon_male;
      } else {
        context = this.genderIcon.getContext();
        i = com.albedor.android.R.drawable.icon_female;
      } 
      genderDrawable = AppCompatResources.getDrawable(context, i);
      if ((l & 0x3L) != 0L)
        if (keyCustomerZero) {
          l |= 512L;
        } else {
          l |= 256L;
        }  
      // A key value of 0 selects icon_star_2, and any other number, say 3, selects icon_star.
      if (keyCustomerZero) {
        context = this.starIcon.getContext();
        i = com.albedor.android.R.drawable.icon_star_2;
      } else {
        context = this.starIcon.getContext();
        i = com.albedor.android.R.drawable.icon_star;
      } 
      starDrawable = AppCompatResources.getDrawable(context, i);
    } else {
      starDrawable = null;
      genderDrawable = null;
      customerName = null;
      lastRobotKeepTime = null;
      nameEmpty = false;
      keepTimeNull = false;
    } 
    String keepTimeString;
    boolean keepTimeEmpty;
    // Bit 16 is set only for a non-null keep time; a keep time of 45 gives "45" and keepTimeEmpty
    // false.
    if ((l & 0x10L) != 0L) {
      keepTimeString = String.valueOf(lastRobotKeepTime);
      keepTimeEmpty = TextUtils.isEmpty(keepTimeString);
    } else {
      keepTimeString = null;
      keepTimeEmpty = false;
    } 
    if ((l & 0x3L) != 0L) {
      if (nameEmpty) {
        customerName = "";
      } 
    } else {
      customerName = null;
    } 
    // The dash is chosen when the keep time is null or prints as an empty string. Otherwise bit 64
    // is set and the printed value is used, so 45 shows as "45" and null shows as "-".
    if ((l & 0x3L) != 0L) {
      boolean bool = true;
      if (!keepTimeNull)
        bool = keepTimeEmpty; 
      if ((l & 0x3L) != 0L)
        if (bool) {
          l |= 128L;
        } else {
          l |= 64L;
        }  
      showDash = bool;
    } 
    // Bit 64 is only set when the keep time is non-null, which also set bit 16, so this repeats
    // the same string.
    if ((l & 0x40L) != 0L)
      keepTimeString = String.valueOf(lastRobotKeepTime); 
    if ((l & 0x3L) != 0L) {
      keepTimeText = showDash ? "-" : keepTimeString;
    } 
    if ((l & 0x3L) != 0L) {
      ViewBindingAdapter.setBackground(this.genderIcon, genderDrawable);
      ViewBindingAdapter.setBackground(this.starIcon, starDrawable);
      TextViewBindingAdapter.setText(this.tvFollowNotes, keepTimeText);
      TextViewBindingAdapter.setText(this.tvName, customerName);
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  private IntentionListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Slots 1 to 4 hold the gender icon, name, star icon and follow-note text; these are the
    // item-bound views whose tags are cleared below.
    super(bindingComponent, root, 0, (ImageView)bindings[10], (ImageView)bindings[5], (ImageView)bindings[1], (ImageView)bindings[3], (RelativeLayout)bindings[0], (TextView)bindings[8], (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[2], (TextView)bindings[6], (TextView)bindings[9]);
    this.genderIcon.setTag(null);
    this.starIcon.setTag(null);
    this.rootLayout.setTag(null);
    this.tvFollowNotes.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.item == variableId) {
      setItem((ListCustomersInPageModel.DataDTO.DataDTOItem) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
