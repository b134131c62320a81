/*
 * Wires the second tip page: skip exits through the shared helper, previous pops back to the first
 * page, and next navigates to the third page.
 */
package com.albedor.android.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.binding.PageJumpBinding;
import com.albedor.android.container.BaseFragment;

/**
 * Second record tip page (see RecordTipFirstFragment).
 */
public class RecordTipSecondFragment extends BaseFragment<PageJumpBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.record_tip_second_layout;
    }

    @Override
    public String getPageTitle() {
        return getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.descriptionText.setOnClickListener(v -> RecordTipFirstFragment.toSpaces(requireActivity()));
        // navigateUp returns to the first page because this page was reached by navigating forward
        // from it.
        binding.pageNumText.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        binding.descriptionSecondText.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.action_recordTipThreeFragment));
    }
}
