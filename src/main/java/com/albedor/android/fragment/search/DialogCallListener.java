/*
 * Handles the two buttons of the call dialog that LinkQueryCallback opens for a phone number that
 * is not masked. Both buttons ask the fragment's view model for a pre-check. Each request uses the
 * callback's dfxId and the link id of the first entry in the fragment's customerLinkData, which
 * LinkQueryCallback stores before building this listener. onCall passes true as the last argument
 * and onDfxCall passes false. onDfxCall first dismisses the dialog. If InLineCallMainService is
 * already running, it sends a local ACTION_APP_VISIBLE broadcast instead of asking for a
 * pre-check.
 */
package com.albedor.android.fragment.search;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.SessionManager;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.base.utils.ServiceUtils;

import com.orhanobut.logger.Logger;

class DialogCallListener implements CallPhoneDialog.CallDialogListener {

    /**
     * Fragment state is read through this callback at click time, not when the listener is built.
     */
    final LinkQueryCallback callback;
    final String phone;
    final CallPhoneDialog dialog;

    DialogCallListener(
            LinkQueryCallback linkQueryCallback,
            String phone,
            CallPhoneDialog dialog
    ) {

        this.callback = linkQueryCallback;
        this.phone = phone;
        this.dialog = dialog;
    }

    @Override
    public void onCall() {
        // Any exception, such as an empty link list, is printed and the click then does nothing.
        try {
            callback.fragment.viewModel.requestPreCheckData(phone, callback.dfxId,
                    callback.fragment.customerLinkData.getData().get(0).getLinkId(), true);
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
            Logger.d("Orion " + SearchFragment.class.getSimpleName() +
                    " InLineCallActivity Alive");
            final Intent visibleIntent =
                    new Intent("ACTION_APP_VISIBLE");
            LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(visibleIntent);
        } else {
            try {
                callback.fragment.viewModel.requestPreCheckData(phone, callback.dfxId,
                        callback.fragment.customerLinkData.getData().get(0).getLinkId(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
