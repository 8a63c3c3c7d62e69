/*
 * Runs activity setup in a fixed order: content view from getLayoutId, ButterKnife binding, then
 * the doWork hook, so doWork sees bound fields. It builds one progress dialog on first use, reuses
 * it, and dismisses it on destroy.
 */
package com.ysxsoft.common_base.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ysxsoft.common_base.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * The activity base: sets the layout from getLayoutId(), binds its views, then calls doWork().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity before the layout is built, so it is ready in doWork.
     */
    public Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        doWork();
    }

    protected abstract int getLayoutId();

    public void doWork() {
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中");
    }

    public void showLoadingDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // A tap outside does not close the dialog, but Back still can, since a Dialog is
            // cancelable by default.
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The message is replaced on every call, so the single reused dialog shows the latest
        // text.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.shortToast(this, message);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive the activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
