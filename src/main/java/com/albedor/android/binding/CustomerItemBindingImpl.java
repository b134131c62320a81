/*
 * Fills a customer row's five text views from one customer item. executeBindings snapshots
 * dirtyFlags and reads the item's principal, initial and repayment amounts, status and extField19.
 * It records each decision as an extra bit in its local copy of the flags: empty, "0.00", the
 * status value, or null. Later steps test those bits to choose each view's text. Bit 0x2 is set by
 * invalidateAll, and any bit in the mask 0x3 starts the full pass.
 */
package com.albedor.android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.model.ListCustomersInPageModel;

public class CustomerItemBindingImpl extends CustomerItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * With no id table, mapBindings finds the views only through the layout's binding tags,
     * filling six slots: the root plus the five text views.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView repaymentText;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final LinearLayout userInfo;

    /**
     * All bits set at construction, so a binding is reported pending until its first pass.
     */
    private long dirtyFlags = -1L;

    public CustomerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private CustomerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.userInfo = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been mapped.
        this.userInfo.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.repaymentText = (TextView) bindings[4];
        this.repaymentText.setTag(null);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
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
            // Bit 0x2 falls inside the 0x3 mask that executeBindings tests, so this alone makes
            // every text be recomputed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step; a change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once so the whole pass works on the same item even if it is replaced
        // meanwhile.
        ListCustomersInPageModel.DataDTO.DataDTOItem item = this.item;
        Integer itemCustomerStatus;
        String itemPrincipal;
        Object itemExtField19;
        boolean itemPrincipalIsEmpty;
        boolean itemExtField19IsNull;
        boolean itemInitialAmountIsEmpty;
        boolean itemRepaymentAmountIsEmpty;
        boolean customerStatusIsZero;
        String itemInitialAmount;
        String itemRepaymentAmount;
        int customerStatusValue;

        // Example: principal "0.00", repayment "", initial "1500.00", status 2. Principal sets
        // 0x4000 and then, equal to "0.00", 0x20, so it gets the placeholder. Repayment sets 0x800
        // and then 0x20000, so it gets the placeholder. Initial sets 0x400000 and then 0x100000,
        // so the text is "1500.00". Status sets 0x1000, 0x40000 and 0x80.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item turns every value into null, which the checks below treat as empty or
            // absent.
            if (item != null) {
                itemCustomerStatus = item.getCustomerStatus();
                itemPrincipal = item.getPrincipal();
                itemExtField19 = item.getExtField19();
                itemInitialAmount = item.getInitialAmount();
                itemRepaymentAmount = item.getRepaymentAmount();
            } else {
                itemCustomerStatus = null;
                itemPrincipal = null;
                itemExtField19 = null;
                itemInitialAmount = null;
                itemRepaymentAmount = null;
            }
            // safeUnbox turns a null status into 0, so a missing status follows the status-0 path.
            customerStatusValue = ViewDataBinding.safeUnbox(itemCustomerStatus);
            itemPrincipalIsEmpty = TextUtils.isEmpty(itemPrincipal);
            itemExtField19IsNull = itemExtField19 == null;
            itemInitialAmountIsEmpty = TextUtils.isEmpty(itemInitialAmount);
            itemRepaymentAmountIsEmpty = TextUtils.isEmpty(itemRepaymentAmount);
            // Records empty versus non-empty per value: principal 0x8000 or 0x4000, extField19
            // null 0x200 or 0x100, initial 0x800000 or 0x400000, repayment 0x800 or 0x400, status
            // zero 0x2000 or 0x1000.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemPrincipalIsEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemExtField19IsNull ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemInitialAmountIsEmpty ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemRepaymentAmountIsEmpty ? 0x800L : 0x400L;
            }
            customerStatusIsZero = customerStatusValue == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= customerStatusIsZero ? 0x2000L : 0x1000L;
            }
        } else {
            itemRepaymentAmount = null;
            customerStatusValue = 0;
            itemCustomerStatus = null;
            itemPrincipal = null;
            itemInitialAmount = null;
            customerStatusIsZero = false;
            itemExtField19 = null;
            itemPrincipalIsEmpty = false;
            itemExtField19IsNull = false;
            itemInitialAmountIsEmpty = false;
            itemRepaymentAmountIsEmpty = false;
        }
        // amounts that are empty or "0.00" get the placeholder text
        boolean repaymentAmountMissing;
        // Only non-empty amounts (bits 0x400, 0x4000, 0x400000) reach the "0.00" comparison; empty
        // ones are marked missing further down.
        if ((dirtyFlags & 0x400L) != 0 && itemRepaymentAmount != null) {
            repaymentAmountMissing = itemRepaymentAmount.equals("0.00");
        } else {
            repaymentAmountMissing = false;
        }
        boolean principalMissing;
        if ((dirtyFlags & 0x4000L) != 0 && itemPrincipal != null) {
            principalMissing = itemPrincipal.equals("0.00");
        } else {
            principalMissing = false;
        }
        boolean initialAmountMissing;
        if ((dirtyFlags & 0x400000L) != 0 && itemInitialAmount != null) {
            initialAmountMissing = itemInitialAmount.equals("0.00");
        } else {
            initialAmountMissing = false;
        }
        String extField19Text;
        // A non-null extField19 is turned into text with String.valueOf and compared with "0";
        // e.g. an Integer 0 gives "0" and sets bit 0x8.
        if ((dirtyFlags & 0x100L) != 0) {
            String extField19String = String.valueOf(itemExtField19);
            boolean extField19IsZero;
            if (extField19String != null) {
                extField19IsZero = extField19String.equals("0");
            } else {
                extField19IsZero = false;
            }
            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= extField19IsZero ? 0x8L : 0x4L;
            }
            extField19Text = extField19IsZero ? "" : "";
        } else {
            extField19Text = null;
        }
        boolean customerStatusIsOne;
        // Only a non-zero status (bit 0x1000) is tested against 1; the status is read from the
        // item again.
        if ((dirtyFlags & 0x1000L) != 0) {
            customerStatusValue = ViewDataBinding.safeUnbox(item != null ? item.getCustomerStatus() : itemCustomerStatus);
            customerStatusIsOne = customerStatusValue == 1;
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= customerStatusIsOne ? 0x80000L : 0x40000L;
            }
        } else {
            customerStatusIsOne = false;
        }
        // Empty values are folded into the missing flags, and the final choice per amount is
        // recorded: repayment 0x20000 or 0x10000, principal 0x20 or 0x10, initial 0x200000 or
        // 0x100000.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemExtField19IsNull) {
                extField19Text = "";
            }
            if (itemRepaymentAmountIsEmpty) {
                repaymentAmountMissing = true;
            }
            if (itemPrincipalIsEmpty) {
                principalMissing = true;
            }
            if (itemInitialAmountIsEmpty) {
                initialAmountMissing = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= repaymentAmountMissing ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= principalMissing ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= initialAmountMissing ? 0x200000L : 0x100000L;
            }
        } else {
            extField19Text = null;
            repaymentAmountMissing = false;
            principalMissing = false;
            initialAmountMissing = false;
        }
        // Raw values become text only when the amount was not marked missing; in that case the
        // value is non-empty, so the concatenation never sees null.
        String initialAmountText = (dirtyFlags & 0x100000L) != 0 ? "" + itemInitialAmount : null;
        String principalText = (dirtyFlags & 0x10L) != 0 ? "" + itemPrincipal : null;
        String repaymentAmountText = (dirtyFlags & 0x10000L) != 0 ? "" + itemRepaymentAmount : null;
        String customerStatusLabel;
        // A status that is neither 0 nor 1 (bit 0x40000) is tested for 2 to choose its label.
        if ((dirtyFlags & 0x40000L) != 0) {
            boolean customerStatusIsTwo = customerStatusValue == 2;
            if ((dirtyFlags & 0x40000L) != 0) {
                dirtyFlags |= customerStatusIsTwo ? 0x80L : 0x40L;
            }
            customerStatusLabel = customerStatusIsTwo ? "" : "";
        } else {
            customerStatusLabel = null;
        }
        // Missing amounts replace the text built above with the placeholder.
        if ((dirtyFlags & 0x3L) != 0) {
            if (principalMissing) {
                principalText = "";
            }
            if (repaymentAmountMissing) {
                repaymentAmountText = "";
            }
            if (initialAmountMissing) {
                initialAmountText = "";
            }
        } else {
            initialAmountText = null;
            repaymentAmountText = null;
            principalText = null;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            if (customerStatusIsOne) {
                customerStatusLabel = "";
            }
        } else {
            customerStatusLabel = null;
        }
        // Status 0, which includes a null item or a null status, takes the first branch; any other
        // status uses the label chosen for 1, 2 or other values.
        String customerStatusText = (dirtyFlags & 0x3L) != 0 ? customerStatusIsZero ? "" : customerStatusLabel : null;
        // The repayment amount goes to nameText, the principal to phoneText, the initial amount to
        // amountText, the status text to repaymentText and the extField19 text to statusText.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, repaymentAmountText);
            TextViewBindingAdapter.setText(this.phoneText, principalText);
            TextViewBindingAdapter.setText(this.amountText, initialAmountText);
            TextViewBindingAdapter.setText(this.repaymentText, customerStatusText);
            TextViewBindingAdapter.setText(this.statusText, extField19Text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
