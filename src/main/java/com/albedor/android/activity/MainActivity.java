/*
 * Hosts the main screen, a ViewPager linked to a bottom tab bar. A middle dial-pad tab appears
 * only when the session's agent detail enables the external dialing bar. onCreate reads the agent
 * extras first. setupBottomTabs then creates the tabs, pager adapter and switch-agent dialog, and
 * only afterwards does setupFragments fill that adapter. Tabs and pages both follow
 * isExtDialingBarEnabled, so their counts match while the session value stays the same between the
 * two calls. Back presses send the task to background or, while the call service runs, offer an
 * agent switch.
 */
package com.albedor.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.R;
import com.albedor.android.adapter.FragmentListPagerAdapter;
import com.albedor.android.binding.MainTabBinding;
import com.albedor.android.container.BaseActivity;
import com.albedor.android.fragment.CustomFragmentNew;
import com.albedor.android.fragment.DialFragment;
import com.albedor.android.fragment.mine.MainMineFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.SessionManager;
import com.albedor.base.bus.AppBus;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.ServiceUtils;

import com.orhanobut.logger.Logger;
import com.hjq.xtoast.XToast;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

/**
 * 主页面 tab
 */
public class MainActivity extends BaseActivity<MainTabBinding> {

    /**
     * Copied from the launching intent by readIntentExtras. These stay false or null when the
     * intent has no extras, and they are passed to the fragments as arguments.
     */
    private boolean agentType;
    private String agentName;
    private String agentId;
    private String companyId;
    private XToast switchAgentDialog;
    private List<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private NavigationController navigationController;

    /**
     * Walks the session's agent detail down to the enable flag. Any null step, including a null
     * Boolean, gives false, which selects the two-tab layout.
     */
    private boolean isExtDialingBarEnabled() {
        AgentDetailModel agentDetail = SessionManager.getInstance().getAgentDetail();
        return agentDetail != null
                && agentDetail.getData() != null
                && agentDetail.getData().getAgentDTO() != null
                && agentDetail.getData().getAgentDTO().getEnableExtDialingBar() != null
                && agentDetail.getData().getAgentDTO().getEnableExtDialingBar();
    }

    /**
     * Page order is the customer page, the optional dial pad, then the mine page, matching the tab
     * order in setupBottomTabs. pagerAdapter must already exist when this runs.
     */
    private void setupFragments() {
        fragments = new ArrayList<>();
        CustomFragmentNew customFragment = new CustomFragmentNew();
        Bundle agentBundle = new Bundle();
        agentBundle.putBoolean("agent_type", agentType);
        agentBundle.putString("company_id", companyId);
        agentBundle.putString("agent_id", agentId);
        customFragment.setArguments(agentBundle);

        MainMineFragment mineFragment = new MainMineFragment();
        Bundle mineBundle = new Bundle();
        mineBundle.putString("agent_name", agentName);
        mineFragment.setArguments(mineBundle);

        fragments.add(customFragment);
        if (isExtDialingBarEnabled()) {
            DialFragment dialFragment = new DialFragment();
            fragments.add(dialFragment);
        }
        fragments.add(mineFragment);
        pagerAdapter.addFragments(fragments);
    }

    private void registerObservers() {
        // Both channels return the pager to the first page without animation and ignore the posted
        // value.
        AppBus.getBus().getChannel("df_pay_log_off", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        binding.viewpager.setCurrentItem(0, false);
                    }
                });

        AppBus.getBus().getChannel("df_pay_login_success", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean value) {
                        binding.viewpager.setCurrentItem(0, false);
                    }
                });

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match the pager's initial page.
            private int lastPosition = 0;

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Fires only on a move from page 1 to page 0. For example, with the dial tab, page
                // 1 is the dial pad; without it, page 1 is the mine page.
                if (position == 0 && lastPosition == 1) {
                    Logger.d("Testere 从第二页转到了第一页");
                    LiveDataBus.getInstance().getChannel("df_pay_update_main", Boolean.class).postValue(true);
                }
                lastPosition = position;
            }

            @Override public void onPageScrollStateChanged(int state) { }
        });
    }

    /**
     * Sends a local broadcast through the application context, then dismisses the dialog if it is
     * still showing.
     */
    private void onSwitchAgentClick(View v) {
        Intent inLineCallIntent = new Intent("ACTION_IN_LINE_SWITCH_AGENT");
        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(inLineCallIntent);
        if (switchAgentDialog.isShowing()) {
            switchAgentDialog.cancel();
        }
    }

    /**
     * Every tab gets the same text colors, badge background and badge number color.
     */
    private BaseTabItem createTab(int defaultDrawable, int selectedDrawable, String text) {
        NormalItemView baseTabItem = new NormalItemView(this);
        baseTabItem.initialize(defaultDrawable, selectedDrawable, text);
        baseTabItem.setTextDefaultColor(0x66333333);
        baseTabItem.setTextCheckedColor(0xFF333333);
        baseTabItem.setMessageBackgroundColor(0xFFE6342E);
        baseTabItem.setMessageNumberColor(0xffffffff);
        return baseTabItem;
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            agentType = bundle.getBoolean("agent_type");
            agentName = bundle.getString("agent_name");
            agentId = bundle.getString("agent_id");
            companyId = bundle.getString("company_id");
        }
    }

    /**
     * The two branches differ only in the middle dial tab. The adapter is created here, before
     * setupFragments adds pages. The offscreen limit of 3 keeps every page, at most three, alive
     * while switching tabs. The switch-agent dialog is also built here, but it is shown only from
     * onBackPressed.
     */
    public void setupBottomTabs() {
        PageNavigationView.CustomBuilder navigationBuilder;
        if (isExtDialingBarEnabled()) {
            navigationBuilder = binding.bottomViewP.custom();
            navigationBuilder.addItem(createTab(R.drawable.icon_nav_client, R.drawable.icon_nav_client_sel, "客户"));
            navigationBuilder.addItem(createTab(R.drawable.icon_nav_call, R.drawable.icon_nav_call_sel, "拨号盘"));
            navigationBuilder.addItem(createTab(R.drawable.icon_nav_my, R.drawable.icon_nav_my_sel, "我的"));
            navigationController = navigationBuilder.build();
        } else {
            navigationBuilder = binding.bottomViewP.custom();
            navigationBuilder.addItem(createTab(R.drawable.icon_nav_client, R.drawable.icon_nav_client_sel, "客户"));
            navigationBuilder.addItem(createTab(R.drawable.icon_nav_my, R.drawable.icon_nav_my_sel, "我的"));
            navigationController = navigationBuilder.build();
        }
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), 0);
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setAdapter(pagerAdapter);
        navigationController.setupWithViewPager(binding.viewpager);
        switchAgentDialog = new XToast(this);
        switchAgentDialog.setContentView(R.layout.dialog_logout_inline);
        switchAgentDialog.setOutsideTouchable(false);
        switchAgentDialog.setGravity(Gravity.CENTER);
        switchAgentDialog.setBackgroundDimAmount(0.6f);

        View btnOk = switchAgentDialog.findViewById(R.id.tv_ok_all_inline);
        View btnCancel = switchAgentDialog.findViewById(R.id.tv_cancel_in_line);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchAgentDialog.isShowing()) {
                    switchAgentDialog.cancel();
                }
            }
        });
        btnOk.setOnClickListener(v -> onSwitchAgentClick(v));
    }

    @SuppressLint("CheckResult")
    private void initEmpty() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        Logger.d("TesterJ onBackPressed");
        // With an initialized session, back moves the task to background instead of closing.
        // Otherwise the back press is consumed by the dialog while InLineCallMainService runs.
        // Only when neither condition holds does default handling finish the activity.
        if (SessionManager.getInstance().isInitialized()) {
            moveTaskToBack(true);
        } else {
            // 内置线路服务在运行时, 拦截 onBackPressed
            if (ServiceUtils.isServiceRunning(InLineCallMainService.class)
                    && switchAgentDialog != null) {
                switchAgentDialog.show();
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setupFragments reads the extras read here and fills the pagerAdapter that
        // setupBottomTabs creates.
        readIntentExtras();
        initEmpty();
        setupBottomTabs();
        setupFragments();
        registerObservers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
