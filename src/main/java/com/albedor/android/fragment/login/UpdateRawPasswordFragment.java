/*
 * Runs a form that changes a user's initial password. Arguments supply the user name, an optional
 * reason and a password level, and the level picks both the tip text and the rule set. The submit
 * button checks the three fields in a fixed order and stops at the first failure with a toast.
 * Only when every check passes does it post the old, new and confirmed passwords as JSON. On a
 * server code of 200 a toast is shown and a delayed handler message navigates back two seconds
 * later; destroying the view drops that pending message.
 */
package com.albedor.android.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.navigation.Navigation;

import com.albedor.android.R;
import com.albedor.android.binding.PasswordUpdateBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.KeyCustomerModel;
import com.albedor.android.model.UpdateRawModel;
import com.albedor.base.utils.JsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRawPasswordFragment extends BaseLazyFragment<PasswordUpdateBinding> {

    private String customerName;
    private boolean oldPasswordVisible = false;
    private boolean newPasswordVisible = false;
    private boolean confirmPasswordVisible = false;
    private String updateReason;
    /**
     * Stays null when the argument is absent; isHighPasswordLevel treats null like any value other
     * than 2, which selects the 8-16 rule set.
     */
    private Byte passwordLevel;


    /**
     * Returns true only for a non-null level equal to 2: a level of 2 gives the 10-32 rules, while
     * null, 0 or 1 give the 8-16 rules. Both validateAndSubmit and setPasswordTip call this, so
     * the tip and the checks use the same test.
     */
    private boolean isHighPasswordLevel() {
        boolean isHighLevel = false;
        if (passwordLevel != null) {
            Logger.d(pageTitle + " passwordLevel = " + passwordLevel);
            if (passwordLevel.byteValue() == 2) isHighLevel = true;
        }

        return isHighLevel;
    }

    /**
     * 切换原始密码明文和密文
     */
    private void toggleOldPasswordVisibility(View view) {
        // Flips the flag first, so the branch below applies the new state and the icon and input
        // type always change together.
        oldPasswordVisible = !oldPasswordVisible;
        if (oldPasswordVisible) {
            binding.oldPasswordToggle.setBackgroundResource(R.drawable.icon_show);
            // 显示密码
            binding.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.oldPasswordToggle.setBackgroundResource(R.drawable.icon_hide);
            // 隐藏密码
            binding.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Moves the caret to the end of the current text after the input type changes, so typing
        // continues after the existing characters.
        binding.oldPasswordInput.setSelection(binding.oldPasswordInput.getText().length());
    }

    /**
     * 切换新密码明文和密文
     */
    private void toggleNewPasswordVisibility(View view) {
        // Same pattern as the old-password toggle, applied to the new-password field and its own
        // flag.
        newPasswordVisible = !newPasswordVisible;
        if (newPasswordVisible) {
            binding.newPasswordToggle.setBackgroundResource(R.drawable.icon_show);
            // 显示密码
            binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.newPasswordToggle.setBackgroundResource(R.drawable.icon_hide);
            // 隐藏密码
            binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        binding.newPasswordInput.setSelection(binding.newPasswordInput.getText().length());
    }

    /**
     * 切换确认密码明文和密文
     */

    private void toggleConfirmPasswordVisibility(View view) {
        // Same pattern as the old-password toggle, applied to the confirm-password field and its
        // own flag.
        confirmPasswordVisible = !confirmPasswordVisible;
        if (confirmPasswordVisible) {
            binding.confirmPasswordToggle.setBackgroundResource(R.drawable.icon_show);
            // 显示密码
            binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.confirmPasswordToggle.setBackgroundResource(R.drawable.icon_hide);
            // 隐藏密码
            binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.getText().length());
    }

    /**
     * 清理原始密码
     */
    private void clearOldPassword(View view) {
        // Setting empty text fires this field's TextWatcher, which hides the clear button; the
        // caret is then placed at position 0.
        binding.oldPasswordInput.setText("");
        binding.oldPasswordInput.setSelection(0);
    }

    /**
     * 清理新密码
     */

    private void clearNewPassword(View view) {
        // Same as clearing the old password, so the new-password watcher hides its clear button.
        binding.newPasswordInput.setText("");
        binding.newPasswordInput.setSelection(0);
    }

    /**
     * 清理确认密码
     */
    private void clearConfirmPassword(View view) {
        // Same as clearing the old password, so the confirm-password watcher hides its clear
        // button.
        binding.confirmPasswordInput.setText("");
        binding.confirmPasswordInput.setSelection(0);
    }

    /**
     * 提交修改密码
     */
    private void validateAndSubmit(View view) {
        // Without a user name the method returns silently, with no toast.
        if (TextUtils.isEmpty(customerName)) return;

        // Checks run in field order, empty before space, and each failure shows one toast and
        // returns, so a tap produces at most one message.
        if (TextUtils.isEmpty(binding.oldPasswordInput.getText().toString())) {
            Toaster.show("提示：原始密码不能为空！");
            return;
        }

        // A single space anywhere rejects the field; other whitespace such as a tab passes this
        // test.
        if (binding.oldPasswordInput.getText().toString().contains(" ")) {
            Toaster.show("提示：原始密码不能包含空格！");
            return;
        }


        if (TextUtils.isEmpty(binding.newPasswordInput.getText().toString())) {
            Toaster.show("提示：新密码不能为空！");
            return;
        }

        if (binding.newPasswordInput.getText().toString().contains(" ")) {
            Toaster.show("提示：新密码不能包含空格！");
            return;
        }

        if (TextUtils.isEmpty(binding.confirmPasswordInput.getText().toString())) {
            Toaster.show("提示：确认密码不能为空！");
            return;
        }

        if (binding.confirmPasswordInput.getText().toString().contains(" ")) {
            Toaster.show("提示：确认密码不能包含空格！");
            return;
        }


        // The comparison is exact and case-sensitive. After this match, the checks below on the
        // confirm field apply equally to the new password.
        if (!binding.newPasswordInput.getText().toString().equals(binding.confirmPasswordInput.getText().toString())) {
            Toaster.show("提示：新密码输入不一致！");
            return;
        }

        // Level 2 applies the stricter set; every other case, including a missing level, uses the
        // else branch.
        if (isHighPasswordLevel()) {
            // Bounds are inclusive: 10 and 32 characters pass, 9 and 33 fail.
            if ((binding.confirmPasswordInput.getText().toString().length() < 10) || (binding.confirmPasswordInput.getText().toString().length() > 32)) {
                Toaster.show("密码安全提示：密码长度小于10，或大于32！");
                return;
            }

            if (PasswordRules.hasConsecutiveRun(binding.confirmPasswordInput.getText().toString())) {
                Toaster.show("密码安全提示：不能使用连续3个以上字符或数字！");
                return;
            }

            //包含键盘横向字符集的连续长度4，请修改密码
            for (String item : PasswordRules.KEYBOARD_ROWS) {
                // Slides a four-character window along each row string. A row of length 10 yields
                // windows at i = 0 through 6, seven in all, and a row shorter than four yields
                // none. Matching uses String.contains, so it is case-sensitive.
                for (int i = 0; i < item.length() - 3; i++) {
                    String sub = item.substring(i, i + 4);
                    if (binding.confirmPasswordInput.getText().toString().contains(sub)) {
                        Toaster.show("密码安全提示：键盘横向字符集的连续长度不可超过4，请修改密码！");
                        return;
                    }
                }
            }

            //包含键盘斜向字符集的连续长度4，请修改密码
            for (String item : PasswordRules.KEYBOARD_DIAGONALS) {
                // Same four-character window test as for the rows, applied to each diagonal
                // string.
                for (int i = 0; i < item.length() - 3; i++) {
                    String sub = item.substring(i, i + 4);
                    if (binding.confirmPasswordInput.getText().toString().contains(sub)) {
                        Toaster.show("密码安全提示：键盘斜向字符集的连续长度不可超过4，请修改密码！");
                        return;
                    }
                }
            }

            // The count passed, 3 here and 2 in the else branch, matches the number of kinds named
            // in the toast.
            if (!PasswordRules.hasCharacterKinds(binding.confirmPasswordInput.getText().toString(), 3)) {
                Toaster.show("密码安全提示：密码需包含大小写字母、数字、特殊符号中的3种！");
                return;
            }

        } else {
            // Inclusive 8 to 16: a 16-character password passes, a 17-character one fails.
            if ((binding.confirmPasswordInput.getText().toString().length() < 8) || (binding.confirmPasswordInput.getText().toString().length() > 16)) {
                Toaster.show("密码安全提示：密码长度小于8，或大于16！");
                return;
            }

            if (!PasswordRules.hasCharacterKinds(binding.confirmPasswordInput.getText().toString(), 2)) {
                Toaster.show("密码安全提示：密码需包含大小写字母、数字、特殊符号中的2种！");
                return;
            }
        }

        // Reached only when every check above has passed.
        submitUpdate();
    }


    /**
     * Each field is assigned only when its key is present, so a missing key leaves the field at
     * its initial value, null for the strings and the level.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("customerName"))
                customerName = bundle.getString("customerName");

            // The default text applies only when the key exists but maps to null, because the
            // containsKey guard already skips absent keys.
            if (bundle.containsKey("update_password_reason"))
                updateReason = bundle.getString("update_password_reason", "修改初始密码");

            if (bundle.containsKey("passwordLevel"))
                passwordLevel = bundle.getByte("passwordLevel");
        }
    }

    /**
     * Sends the old and new passwords plus the confirm value under the user name from the
     * arguments; validateAndSubmit has already made the confirm value equal to the new one.
     */
    private void submitUpdate() {
        UpdateRawModel param = new UpdateRawModel();
        UpdateRawModel.UserDTODTO userDTODTO = new UpdateRawModel.UserDTODTO();
        userDTODTO.setUserName(customerName);
        param.setUserDTO(userDTODTO);
        param.setOldPassword(binding.oldPasswordInput.getText().toString());
        param.setNewPassword(binding.newPasswordInput.getText().toString());
        param.setPassword(binding.confirmPasswordInput.getText().toString());

        // 以 JSON 形式提交请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(param));

        // CacheMode.NO_CACHE sends the request to the network without serving a stored response.
        EasyHttp.post("/api/fe/asset/platform/user/initPassword")
                .requestBody(body)
                .cacheKey(this.getClass().getSimpleName() + "requestUpdateRawPassword")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Logger.i(pageTitle + "-> requestUpdateRawPassword-> onSuccess: " + response);
                KeyCustomerModel model = JsonUtils.fromJson(response, KeyCustomerModel.class);
                // A null model ends the callback without any message.
                if(model == null) return;

                // The code is checked twice, once on the model and again on the raw JSON, and both
                // must be 200 before success is reported.
                if (model.getCode() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("code") == 200) {
                            Toaster.show("修改成功，请重新登录！");
                            // Posts message 1 two seconds later, so the toast appears before the
                            // screen is left; the handler ignores the value and navigates up for
                            // any message.
                            messageHandler.sendEmptyMessageDelayed(1, 2000);
                        } else
                            Toaster.show(jsonObject.getString("message"));
                    } catch (JSONException e) {
                        // A response whose code field cannot be read as an int raises
                        // JSONException, which leaves the callback wrapped in a RuntimeException.
                        throw new RuntimeException(e);
                    }
                } else {
                    // For a non-200 code, shows the server's message text.
                    Toaster.show(model.getMessage());
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failures are logged only and are not shown in a toast, unlike the server-message
                // paths.
                Logger.e(pageTitle + "-> requestUpdateRawPassword-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The delayed return below needs this view; a screen left before it runs drops it.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles every message the same way, finding the nav controller through the back button and
     * going up one destination, just like a back tap. It reads binding, so it must not run after
     * onDestroyView, which removes pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Navigation.findNavController(binding.backButton).navigateUp();
        }
    };

    /**
     * Wires each toggle, clear button and watcher to its own field; the three groups share
     * nothing, though the submit button reads all three fields.
     */
    private void bindListeners() {
        binding.backButton.setOnClickListener(view -> Navigation.findNavController(view).navigateUp());
        binding.oldPasswordToggle.setOnClickListener(view -> toggleOldPasswordVisibility(view));
        binding.newPasswordToggle.setOnClickListener(view -> toggleNewPasswordVisibility(view));
        binding.confirmPasswordToggle.setOnClickListener(view -> toggleConfirmPasswordVisibility(view));

        binding.oldPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets the clear button to GONE for empty text and shows it for non-empty text. It
                // only switches to VISIBLE from GONE, so an INVISIBLE button would be left as it
                // is.
                String inputContent = s.toString();
                if (inputContent.length() == 0)
                    binding.oldPasswordClear.setVisibility(View.GONE);
                if (inputContent.length() > 0 && binding.oldPasswordClear.getVisibility() == View.GONE)
                    binding.oldPasswordClear.setVisibility(View.VISIBLE);

            }
        });

        binding.newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same show/hide rule as the old-password watcher, for the new-password clear
                // button.
                String inputContent = s.toString();
                if (inputContent.length() == 0)
                    binding.newPasswordClear.setVisibility(View.GONE);
                if (inputContent.length() > 0 && binding.newPasswordClear.getVisibility() == View.GONE)
                    binding.newPasswordClear.setVisibility(View.VISIBLE);

            }
        });

        binding.confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same show/hide rule as the old-password watcher, for the confirm-password clear
                // button.
                String inputContent = s.toString();
                if (inputContent.length() == 0)
                    binding.confirmPasswordClear.setVisibility(View.GONE);
                if (inputContent.length() > 0 && binding.confirmPasswordClear.getVisibility() == View.GONE)
                    binding.confirmPasswordClear.setVisibility(View.VISIBLE);

            }
        });

        binding.oldPasswordClear.setOnClickListener(view -> clearOldPassword(view));
        binding.newPasswordClear.setOnClickListener(view -> clearNewPassword(view));
        binding.confirmPasswordClear.setOnClickListener(view -> clearConfirmPassword(view));
        // All validation and the network call start from this tap.
        binding.submitButton.setOnClickListener(view -> validateAndSubmit(view));
    }

    @SuppressLint("SetTextI18n")
    private void setPasswordTip() {
        // This only ever makes the reason view visible; with no reason, its visibility stays as
        // the layout sets it.
        if (!TextUtils.isEmpty(updateReason)) {
            binding.reasonText.setVisibility(View.VISIBLE);
            binding.reasonText.setText(updateReason);
        }

        // Uses the same level test as validateAndSubmit, so the tip describes the rules that are
        // actually enforced.
        if (isHighPasswordLevel()) {
            binding.tipText.setText("tip: 密码长度10-32位，包括大小写字母、数字、特殊符号中的3种，不能使用连续字符，如qwer，1234，abcd等等");
        } else
            binding.tipText.setText("tip: 密码长度8-16位，须包含字母、数字或符号中至少两种");
    }

    @Override
    public String getPageTitle() {
        // Returns the simple class name, UpdateRawPasswordFragment.
        return this.getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_password_update;
    }

    @Override
    protected void initViews() {
        // readArguments must run first: setPasswordTip reads updateReason and passwordLevel, and
        // submission needs customerName.
        readArguments();
        setPasswordTip();
        bindListeners();
    }

    @Override
    protected void loadData() {

    }

}
