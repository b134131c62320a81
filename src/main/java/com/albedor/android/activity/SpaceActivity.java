/*
 * Shows a two-tab pager, a space page and a mine page, under a bottom tab bar. onCreate must call
 * setupBottomTabs before setupFragments, because the first creates the adapter the second fills. A
 * bus event returns the pager to the first tab. Back only sends the task to background, and a new
 * intent re-registers the activity with ActivityStack.
 */
package com.albedor.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.albedor.android.R;
import com.albedor.android.adapter.FragmentListPagerAdapter;
import com.albedor.android.binding.HomeBinding;
import com.albedor.android.container.BaseActivity;
import com.albedor.android.fragment.SpaceFragment;
import com.albedor.android.fragment.mine.SpaceMineFragment;
import com.albedor.android.util.ActivityStack;
import com.albedor.base.bus.AppBus;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

/**
 * 主页面 tab
 */
public class SpaceActivity extends BaseActivity<HomeBinding> {
    private List<Fragment> fragments;
    private FragmentListPagerAdapter pagerAdapter;
    private NavigationController navigationController;

    /**
     * Page order must follow the tab order in setupBottomTabs: the space page first, the mine page
     * second.
     */
    private void setupFragments() {
        fragments = new ArrayList<>();
        SpaceFragment spaceFragment = new SpaceFragment();
        SpaceMineFragment spaceMineFragment = new SpaceMineFragment();
        fragments.add(spaceFragment);
        fragments.add(spaceMineFragment);
        pagerAdapter.addFragments(fragments);
    }


    private void observeSpaceSwitch() {
        // Any event on this channel returns to the first tab without animation, whatever value was
        // posted.
        AppBus.getBus().getChannel("switch_space_for_space_mine", boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                binding.viewPager.setCurrentItem(0, false);
            }
        });
    }

    private BaseTabItem createTab(int defaultDrawable, int selectedDrawable, String text) {
        NormalItemView baseTabItem = new NormalItemView(this);
        baseTabItem.initialize(defaultDrawable, selectedDrawable, text);
        baseTabItem.setTextDefaultColor(0x66333333);
        baseTabItem.setTextCheckedColor(0xFF333333);
        baseTabItem.setMessageBackgroundColor(0xFFE6342E);
        baseTabItem.setMessageNumberColor(0xffffffff);
        return baseTabItem;
    }

    /**
     * The offscreen limit of 3 exceeds the two pages, so both stay alive while switching tabs.
     */
    public void setupBottomTabs() {
        PageNavigationView.CustomBuilder navigationBuilder = binding.bottomView.custom();
        navigationBuilder.addItem(createTab(R.drawable.icon_nav_client, R.drawable.icon_nav_client_sel, "客户"));
        navigationBuilder.addItem(createTab(R.drawable.icon_nav_my, R.drawable.icon_nav_my_sel, "我的"));
        navigationController = navigationBuilder.build();
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), 0);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(3);
        navigationController.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spac_select;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity; it moves the whole task behind other apps.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBottomTabs();
        setupFragments();
        observeSpaceSwitch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Adds this activity to the ActivityStack singleton each time an intent is re-delivered to
        // it.
        ActivityStack.getInstance().addActivity(this);
    }


}
