/*
 * About screen that shows the app version and wires its rows to navigation actions (feedback,
 * privacy, service terms), an external website, and closing the host activity. initViews sets the
 * version text and then attaches the click listeners; loadData does nothing.
 */
package com.albedor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.binding.AboutBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.base.utils.AppUtils;

public class AboutFragment extends BaseLazyFragment<AboutBinding> {
    @Override
    public String getPageTitle() {
        return AboutFragment.class.getSimpleName();
    }
    
    private void bindClickListeners() {
        // Each navigation listener looks up the controller from the clicked view, which throws
        // unless the view sits inside a navigation host.
        binding.rlFeedback.setOnClickListener(view -> Navigation.findNavController(view).navigate(R.id.action_about_to_feedback_fragment));
        binding.tvOfficial.setOnClickListener(view -> onWebsiteClicked(view));
        binding.tvPrivacy.setOnClickListener(view -> Navigation.findNavController(view).navigate(R.id.action_about_to_privacy_fragment));
        binding.tvService.setOnClickListener(view -> Navigation.findNavController(view).navigate(R.id.action_about_to_service_fragment));
        binding.ivAboutBack.setOnClickListener(view -> onExitClicked(view));
    }

    private void onWebsiteClicked(View view) {
        openWebsite();
    }

    private void onExitClicked(View view) {
        // Back finishes the whole host activity rather than popping the navigation stack.
        requireActivity().finish();
    }

    private void openWebsite() {
        // ACTION_VIEW with an https URI lets the system pick a browser; startActivity throws if
        // nothing can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.vendor-site.example/"));
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // With version name 1.2.0 the text reads "v1.2.0".
        binding.tvVersion.setText("v" + AppUtils.getVersionName());

        bindClickListeners();
    }

    @Override
    public int getLayoutId() { return R.layout.fragment_about; }

    @Override
    protected void loadData() {}
}
