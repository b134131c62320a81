package com.albedor.android.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.albedor.android.R;

/**
 * Consent dialog with three actions: agree, privacy policy and service agreement.
 */
public class PrivacyDialog extends e.b.a.l.a {
    private PrivacyListener listener;

    private Activity activity;

    /**
     * The activity is assigned before initHelper because initHelper and initLayout read it.
     */
    public PrivacyDialog(Activity activity){
        super(activity);
        this.activity = activity;
        initHelper();
    }

    public interface PrivacyListener{
        void onServiceAgreement();
        void onAgree();
        void onPrivacyPolicy();
    }

    private void onAgreeClick(View view) {
        // Agree is skipped when no listener is set.
        if(listener!=null){
            listener.onAgree();
        }
    }

    private void onPrivacyClick(View view) {
        listener.onPrivacyPolicy();
    }

    private void onServiceClick(View view) {
        listener.onServiceAgreement();
    }

    private void initHelper(){
        // j_2 is set before initViews so the calls there find it in place.
        this.j_2 = new e.b.a.i.a();
        this.j_2.C = activity;
        this.initViews();
    }

    private void initViews() {
        this.r();
        this.t(false);
        this.n();
        this.l();
        this.m();
        // The layout is inflated before bindListeners so that tv_agree, tv_private and tv_service
        // exist in it.
        this.initLayout(this.activity);
        this.bindListeners();
    }

    private void bindListeners() {
        this.i(R.id.tv_agree).setOnClickListener(v-> onAgreeClick(v));
        this.i(R.id.tv_private).setOnClickListener(v-> onPrivacyClick(v));
        this.i(R.id.tv_service).setOnClickListener(v-> onServiceClick(v));


    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dialog_privacy, this.g_4);
    }

    public void setListener(PrivacyListener listener){
        this.listener = listener;
    }


}
