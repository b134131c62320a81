/*
 * Handles the two buttons of the call dialog opened with an unmasked number. onCall runs the
 * pre-check with last argument true. onDfxCall dismisses the dialog, then either broadcasts
 * ACTION_APP_VISIBLE while InLineCallMainService runs or runs the pre-check with false. The result
 * returns through the fragment's view model to onPreCheck.
 */
package com.albedor.android.fragment;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.SessionManager;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.base.utils.ServiceUtils;

import com.orhanobut.logger.Logger;

/**
 * Call dialog actions for an unmasked number. The link id is taken from the fragment's model when
 * the dialog is built, so it belongs to the same lookup as the phone.
 */
class PhoneSelectListener implements CallPhoneDialog.CallDialogListener {
    final QueryCustomerLinkCallback callback;
    final String phone;
    final CallPhoneDialog dialog;
    final String linkId;

    PhoneSelectListener(QueryCustomerLinkCallback callback, String phone, CallPhoneDialog dialog) {
        this.callback = callback;
        this.phone = phone;
        this.dialog = dialog;
        // Reads the first entry of the lookup data, so construction needs non-empty data.
        // QueryCustomerLinkCallback checks this before building the dialog.
        this.linkId = callback.fragment.queryCustomerLinkModel.getData().get(0).getLinkId();
    }

    @Override
    public void onCall() {
        try {
            callback.fragment.viewModel.requestPreCheckData(phone, callback.dfxId, linkId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDfxCall() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
            Logger.d("Dev " + IntentionFragment.class.getSimpleName() + " InLineCallActivity Alive");
            Intent intent = new Intent("ACTION_APP_VISIBLE");
            LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
        } else {
            try {
                callback.fragment.viewModel.requestPreCheckData(phone, callback.dfxId, linkId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
