/*
 * Builds an AgentWeb view inside webLayout when the lazy base calls initViews, loading the hosted
 * agreement when connected and the bundled asset otherwise. The title bar's back button pops the
 * navigation stack or finishes the activity. loadData stays empty because the web view fetches its
 * own content.
 */
package com.albedor.android.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.binding.WebPageAltBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.base.utils.NetworkUtils;
import com.albedor.common.views.AgentWebLayout;
import com.just.agentweb.AgentWeb;

/**
 * User-service agreement page: a title bar with back over the agreement shown in a web view,
 * the hosted page when connected, else the copy bundled in assets.
 */
public class UserServiceFragment extends BaseLazyFragment<WebPageAltBinding> {

    @Override
    public String getPageTitle() {
        // Uses the class literal, so a subclass would still report this name.
        return UserServiceFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_service;
    }

    @Override
    protected void initViews() {
        binding.actionBar.tvTitle.setText("用户服务协议");
        binding.actionBar.ivBack.setOnClickListener(this::onBackClick);
        // Index -1 appends the web view to webLayout at match-parent size. closeIndicator hides
        // AgentWeb's progress bar, and STRICT_CHECK selects the library's strict security mode.
        AgentWeb.with(requireActivity())
                .setAgentWebParent(binding.webLayout, -1, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebLayout(new AgentWebLayout(requireActivity()))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(NetworkUtils.isConnected() ? "https://app.example/app-service" : "file:///android_asset/service.html");
    }

    private void onBackClick(View view) {
        // Opened as the first page of its activity there is nothing to go back to: close it.
        if (!Navigation.findNavController(view).navigateUp()) {
            requireActivity().finish();
        }
    }

    /**
     * Required by the lazy base; there is nothing to fetch because the web view loads the
     * agreement itself.
     */
    @Override
    protected void loadData() {
    }
}
