/*
 * Switches space by finishing the hosting activity.
 */
package com.albedor.android.fragment.mine;

public class MainMineFragment extends BaseMineFragment {
    @Override
    protected void onSwitchTarget() {
        requireActivity().finish();
    }
}
