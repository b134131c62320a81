/*
 * Receives the response of the customer link query started by SearchFragment.requestCustomerLink
 * and decides how to offer the call. The parsed model is stored on the fragment as
 * customerLinkData before any check, so later dialog and pre-check steps read it from there. Only
 * a response code of 200 goes on. The first link entry then picks the outcome. Status 1 shows a
 * toast. A non-empty phone either asks the view model for masked data, which SearchFragment shows
 * in its own dialog, or opens a CallPhoneDialog with the plain number. Anything else shows a
 * different toast.
 */
package com.albedor.android.fragment.search;

import android.text.TextUtils;

import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.session.SessionManager;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.base.utils.JsonUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

class LinkQueryCallback extends SimpleCallBack<String> {

    final SearchFragment fragment;
    final String dfxId;

    LinkQueryCallback(final SearchFragment fragment, final String dfxId) {
        super();
        this.fragment = fragment;
        this.dfxId = dfxId;
    }

    @Override
    public void onSuccess(final String s) {
        Logger.i(fragment.getPageTitle() + "-> requestQueryCustomerLink-> onSuccess: " + s);
        fragment.customerLinkData = JsonUtils.fromJson(s, QueryCustomerLinkModel.class);
        if (fragment.customerLinkData == null || fragment.customerLinkData.getCode() != 200) {
            return;
        }
        try {
            // The status check comes first, so a blocked entry shows its toast even when it has a
            // phone.
            if (!fragment.customerLinkData.getData().isEmpty()
                    && fragment.customerLinkData.getData().get(0).getStatus() != null && fragment.customerLinkData.getData().get(0).getStatus() == 1) {
                Toaster.show("号码在通讯录中被禁用! ");
            } else if (!fragment.customerLinkData.getData().isEmpty()
                    && !TextUtils.isEmpty(fragment.customerLinkData.getData().get(0).getPhone())) {
                if (SessionManager.getInstance().getDesensitizeMode() ==
                        SessionManager.DesensitizeMode.NUM_MASK_AND_ALLOW_CALL) {
                    fragment.viewModel.requestDesensitizeData(dfxId,
                            fragment.customerLinkData.getData().get(0).getLinkId());
                } else {
                    final String phone = fragment.customerLinkData.getData().get(0).getPhone();
                    final CallPhoneDialog dialog = new CallPhoneDialog(fragment.requireActivity(), phone);
                    dialog.setListener(new DialogCallListener(this, phone, dialog));
                    // Set before show so that the search box's focus listener, when focus comes
                    // back after the dialog, clears the flag instead of reopening the history
                    // panel.
                    fragment.dialogShowing = true;
                    dialog.show();
                }
            } else {
                Toaster.show("电话号码格式有误！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(final ApiException e) {
        Logger.e(fragment.getPageTitle() + "-> requestQueryCustomerLink-> onError: " + e.getMessage());
        e.printStackTrace();
    }
}
