/*
 * Binds one customer row from a DataDTOItem to its list-item views. setItem and invalidateAll mark
 * bits in mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits
 * under the instance lock. When bit 1 or 2 is set, it reads the item's answer time, key-customer
 * flag, name and sex, picks drawables and fallback strings, and writes them to the views. The
 * private constructor receives the twelve slots filled by mapBindings, hands them to the
 * superclass, clears tags and requests the first full rebind.
 */
package com.albedor.android.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.ListCustomersInPageModel;

public class CustomerInfoBindingImpl extends CommonListItemBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots 5 to 11; slots 0 to 4 are not in this map, which together
     * gives the 12 slots requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_header, 5);
        sViewsWithIds.put(R.id.tv_over_money, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_manually, 8);
        sViewsWithIds.put(R.id.tv_status, 9);
        sViewsWithIds.put(R.id.tv_status_des, 10);
        sViewsWithIds.put(R.id.iv_call, 11);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    public CustomerInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(ListCustomersInPageModel.DataDTO.DataDTOItem item) {
        // The item is stored before the dirty bit is raised, so the pass triggered by
        // requestRebind reads the new item; bit 1 is ORed in under the lock so it merges with any
        // bits already pending.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are copied and cleared in one locked step, so a setItem arriving while the
            // views below are updated raises a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ListCustomersInPageModel.DataDTO.DataDTOItem itemValue = this.item;
        boolean propertyOne = false;
        boolean propertyTwo = false;
        String customerName = null;
        String textValueString = null;
        Drawable maleOrFemale = null;
        Drawable moreIconDrawable = null;

        // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll, and either one forces
        // every view below to be recomputed. A null item still goes through this block: the
        // strings stay null, the customer is treated as not male and not a key customer, so the
        // row shows "-", an empty name, icon_female and icon_star_2.
        long nameDirtyFlags = dirtyFlags & 3;
        if (nameDirtyFlags != 0) {
            Integer keyCustomer = null;
            String textValue = null;
            if (itemValue != null) {
                textValueString = itemValue.getLastArtificialAnswerTime();
                keyCustomer = itemValue.getKeyCustomer();
                customerName = itemValue.getCustomerName();
                textValue = itemValue.getCustomerSex();
            }

            propertyOne = TextUtils.isEmpty(textValueString);
            // safeUnbox turns a null Integer into 0, so a missing key-customer flag counts as not
            // a key customer.
            boolean notKeyCustomer = ViewDataBinding.safeUnbox(keyCustomer) == 0;
            propertyTwo = TextUtils.isEmpty(customerName);

            if (nameDirtyFlags != 0) {
                dirtyFlags |= propertyOne ? 8L : 4L;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= propertyTwo ? 512L : 256L;
            }

            // "\u7537" means male
            boolean isMale = textValue != null && textValue.equals("\u7537");
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isMale ? 32L : 16L;
            }
            // Only an exact match of the sex string against the literal above gives icon_male;
            // null, empty or any other value falls to icon_female. Both drawables are loaded with
            // callIcon's context.
            maleOrFemale = isMale ? AppCompatResources.getDrawable(this.callIcon.getContext(), R.drawable.icon_male)
                    : AppCompatResources.getDrawable(this.callIcon.getContext(), R.drawable.icon_female);
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= notKeyCustomer ? 128L : 64L;
            }
            // Example: keyCustomer 1 gives notKeyCustomer false and icon_star; keyCustomer 0 or
            // null gives icon_star_2.
            moreIconDrawable = AppCompatResources.getDrawable(this.moreIcon.getContext(), notKeyCustomer ? R.drawable.icon_star_2 : R.drawable.icon_star);
        }

        String nameText = null;
        String amountText = null;

        long nameVisibilityDirtyFlags = dirtyFlags & 3;
        if (nameVisibilityDirtyFlags != 0) {
            // An empty or null answer time shows "-", while an empty or null customer name shows
            // an empty string; for example a null time and name "A" yield "-" and "A".
            nameText = propertyOne ? "-" : textValueString;
            amountText = propertyTwo ? "" : customerName;
        }

        if (nameVisibilityDirtyFlags != 0) {
            // Views are only touched when bit 1 or 2 was pending, so a pass with no such bits
            // leaves them as they are.
            ImageViewBindingAdapter.setImageDrawable(this.callIcon, maleOrFemale);
            ImageViewBindingAdapter.setImageDrawable(this.moreIcon, moreIconDrawable);
            TextViewBindingAdapter.setText(this.nameText, nameText);
            TextViewBindingAdapter.setText(this.amountText, amountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any dirty bit is set, including the all-ones start value, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is assigned rather than ORed, which replaces any pending bits; it still falls
            // inside mask 3, so the next pass rewrites every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    private CustomerInfoBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the order the superclass constructor declares its views, not in slot
        // order; reordering them would cast a view to the wrong field or type.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // Tags are cleared only after the superclass has stored the views; setRootTag then links
        // this binding to the root view.
        this.callIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // Requested last so the first pass runs only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; any other id returns false so the caller knows the variable
        // does not belong to this layout.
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
