/*
 * Wires the last tip page: skip exits to the space list, previous pops back to the second page,
 * and done exits and then opens the phone's call-recording settings.
 */
package com.albedor.android.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.binding.PageNavigationBinding;
import com.albedor.android.container.BaseFragment;
import com.albedor.android.util2.CallRecordSettings;

/**
 * Last record tip page (see RecordTipFirstFragment): 完成 goes on to the space list and opens the
 * phone's call settings over it, where the recording switch is.
 */
public class RecordTipThreeFragment extends BaseFragment<PageNavigationBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.record_tip_three_layout;
    }

    @Override
    public String getPageTitle() {
        return getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.descriptionText.setOnClickListener(v -> RecordTipFirstFragment.toSpaces(requireActivity()));
        // navigateUp returns to the second page, which navigated here.
        binding.pageNumText.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.descriptionSecondText.setOnClickListener(v -> {
            // The space list is started first, so the settings screen opened next sits above it
            // and closing settings lands on the space list.
            RecordTipFirstFragment.toSpaces(requireActivity());
            CallRecordSettings.openRecordSettings();
        });
    }
}
