/*
 * Space-side variant that hides the switch entry and switches by posting true on the app bus key
 * "switch_space_for_space_mine".
 */
package com.albedor.android.fragment.mine;

import android.view.View;

import com.albedor.base.bus.AppBus;

public class SpaceMineFragment extends BaseMineFragment {
    @Override
    protected void initViews() {
        super.initViews();
        // Hidden after the base setup runs, overriding any visibility it set.
        binding.callSwitchView.setVisibility(View.GONE);
    }

    @Override
    protected void onSwitchTarget() {
        AppBus.getInstance().with("switch_space_for_space_mine", boolean.class).setValue(Boolean.TRUE);
    }
}
