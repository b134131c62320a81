/*
 * Main tab screen with two pages, all cases and high-intention cases, kept in step between a
 * TabLayout and a ViewPager. initViews reads agent and company ids from the arguments into the
 * session, builds the logout dialog and, inside that step, the tabs and pager, then binds events,
 * so the tabs and pager exist before listeners refer to them. Both child pages receive this
 * fragment's arguments bundle. An update event on the bus is forwarded to the channel of whichever
 * page is showing, and closing while the in-line call service runs first asks through the dialog,
 * whose confirm button broadcasts an agent switch.
 */
package com.albedor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.R;
import com.albedor.android.adapter.FragmentListPagerAdapter;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.binding.MainTabsBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.ServiceUtils;
import com.google.android.material.tabs.TabLayout;

import com.jakewharton.rxbinding4.view.RxView;
import com.hjq.xtoast.XToast;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CustomFragmentNew extends BaseLazyFragment<MainTabsBinding> {

    private FragmentListPagerAdapter pagerAdapter;
    
    private Fragment caseFragment;
    
    private Fragment intentionFragment;
    
    /**
     * Pages in tab order: index 0 is the case page, index 1 the intention page; positions must
     * match tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    
    // All / High intention
    private final String[] tabTitles = {"全部", "高意向"};
    
    /**
     * Read from the arguments and passed on to the search page along with companyId.
     */
    private String agentId;
    
    private String companyId;

    /**
     * Built in initLogoutDialog; onCloseClicked checks it for null before showing.
     */
    private XToast logoutDialog;
    
    @SuppressLint({"NotifyDataSetChanged", "CheckResult"})
    private void bindEvents() {

        // Observed with the view lifecycle owner, so the bus stops delivering once the view is
        // gone.
        LiveDataBus.getInstance().getChannel("df_pay_update_main", Boolean.class).observe(getViewLifecycleOwner(), flag -> onMainUpdate(flag));
        // throttleFirst passes the first click and drops any more within 500 ms, so a double tap
        // opens search once.
        RxView.clicks(binding.searchButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(kotlinUnit -> onSearchClicked(kotlinUnit));

        binding.backButton.setOnClickListener(view -> onCloseClicked(view));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab-to-page direction; the page listener below selects the tab in turn, and
                // since each side is already at that position when called back, the pair settles
                // instead of looping.
                binding.contentPager.setCurrentItem(tab.getPosition());
            }
        });

        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
                // requireNonNull throws if the pager has a page with no tab; both hold two here.
                Objects.requireNonNull(tab).select();
            }
        });
    }

    private void initLogoutDialog() {
        if (SessionManager.getInstance().isInitialized()) {
            binding.backButton.setVisibility(View.GONE);
        } else {
            binding.backButton.setVisibility(View.VISIBLE);
        }
        logoutDialog = new XToast(requireActivity());
        logoutDialog.setContentView(R.layout.dialog_logout_inline);

        // Outside touches don't close the dialog, so only its cancel or confirm buttons do; the
        // screen behind is dimmed to 60%.
        logoutDialog.setOutsideTouchable(false);
        logoutDialog.setGravity(Gravity.CENTER);
        logoutDialog.setBackgroundDimAmount(0.6f);

        View cancelView = logoutDialog.findViewById(R.id.tv_cancel_in_line);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logoutDialog.isShowing()) {
                    logoutDialog.cancel();
                }
            }
        });

        View okView = logoutDialog.findViewById(R.id.tv_ok_all_inline);
        okView.setOnClickListener(view -> onSwitchAgentClicked(view));

        // Tabs and pager are built here, before bindEvents attaches their listeners.
        setupTabs();
    }

    private void setupTabs() {
        caseFragment = new CaseFragment();
        // Both pages get the same arguments bundle, which carries agent_id and company_id.
        caseFragment.setArguments(getArguments());

        intentionFragment = new IntentionFragment();
        intentionFragment.setArguments(getArguments());

        fragments.add(caseFragment);
        fragments.add(intentionFragment);

        // add tabs to TabLayout
        for (int i = 0; i < tabTitles.length; i++) {
            // One empty tab per title; titles are then set by index, so tabTitles and fragments
            // must both stay two entries long.
            binding.tabLayout.addTab(binding.tabLayout.newTab());
        }

        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText(tabTitles[0]);
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText(tabTitles[1]);

        // init ViewPager
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        // A limit of 1 keeps the neighbouring page alive, so with two pages neither is torn down
        // on swipe.
        binding.contentPager.setOffscreenPageLimit(1);
        binding.contentPager.setAdapter(pagerAdapter);
        // Pages are handed to the adapter after it is attached to the pager.
        pagerAdapter.addFragments(fragments);
    }
    
    @Override
    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    private void onMainUpdate(Boolean flag) {
        // Position 0 is the case page, so the event goes to its channel; any other position goes
        // to the intention channel.
        if (binding.contentPager.getCurrentItem() == 0) {
            LiveDataBus.getInstance().getChannel("df_pay_update_case", Boolean.class).setValue(Boolean.TRUE);
        } else {
            LiveDataBus.getInstance().getChannel("df_pay_update_intention", Boolean.class).setValue(Boolean.TRUE);
        }
    }

    private void onSearchClicked(Unit kotlinUnit) throws Throwable {
        Bundle bundle = new Bundle();
        // Ids are null if no arguments were given and are passed on as they are.
        bundle.putString("agent_id", agentId);
        bundle.putString("company_id", companyId);
        ActivityNavigator.startWithActionAndBundle(requireActivity(), ExcessiveActivity.class, PageId.DF_PY_SEARCH_PAGE, bundle);
    }
    
    @Override
    protected void initViews() {

        readArguments();

        initLogoutDialog();

        bindEvents();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            agentId = bundle.getString("agent_id");
            companyId = bundle.getString("company_id");
            SessionManager.getInstance().setSeatName(agentId);
            SessionManager.getInstance().setSessionKey(companyId);
        }
    }

    private void onCloseClicked(View view) {
        // Confirmation is needed only while the call service runs; otherwise the activity finishes
        // at once.
        if (ServiceUtils.isServiceRunning(InLineCallMainService.class) && logoutDialog != null) {
            logoutDialog.show();
        } else {
            requireActivity().finish();
        }
    }

    private void onSwitchAgentClicked(View view) {
        Intent intent = new Intent("ACTION_IN_LINE_SWITCH_AGENT");
        // The switch request stays inside the app process; the dialog is then closed if still
        // showing.
        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
        if (logoutDialog.isShowing()) {
            logoutDialog.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_new;
    }

    @Override
    protected void loadData() {}
}
