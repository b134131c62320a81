/*
 * Shows a customer's contacts in a bottom-sheet list and reports which one the user picked. The
 * constructor stores the model and the index it was opened with. initBase then installs the picker
 * options, and initAll runs the base picker setup, inflates the list, fills the adapter from the
 * model's data and wires the listeners. Closing and picking both post an index on the
 * "follow_up_contact_position" bus channel. Closing reposts the index the sheet was opened with,
 * while picking posts the index of the tapped row.
 */
package com.albedor.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.adapter.FollowUpLinkAdapter;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.session.SessionManager;
import com.albedor.base.bus.LiveDataBus;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;

public class FollowUpContactView extends BasePickerView {

    /**
     * Index the sheet was opened with; close posts it back unchanged, so a listener can tell that
     * no switch happened.
     */
    private int position;
    private QueryCustomerLinkModel customerLinkModel;
    private FollowUpLinkAdapter contactAdapter;

    public FollowUpContactView(Context context, QueryCustomerLinkModel customerLinkModel, int position) {
        super(context);

        this.customerLinkModel = customerLinkModel;
        this.position = position;
        initBase(context);
    }

    private void onCloseClick(View view) {
        LiveDataBus.getInstance().getChannel("follow_up_contact_position", Integer.class).setValue(position);
        dismiss();
    }

    /**
     * The parameter shadows the field, so the tapped row's adapter index is posted, not the
     * opening index.
     */
    private void onContactSelected(int position, QueryCustomerLinkModel.DataDTO item) {
        dismiss();
        LiveDataBus.getInstance().getChannel("follow_up_contact_position", Integer.class).setValue(position);
    }

    private void initBase(Context context) {
        // Picker options carrying this context are in place before initAll runs the base setup
        // calls.
        this.mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        this.mPickerOptions.context = context;

        initAll(context);
    }

    /**
     * Runs after buildContactList because contactAdapter is created there; an earlier call would
     * hit a null adapter.
     */
    private void bindListeners() {
        findViewById(R.id.iv_more_cancel).setOnClickListener(this::onCloseClick);
        contactAdapter.setListener(this::onContactSelected);
    }

    private void initAll(Context context) {
        setDialogOutSideCancelable();
        setOutSideCancelable(false);
        initViews();
        initAnim();
        initEvents();

        buildContactList(context);
        bindListeners();
    }

    private void buildContactList(Context context) {
        // The list layout goes into contentContainer; every findViewById below depends on this
        // inflation having happened first.
        LayoutInflater.from(context).inflate(R.layout.follow_up_contact, this.contentContainer);

        final RelativeLayout rl_title_case = (RelativeLayout) findViewById(R.id.rl_title_case);
        final RelativeLayout rl_title_cus = (RelativeLayout) findViewById(R.id.rl_title_cus);
        // The header is chosen by business mode: "1" shows rl_title_case, and any other value
        // shows rl_title_cus.
        if (SessionManager.getInstance().getBusinessMode().equals("1")) {
            rl_title_case.setVisibility(View.VISIBLE);
            rl_title_cus.setVisibility(View.GONE);
        } else {
            rl_title_case.setVisibility(View.GONE);
            rl_title_cus.setVisibility(View.VISIBLE);
        }

        contactAdapter = new FollowUpLinkAdapter();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_follow_contact);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(contactAdapter);

        // The model's contact list is shown in its own order, so a row's position equals the index
        // into getData() that is posted on pick.
        contactAdapter.submitList(customerLinkModel.getData());
    }

}
