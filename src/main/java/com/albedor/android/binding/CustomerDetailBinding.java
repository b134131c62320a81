/*
 * Fills a customer-detail screen from one list item. setItem stores the item and marks bit 0x1
 * dirty, invalidateAll marks bit 0x2, and requestRebind leads to executeBindings, which reads
 * name, sex, overdue time and the key-customer value from the item. Those values choose the sex
 * icons and star icons for two pairs of ImageViews, and the same name and overdue text go to two
 * pairs of TextViews. mDirtyFlags is shared by the setters and executeBindings and is only read or
 * written under the instance lock.
 */
package com.albedor.android.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.ListCustomersInPageModel;

public class CustomerDetailBinding extends FragmentDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 22 view ids to slots 9 through 30 of the 31-slot array; slots 0 to 8 are not listed and
     * hold the root and the eight views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_detail_header, 9);
        sViewsWithIds.put(R.id.iv_detail_back, 10);
        sViewsWithIds.put(R.id.tv_main_title, 11);
        sViewsWithIds.put(R.id.ll_slide, 12);
        sViewsWithIds.put(R.id.rl_card, 13);
        sViewsWithIds.put(R.id.iv_header, 14);
        sViewsWithIds.put(R.id.tv_phone_number, 15);
        sViewsWithIds.put(R.id.tv_over_amount_title, 16);
        sViewsWithIds.put(R.id.tv_over_amount, 17);
        sViewsWithIds.put(R.id.tv_over_time_title, 18);
        sViewsWithIds.put(R.id.tv_call_status, 19);
        sViewsWithIds.put(R.id.rl_card2, 20);
        sViewsWithIds.put(R.id.iv_header2, 21);
        sViewsWithIds.put(R.id.tv_phone_number2, 22);
        sViewsWithIds.put(R.id.tv_over_amount_title2, 23);
        sViewsWithIds.put(R.id.tv_over_amount2, 24);
        sViewsWithIds.put(R.id.tv_over_time_title2, 25);
        sViewsWithIds.put(R.id.tv_call_status2, 26);
        sViewsWithIds.put(R.id.tl_layout, 27);
        sViewsWithIds.put(R.id.vp_detail, 28);
        sViewsWithIds.put(R.id.tv_detail_follow, 29);
        sViewsWithIds.put(R.id.tv_detail_call, 30);
    }
    private final RelativeLayout root;

    /**
     * Bit 0x1 means the item changed and 0x2 means a full invalidate; the initial all-ones value
     * keeps hasPendingBindings true until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    public CustomerDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns a 31-slot Object array that
        // the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CustomerDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.albedor.android.view.DfRelativeLayout) bindings[13]
            , (com.albedor.android.view.DfRelativeLayout) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[28]
            );
        // Clears the tags of the root and of the eight views that executeBindings writes, once all
        // slots are cast; setRootTag then records this binding on the root view.
        this.ivSex.setTag(null);
        this.ivSexNext.setTag(null);
        this.ivKeyCustomerNext.setTag(null);
        this.ivKeyCustomer.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.tvName.setTag(null);
        this.tvNameNext.setTag(null);
        this.caseExtraValue.setTag(null);
        this.caseExtraValueNext.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, so the first executeBindings binds even if setItem is
        // never called; a null item then gives null names, empty overdue text and the female and
        // icon_star_2 icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(com.albedor.android.model.ListCustomersInPageModel.DataDTO.DataDTOItem Item) {
        // The item is stored first, then bit 0x1 is OR-ed in under the lock, so a pending bit such
        // as 0x2 is kept rather than overwritten.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the bound item
        notifyPropertyChanged(2);
        // Schedules executeBindings; repeated setItem calls before the pass only OR the same bit
        // in again.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so changes that arrive during the pass set
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListCustomersInPageModel.DataDTO.DataDTOItem item = this.item;
        String itemCustomerName = null;
        String itemCustomerSex = null;
        Integer itemOverdueTime = null;
        Integer itemKeyCustomer = null;
        boolean itemCustomerSexMale = false;
        boolean itemOverdueTimeZero = false;
        boolean itemKeyCustomerOne = false;
        Drawable sexIconDrawable = null;
        Drawable sexIcon2Drawable = null;
        Drawable starIconDrawable = null;
        Drawable starIcon2Drawable = null;
        String overdueTextValue = null;

        // Every bound view depends on the item, so either 0x1 or 0x2 triggers a full recompute of
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item every read stays null; safeUnbox below turns a null Integer
                // into 0, so overdueTime counts as zero and keyCustomer as not 1.
                if (item != null) {
                    // read item.overdueTime
                    itemOverdueTime = item.getOverdueTime();
                    // read item.customerName
                    itemCustomerName = item.getCustomerName();
                    // read item.customerSex
                    itemCustomerSex = item.getCustomerSex();
                    // read item.keyCustomer
                    itemKeyCustomer = item.getKeyCustomer();
                }


                // read item.overdueTime == 0 (a missing value counts as 0)
                itemOverdueTimeZero = ViewDataBinding.safeUnbox(itemOverdueTime) == 0;
                // read item.keyCustomer == 1
                itemKeyCustomerOne = ViewDataBinding.safeUnbox(itemKeyCustomer) == 1;
                // read item.customerSex.equals("男")
                if (itemCustomerSex != null) {
                    // Only reached when the sex string is non-null; any other string, or null,
                    // leaves the flag false and selects icon_female.
                    itemCustomerSexMale = itemCustomerSex.equals("男");
                }

            if ((dirtyFlags & 0x3L) != 0) {
                if(itemCustomerSexMale) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read (item.customerSex.equals("男")) ? @drawable/icon_male : @drawable/icon_female
                sexIconDrawable = itemCustomerSexMale ? AppCompatResources.getDrawable(ivSex.getContext(), R.drawable.icon_male) : AppCompatResources.getDrawable(ivSex.getContext(), R.drawable.icon_female);
                // read (item.customerSex.equals("男")) ? @drawable/icon_male : @drawable/icon_female
                sexIcon2Drawable = itemCustomerSexMale ? AppCompatResources.getDrawable(ivSexNext.getContext(), R.drawable.icon_male) : AppCompatResources.getDrawable(ivSexNext.getContext(), R.drawable.icon_female);

            // Bit 0x200 marks a zero overdue time and 0x100 a nonzero one; 0x100 decides below
            // whether the number is turned into text.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemOverdueTimeZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if(itemKeyCustomerOne) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read (item.keyCustomer == 1) ? @drawable/icon_star : @drawable/icon_star_2
                starIconDrawable = itemKeyCustomerOne ? AppCompatResources.getDrawable(ivKeyCustomer.getContext(), R.drawable.icon_star) : AppCompatResources.getDrawable(ivKeyCustomer.getContext(), R.drawable.icon_star_2);
                // read (item.keyCustomer == 1) ? @drawable/icon_star : @drawable/icon_star_2
                starIcon2Drawable = itemKeyCustomerOne ? AppCompatResources.getDrawable(ivKeyCustomerNext.getContext(), R.drawable.icon_star) : AppCompatResources.getDrawable(ivKeyCustomerNext.getContext(), R.drawable.icon_star_2);
        }
        // read ("" + item.overdueTime)
        if ((dirtyFlags & 0x100L) != 0) {
            // For an overdueTime of 5 this gives "5"; a null value never reaches the
            // concatenation, because it unboxes to 0 and takes the zero branch instead.
            overdueTextValue = itemOverdueTime + "";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read (item.overdueTime == 0) ? "" : ("" + item.overdueTime)
            if (itemOverdueTimeZero) {
                // A zero or missing overdue time shows as empty text, so the field never displays
                // 0.
                overdueTextValue = "";
            }
        }
        else {
            // Nothing is dirty, so the value stays null and no view is touched below.
            overdueTextValue = null;
        }

        // Writes both copies of each value: icons through setBackground on the image views, and
        // the same name and overdue text on both text pairs.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.ivSex, sexIconDrawable);
            ViewBindingAdapter.setBackground(this.ivSexNext, sexIcon2Drawable);
            ViewBindingAdapter.setBackground(this.ivKeyCustomerNext, starIcon2Drawable);
            ViewBindingAdapter.setBackground(this.ivKeyCustomer, starIconDrawable);
            TextViewBindingAdapter.setText(this.tvName, itemCustomerName);
            TextViewBindingAdapter.setText(this.tvNameNext, itemCustomerName);
            TextViewBindingAdapter.setText(this.caseExtraValue, overdueTextValue);
            TextViewBindingAdapter.setText(this.caseExtraValueNext, overdueTextValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable is accepted; the value is cast to DataDTOItem, so a wrong type
        // throws ClassCastException, and any other id returns false.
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
