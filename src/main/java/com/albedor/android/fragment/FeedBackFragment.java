/*
 * Shows a feedback form with a live character counter out of 100. On confirm it either warns that
 * the input is empty or shows a thank-you toast and navigates up. The back icon also navigates up.
 */
package com.albedor.android.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.binding.FeedbackBinding;
import com.albedor.android.container.BaseLazyFragment;

import com.hjq.toast.Toaster;

public class FeedBackFragment extends BaseLazyFragment<FeedbackBinding> {

    @Override
    public String getPageTitle() {
        return FeedBackFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initViews() {
        initListeners();
    }

    @Override
    protected void loadData() {

    }

    private void initListeners() {
        binding.feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 100, e.g. 12 characters give 12/100;
                // empty input resets it to 0/100.
                if (!TextUtils.isEmpty(editable)) {
                    binding.percentText.setText(editable.toString().length() + "/100");
                } else {
                    binding.percentText.setText("0/100");
                }
            }
        });

        binding.confirmButton.setOnClickListener(this::onSubmitClick);
        binding.backIcon.setOnClickListener(this::onBackClick);
    }

    private void onSubmitClick(View view) {
        submitFeedback();
    }

    private void onBackClick(View view) {
        // The nav controller is looked up from backIcon's view and popped one level.
        Navigation.findNavController(binding.backIcon).navigateUp();
    }

    private void submitFeedback() {
        // Empty input stops here with a toast and the page stays open.
        if (TextUtils.isEmpty(binding.feedbackInput.getText())) {
            Toaster.show("请输入反馈意见！");
            return;
        }

        Toaster.show("感谢您的反馈！");
        Navigation.findNavController(binding.backIcon).navigateUp();
    }
}
