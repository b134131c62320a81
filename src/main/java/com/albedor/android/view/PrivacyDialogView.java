/*
 * Shows the privacy policy in an embedded AgentWeb view and reports agree or cancel through
 * AgreeListener. The constructor stores the activity, runs the picker setup, inflates the layout,
 * starts a looping move-and-fade hint on the down arrow, loads the page and binds the two buttons.
 * The down hint appears when the page finishes loading and hides on any scroll. Reaching the end
 * of the page for the first time restyles and enables the agree button. Neither button dismisses
 * the dialog itself, so closing it is up to the listener.
 */
package com.albedor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.albedor.android.R;
import com.albedor.base.utils.NetworkUtils;
import com.albedor.common.views.AgentWebLayout;
import com.albedor.common.views.ScrollWebView;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import com.bigkoo.pickerview.view.BasePickerView;

public class PrivacyDialogView extends BasePickerView {

    private View dialogView;
    /**
     * Set to true at the first page end, so the agree button is restyled and enabled only once.
     */
    private boolean scrolledToEnd;
    /**
     * Null until setAgreeListener is called; button taps do nothing while it is null.
     */
    private AgreeListener agreeListener;
    private Activity activity;

    private AgentWeb agentWeb;

    private ScrollWebView scrollWebView;

    public PrivacyDialogView(Activity activity) {
        super(activity);
        this.activity = activity;
        initBase();
    }

    private void bindButtons() {
        findViewById(R.id.tv_agree).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeListener != null) {
                    agreeListener.onAgree();
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeListener != null) {
                    agreeListener.onCancel();
                }
            }
        });
    }

    private void initAll() {
        setDialogOutSideCancelable();
        setOutSideCancelable(false);
        initViews();
        initAnim();
        initEvents();
        inflateDialog(this.activity);
        setupWebAndAnimation();
        bindButtons();
    }

    private void inflateDialog(Context context) {
        // With a non-null root, inflate attaches the layout and returns the root,
        // contentContainer, so later lookups on dialogView search the whole container.
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_init, this.contentContainer);
    }

    private void setupWebAndAnimation() {
        final RelativeLayout root = dialogView.findViewById(R.id.root);
        final ImageView imageView = dialogView.findViewById(R.id.iv_down);
        final RelativeLayout rv_down = dialogView.findViewById(R.id.rv_down);

        //上下移动动画
        float fromY = 0;
        // 20 dp converted to pixels for this display, so the arrow moves the same physical
        // distance at any screen density.
        float toY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.activity.getResources().getDisplayMetrics());
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, toY);
        translateAnimation.setInterpolator(new LinearInterpolator());
        //透明度变化动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, .5f);
        //动画集合
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        // Each cycle lasts 1000 ms: the arrow moves down 20 dp while fading from full to half
        // opacity.
        animationSet.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(1000);
        imageView.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the set ends, translation and alpha go back to their defaults and the set
                // restarts, so the hint keeps looping.
                imageView.clearAnimation();
                imageView.setTranslationY(0);
                imageView.setAlpha(1f);
                imageView.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Loads the online policy when the network is connected, and the bundled privacy.html
        // asset otherwise.
        this.agentWeb = AgentWeb.with(this.activity)
                .setAgentWebParent(root, -1, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebLayout(new AgentWebLayout(this.activity))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(NetworkUtils.isConnected() ? "https://app.example/app-privacy" : "file:///android_asset/privacy.html");
        final WebView mWebView = this.agentWeb.getWebCreator().getWebView();
        // 去除滚动到边缘的蓝色阴影
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Installs a client whose page-finish hook shows the down hint.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                rv_down.setVisibility(View.VISIBLE);
            }
        });

        // Casts the same web view to ScrollWebView to get scroll callbacks; if it is not one, the
        // cast throws ClassCastException.
        scrollWebView = (ScrollWebView) this.agentWeb.getWebCreator().getWebView();
        scrollWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageTop(int x, int y, int ox, int oy) {
            }

            @Override
            public void onPageEnd(int x, int y, int ox, int oy) {
                if (!PrivacyDialogView.this.scrolledToEnd) {
                    PrivacyDialogView.this.scrolledToEnd = true;
                    // The agree button stays in its initial state until the reader has reached the
                    // end of the page.
                    PrivacyDialogView.this.findViewById(R.id.tv_agree).setBackgroundResource(R.drawable.shape_mine_sms_select_button);
                    PrivacyDialogView.this.findViewById(R.id.tv_agree).setEnabled(true);
                }
            }

            @Override
            public void onScrolled(int x, int y, int ox, int oy) {
                // Any scroll hides the hint; only another page finish shows it again.
                rv_down.setVisibility(View.GONE);
            }
        });
    }

    private void initBase() {
        this.mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        this.mPickerOptions.context = this.activity;

        initAll();
    }

    /**
     * Callbacks for the two buttons; the host decides what agree and cancel do, including closing
     * the dialog.
     */
    public interface AgreeListener {

        void onCancel();

        void onAgree();
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
    }
}
