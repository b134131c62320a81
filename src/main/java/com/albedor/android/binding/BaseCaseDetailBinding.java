/*
 * Abstract binding base for a case-detail layout that holds public references to two containers,
 * the root container, a phone RecyclerView and two phone text views, so screen code can reach them
 * without lookups.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCaseDetailBinding extends ViewDataBinding {

    public final LinearLayout caseContainer;
    public final LinearLayout customerContainer;
    public final RecyclerView phoneList;
    public final LinearLayout rootContainer;
    public final TextView customerPhone;
    public final TextView mainPhone;

    /**
     * Subclasses cast each view out of their mapped binding array before calling this; the
     * constructor only stores references and leaves tag clearing and rebinding to the subclass.
     */
    protected BaseCaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout caseContainer
        , android.widget.LinearLayout customerContainer
        , androidx.recyclerview.widget.RecyclerView phoneList
        , android.widget.LinearLayout rootContainer
        , android.widget.TextView customerPhone
        , android.widget.TextView mainPhone
        , android.widget.TextView title1
        , android.widget.TextView title2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.caseContainer = caseContainer;
        this.customerContainer = customerContainer;
        this.phoneList = phoneList;
        this.rootContainer = rootContainer;
        this.customerPhone = customerPhone;
        this.mainPhone = mainPhone;
    }
}
