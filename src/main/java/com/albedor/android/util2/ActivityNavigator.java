/*
 * Static helpers build an Intent for a target class, copy a bundle into its extras and, when
 * given, add the page id under action. They then hand the intent to start, which adds the new-task
 * flag when needed. The higher-level routes read the session or the call-recording setting to
 * choose the target, and toLogin and routeFromSplash finish the calling activity.
 */
package com.albedor.android.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.MainActivity;
import com.albedor.android.activity.SpaceActivity;
import com.albedor.android.model.CompanyInfoModel;
import com.albedor.android.model.SpaceModel;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;

/**
 * Starts the app's activities. Pages of ExcessiveActivity are chosen by the PageId under the
 * extra "action"; the other extras become the page's arguments. From a context that is not an
 * activity the intent gets FLAG_ACTIVITY_NEW_TASK.
 */
public class ActivityNavigator {

    private ActivityNavigator() {
    }

    private static void start(Context context, Intent intent) {
        // Android requires a new task when startActivity is called from a context that is not an
        // activity, such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startWithBundle(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        // A null bundle simply starts the target with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void startWithActionAndBundle(Context context, Class<?> target, PageId action, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Put after the bundle, so an action key inside the bundle is overwritten by the page id.
        intent.putExtra("action", action);
        start(context, intent);
    }

    public static void startWithAction(Context context, Class<?> target, PageId action) {
        startWithActionAndBundle(context, target, action, null);
    }

    /**
     * Opens the login page and closes the calling activity.
     */
    public static void toLogin(Activity activity) {
        startWithAction(activity, ExcessiveActivity.class, PageId.DF_PY_LOGIN_PAGE);
        // Finishing after startActivity lets the login page replace the caller instead of stacking
        // above it.
        activity.finish();
    }

    /**
     * Opens the workspace (MainActivity) for the agent and company selected in the session,
     * passed as the extras agent_type (true for a case-centre agent, businessType "0"),
     * agent_name, agent_id and company_id.
     */
    public static void startMainActivity(Activity activity) {
        Bundle bundle = new Bundle();
        SpaceModel.DataDTO.AgentListDTO agent = SessionManager.getInstance().getAgentList();
        // With no agent in the session the three agent extras are absent, and Bundle.getBoolean on
        // the receiving side then reads agent_type as false.
        if (agent != null) {
            // For example, businessType "0" gives true, while "1" or null gives false.
            bundle.putBoolean("agent_type", "0".equals(agent.getBusinessType()));
            bundle.putString("agent_name", agent.getAgentName());
            bundle.putString("agent_id", agent.getAgentId());
        }
        CompanyInfoModel.DataDTO.CompanyListDTO company = SessionManager.getInstance().getCompany();
        if (company != null) {
            bundle.putString("company_id", company.getCompanyId());
        }
        startWithBundle(activity, MainActivity.class, bundle);
    }

    /**
     * After a login whose account is not a single company with a single agent: continues as the
     * launch does for several spaces, to the space list (SpaceActivity) when call recording is
     * settled, otherwise to the record tip page; the calling activity is closed.
     */
    public static void routeFromSplash(Activity activity) {
        if (CallRecordSettings.isRecordEnabled()) {
            // Calls the activity's own startActivity; an activity context needs no new-task flag.
            activity.startActivity(new Intent(activity, SpaceActivity.class));
        } else {
            startWithAction(activity, ExcessiveActivity.class, PageId.DF_PY_FIRST_TIP_PAGE);
        }
        activity.finish();
    }
}
