/*
 * Lets the user pick one of four server environments and shows each preset's HTTP and socket
 * addresses, with editing allowed only for the custom one. On open it restores the last saved
 * choice from shared preferences. Saving writes the model back as JSON, clears the session and
 * restarts the app. selectEnv is the single place that syncs the model id, the radio buttons and
 * the edit fields, and both loading and radio changes go through it.
 */
package com.albedor.android.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.albedor.android.R;
import com.albedor.android.binding.SettingsBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AddressModel;
import com.albedor.android.session.SessionManager;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.SpUtils;
import com.albedor.base.utils.StringUtils;

import com.hjq.toast.Toaster;

/**
 * 切换环境模块
 */
public class AddressSelectFragment extends BaseLazyFragment<SettingsBinding> {
    /**
     * Holds the chosen environment id and addresses; it is created or loaded in loadCachedModel,
     * so it must exist before any listener fires.
     */
    private AddressModel addressModel;

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    private void bindListeners() {
        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.radioGroup.setOnCheckedChangeListener(this::onEnvChanged);
        binding.confirmText.setOnClickListener(this::onSaveClick);
    }

    private void loadCachedModel() {
        // Nothing stored means first use, which falls back to environment 1.
        final String addressJson = SpUtils.getInstance().getString("cache_ev_model");
        if (StringUtils.isEmpty(addressJson)) {
            addressModel = new AddressModel();
            selectEnv(1);
        } else {
            addressModel = JsonUtils.fromJson(addressJson, AddressModel.class);
            selectEnv(addressModel.getId());
            // selectEnv(3) empties both fields, so the saved custom addresses are written back
            // afterwards; citEdit carries the server value and serverEdit the cit value, matching
            // how onSaveClick stores them.
            if (addressModel.getId() == 3) {
                binding.citEdit.setText(addressModel.getServer());
                binding.serverEdit.setText(addressModel.getCit());
            }
        }
    }

    private void onCloseClick(View view) {
        requireActivity().finish();
    }

    /**
     * Maps radio ids to environment codes; selectEnv re-checking the already checked button
     * changes nothing, so this does not loop.
     */
    private void onEnvChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_customer:
                selectEnv(3);
                break;
            case R.id.rb_development:
                selectEnv(2);
                break;
            case R.id.rb_product:
                selectEnv(0);
                break;
            case R.id.rb_test:
                selectEnv(1);
                break;
            default:
                break;
        }
    }

    private void onSaveClick(View view) {
        // Only the first field is required; an empty socket field is filled with the production
        // socket address before saving.
        if (TextUtils.isEmpty(binding.citEdit.getText().toString())) {
            Toaster.show("服务器地址不能为空！");
            return;
        }
        if (TextUtils.isEmpty(binding.serverEdit.getText().toString())) {
            binding.serverEdit.setText("wss://prod.example/socket.io");
        }
        addressModel.setServer(binding.citEdit.getText().toString());
        addressModel.setCit(binding.serverEdit.getText().toString());
        // The session is cleared before persisting, so the restarted app begins without the old
        // login.
        SessionManager.getInstance().clear();
        SpUtils.getInstance().putString("cache_ev_model", JsonUtils.toJson(addressModel));
        // 重启应用
        restartApp();
    }

    private void restartApp() {
        // Relaunches through the package's launch intent in a cleared new task; System.exit then
        // ends the current process, so no in-memory state carries over.
        Intent intent = SessionManager.getInstance().getApplication().getPackageManager().getLaunchIntentForPackage(SessionManager.getInstance().getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
        System.exit(0);
    }

    // 环境: 3 客户自定义, 2 开发, 0 生产, 1 测试
    @SuppressLint("SetTextI18n")
    private void selectEnv(int env) {
        // Example: selectEnv(2) sets id 2, disables both fields, checks the development button and
        // fills in the staging addresses. Only env 3 leaves the fields editable and empty, and an
        // unknown code changes only the id.
        addressModel.setId(env);
        binding.citEdit.setEnabled(env == 3);
        binding.serverEdit.setEnabled(env == 3);
        switch (env) {
            case 3:
                binding.customerRadio.setChecked(true);
                binding.citEdit.setText(null);
                binding.serverEdit.setText(null);
                break;
            case 2:
                binding.developmentRadio.setChecked(true);
                binding.citEdit.setText("https://staging.example");
                binding.serverEdit.setText("wss://192.168.194.155:9803/socket.io");
                break;
            case 0:
                binding.productRadio.setChecked(true);
                binding.citEdit.setText("https://prod.example");
                binding.serverEdit.setText("wss://prod.example/socket.io");
                break;
            case 1:
                binding.testRadio.setChecked(true);
                binding.citEdit.setText("https://192.168.194.101");
                binding.serverEdit.setText("wss://192.168.194.101:9803/socket.io");
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageTitle() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        loadCachedModel();
        // Listeners are bound after loading so that setChecked during restore does not fire
        // onEnvChanged and re-run selectEnv(3), which would wipe the restored custom addresses.
        bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_switch_ev;
    }

    @Override
    protected void loadData() {

    }
}
