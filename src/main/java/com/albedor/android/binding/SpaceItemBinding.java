/*
 * Binds one company entry to a space list row. setCompanyItem stores the entry in the inherited
 * companyItem field, sets dirty bit 0x1, notifies listeners with property id 1 and requests a
 * rebind. executeBindings then reads the name, description and id, records whether each is empty
 * as extra bits in a local copy of the flags, and writes the chosen texts. setVariable routes
 * BR.companyItem to setCompanyItem, so generic variable setting takes the same path.
 */
package com.albedor.android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.CompanyInfoModel;

public class SpaceItemBinding extends SpaceListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Puts the header, id and remark views into slots 4–6 of the 7-slot array; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rl_space_header, 4);
        viewsWithIds.put(R.id.tv_space_id, 5);
        viewsWithIds.put(R.id.tv_space_remark, 6);
    }
    // views
    @NonNull
    private final TextView spaceId;

    private long dirtyFlags = -1L;

    public SpaceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    /**
     * Superclass arguments come from slots 4, 0, 5, 2, 6 and 3, in that order, so a change to the
     * id table must be mirrored here.
     */
    private SpaceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.spaceId = (TextView) bindings[1];
        this.spaceId.setTag(null);
        this.itemLayout.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and bit 0x1 an item change; executeBindings acts
            // when either is inside the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setCompanyItem(@Nullable CompanyInfoModel.DataDTO.CompanyListDTO CompanyItem) {
        // The field is written before the flag is set, so a pass that sees bit 0x1 also reads the
        // new item.
        this.companyItem = CompanyItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags together; a setCompanyItem call during the pass sets bit 0x1
        // again and causes another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CompanyInfoModel.DataDTO.CompanyListDTO companyItem = this.companyItem;
        boolean companyItemCompanyDescriptionIsEmpty = false;
        String companyNameText = null;
        String companyItemCompanyName;
        String companyItemCompanyDescription;
        String companyItemCompanyId;
        boolean companyItemCompanyIdIsEmpty;
        boolean companyItemCompanyNameIsEmpty;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves name, description and id null, so all three take their empty
            // branches below.
            if (companyItem != null) {
                companyItemCompanyName = companyItem.getCompanyName();
                companyItemCompanyDescription = companyItem.getCompanyDescription();
                companyItemCompanyId = companyItem.getCompanyId();
            } else {
                companyItemCompanyId = null;
                companyItemCompanyName = null;
                companyItemCompanyDescription = null;
            }
            // Records emptiness per value: name 0x20 or 0x10, description 0x8 or 0x4, id 0x80 or
            // 0x40.
            companyItemCompanyNameIsEmpty = TextUtils.isEmpty(companyItemCompanyName);
            companyItemCompanyDescriptionIsEmpty = TextUtils.isEmpty(companyItemCompanyDescription);
            companyItemCompanyIdIsEmpty = TextUtils.isEmpty(companyItemCompanyId);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= companyItemCompanyNameIsEmpty? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= companyItemCompanyDescriptionIsEmpty? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= companyItemCompanyIdIsEmpty? 0x80L : 0x40L;
            }
        } else {
            companyItemCompanyId = null;
            companyItemCompanyName = null;
            companyItemCompanyDescription = null;
            companyItemCompanyNameIsEmpty = false;
            companyItemCompanyIdIsEmpty = false;
        }
        String companyDescriptionText;
        if ((dirtyFlags & 0x3L) != 0) {
            // empty name and description are shown as a dash, an empty id as blank
            companyDescriptionText = companyItemCompanyDescriptionIsEmpty ? "-" : companyItemCompanyDescription;
            // Example: name "A1" with a null description shows "A1" and "-"; a null item shows "-"
            // for both.
            companyNameText = companyItemCompanyNameIsEmpty ? "-" : companyItemCompanyName;
            if (companyItemCompanyIdIsEmpty) {
                companyItemCompanyId = "";
            }
        } else {
            companyItemCompanyId = null;
            companyDescriptionText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The company name goes to the spaceId view, the company id to nameText and the
            // description to detailText.
            TextViewBindingAdapter.setText(this.spaceId, companyNameText);
            TextViewBindingAdapter.setText(this.nameText, companyItemCompanyId);
            TextViewBindingAdapter.setText(this.detailText, companyDescriptionText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.companyItem is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (BR.companyItem == variableId) {
            setCompanyItem((CompanyInfoModel.DataDTO.CompanyListDTO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
