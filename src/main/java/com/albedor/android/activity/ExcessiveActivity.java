/*
 * Opens a screen chosen by the caller inside the detail navigation graph. onCreate calls
 * navigateToDetail, which reads a PageId from the launching intent's "action" extra and inflates
 * the detail graph. It then sets the graph's start destination to the matching fragment and
 * installs the graph on the nav host, with the same extras as start arguments.
 */
package com.albedor.android.activity;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.albedor.android.R;
import com.albedor.android.binding.MineBinding;
import com.albedor.android.container.BaseActivity;
import com.albedor.android.session.PageId;
import com.albedor.common.views.navigation.NavHostFragment;

public class ExcessiveActivity extends BaseActivity<MineBinding> {

    private void navigateToDetail() {
        Bundle args = getIntent().getExtras();
        // Expects the intent extras to carry a PageId under "action".
        PageId pageId = (PageId) args.getSerializable("action");
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.mine_nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        NavInflater inflater = navController.getNavInflater();
        // The graph is inflated by hand so its start destination can be changed before setGraph
        // opens it.
        NavGraph navGraph = inflater.inflate(R.navigation.nav_graph_mine_detail);
        // A PageId not listed here keeps the start destination declared in the graph resource.
        switch (pageId) {
            case DF_PY_LOGIN_PAGE:
                navGraph.setStartDestination(R.id.userPasswordLoginFragment);
                break;
            case DF_PY_SEARCH_PAGE:
                navGraph.setStartDestination(R.id.searchFragment);
                break;
            case DF_PY_DETAIL_PAGE:
                navGraph.setStartDestination(R.id.detailFragment);
                break;
            case DF_PY_ADDRESS_PAGE:
                navGraph.setStartDestination(R.id.addressFragment);
                break;
            case DF_PY_AGENT_PAGE:
                navGraph.setStartDestination(R.id.agentFragment);
                break;
            case DF_PY_FIRST_TIP_PAGE:
                navGraph.setStartDestination(R.id.recordTipFirstFragment);
                break;
            case DF_PY_SERVICE_PAGE:
            navGraph.setStartDestination(R.id.userServiceFragment);
                break;
            case DF_PY_PRIVACY_PAGE:
                navGraph.setStartDestination(R.id.userPrivacyFragment);
                break;
            case DF_PY_ABOUT_PAGE:
                navGraph.setStartDestination(R.id.aboutFragment);
                break;
            case DF_PY_FEEDBACK_PAGE:
                navGraph.setStartDestination(R.id.feedbackFragment);
                break;
        }
        // The full extras, including "action", become the start destination's arguments.
        navController.setGraph(navGraph, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigateToDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_detail;
    }
}
