/*
 * Handles the reply to the customer link lookup started by
 * IntentionFragment.requestQueryCustomerLink. It stores the parsed model on the fragment, where
 * pre-check and call code later read it. On a 200 reply with entries, the first entry decides:
 * status 1 or a blank phone ends in a toast; masked mode asks the view model for the unmasked
 * number, answered in onDesensitizeData; otherwise a call dialog opens with PhoneSelectListener.
 */
package com.albedor.android.fragment;

import android.text.TextUtils;

import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.session.SessionManager;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.base.utils.JsonUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

class QueryCustomerLinkCallback extends SimpleCallBack<String> {
    final IntentionFragment fragment;
    final String dfxId;

    QueryCustomerLinkCallback(IntentionFragment fragment, String dfxId) {
        this.fragment = fragment;
        this.dfxId = dfxId;
    }

    @Override
    public void onSuccess(String response) {
        Logger.i(fragment.getPageTitle() + "-> requestQueryCustomerLink-> onSuccess: " + response);
        // Assigned before the code check, so even a failed reply replaces the model kept on the
        // fragment.
        fragment.queryCustomerLinkModel = JsonUtils.fromJson(response, QueryCustomerLinkModel.class);
        if (fragment.queryCustomerLinkModel == null || !(fragment.queryCustomerLinkModel.getCode() == 200))
            return;
        try {
            if (fragment.queryCustomerLinkModel.getData() == null || fragment.queryCustomerLinkModel.getData().isEmpty())
                return;
            // Status is a nullable Integer. It is null-checked before the comparison so unboxing
            // cannot fail.
            if (fragment.queryCustomerLinkModel.getData().get(0).getStatus() != null && fragment.queryCustomerLinkModel.getData().get(0).getStatus() == 1) {
                Toaster.show("号码在通讯录中被禁用! ");
            } else if (fragment.queryCustomerLinkModel.getData().isEmpty() || TextUtils.isEmpty(fragment.queryCustomerLinkModel.getData().get(0).getPhone())) {
                Toaster.show("电话号码格式有误！");
            } else {
                // Only NUM_MASK_AND_ALLOW_CALL fetches the unmasked number first; every other mode
                // dials the looked-up phone directly.
                if (SessionManager.getInstance().getDesensitizeMode() == SessionManager.DesensitizeMode.NUM_MASK_AND_ALLOW_CALL) {
                    fragment.viewModel.requestDesensitizeData(dfxId, fragment.queryCustomerLinkModel.getData().get(0).getLinkId());
                } else {
                    String phone = fragment.queryCustomerLinkModel.getData().get(0).getPhone();
                    CallPhoneDialog callDialog = new CallPhoneDialog(fragment.requireActivity(), phone);
                    // The listener takes this callback for the fragment and dfxId, and fixes
                    // linkId from the model now.
                    callDialog.setListener(new PhoneSelectListener(this, phone, callDialog));
                    callDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        Logger.e(fragment.getPageTitle() + "-> requestQueryCustomerLink-> onError: " + e.getMessage());
        e.printStackTrace();
    }
}
