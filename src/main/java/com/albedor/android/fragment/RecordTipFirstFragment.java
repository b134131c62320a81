/*
 * Shows the first tip page and wires its two controls: skip goes straight to the space list, and
 * next moves to the second page through the navigation graph. When the recording state cannot be
 * read, it saves a flag in SpUtils so that state is shown only once.
 */
package com.albedor.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.activity.SpaceActivity;
import com.albedor.android.binding.RecordTipFirstLayoutBinding;
import com.albedor.android.container.BaseFragment;
import com.albedor.android.util2.CallRecordSettings;
import com.albedor.base.utils.SpUtils;

/**
 * First of the three record tip pages, opened instead of the space list (SpaceActivity) while
 * the phone's automatic call recording is not known to be on (CallRecordSettings). A state that
 * cannot be read (-1) is shown once, as in SpaceFragment.navigateNext. 跳过 on any page, or 完成 on
 * the last, goes on to the space list. In these bindings descriptionText is tv_jump (跳过),
 * descriptionSecondText is tv_next and pageNumText is tv_previous.
 */
public class RecordTipFirstFragment extends BaseFragment<RecordTipFirstLayoutBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.record_tip_first_layout;
    }

    @Override
    public String getPageTitle() {
        // Uses the runtime class's simple name as the page title.
        return getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This only sets the flag to true; nothing here clears it.
        if (CallRecordSettings.getRecordState() == -1) {
            SpUtils.getInstance().putBoolean("permission_check_failed_for_record", true);
        }
        binding.descriptionText.setOnClickListener(v -> toSpaces(requireActivity()));
        binding.descriptionSecondText.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.action_recordTipSecondFragment));
    }

    /** Leaves the tip pages for the space list. */
    static void toSpaces(Activity activity) {
        activity.startActivity(new Intent(activity, SpaceActivity.class));
        activity.finish();
    }
}
