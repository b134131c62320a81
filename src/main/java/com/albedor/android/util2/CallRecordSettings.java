package com.albedor.android.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.albedor.android.util.ActivityStack;
import com.albedor.base.utils.AppContextProvider;
import com.albedor.base.utils.SpUtils;

/**
 * The phone's own automatic call-recording switch, which the SIM-call upload relies on.
 * The state is read from the system setting the brand keeps it in:
 * 1 = on, 0 = off, -1 = cannot be read (brand without a known setting, or never set).
 */
public class CallRecordSettings {

    /** Set once the record tip has been shown for a state of -1 (see SpaceFragment.navigateNext). */
    private static final String KEY_TIP_SHOWN = "permission_check_failed_for_record";

    private CallRecordSettings() {
    }

    public static int getRecordState() {
        Context context = AppContextProvider.getContext();
        if (context == null) {
            return -1;
        }
        ContentResolver cr = context.getContentResolver();
        switch (BrandChecker.getManufacturer()) {
            case "xiaomi":
                return Settings.System.getInt(cr, "button_auto_record_call", -1);
            case "huawei":
                return Settings.Secure.getInt(cr, "enable_record_auto_key", -1);
            case "oppo":
                return Settings.Global.getInt(cr, "oppo_all_call_audio_record", -1);
            case "vivo":
                return Settings.Global.getInt(cr, "call_record_state_global", -1);
            default:
                return -1;
        }
    }

    /**
     * True when recording is on, or when its state cannot be read and the record tip has
     * already been shown once; the same rule SpaceFragment.navigateNext applies.
     */
    public static boolean isRecordEnabled() {
        int state = getRecordState();
        if (state == -1) {
            return SpUtils.getInstance().getBoolean(KEY_TIP_SHOWN, false);
        }
        return state == 1;
    }

    /**
     * Opens the call settings of the phone app, where the recording switch lives. False when no
     * such screen can be opened.
     */
    public static boolean openRecordSettings() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        Context context = activity != null ? activity : AppContextProvider.getContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent("android.telecom.action.SHOW_CALL_SETTINGS");
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
