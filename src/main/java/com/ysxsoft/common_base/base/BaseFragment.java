/*
 * Inflates the layout without attaching it, binds views to the fragment, then runs doWork with the
 * root view before returning it. One progress dialog is built on the first show and reused after
 * that.
 */
package com.ysxsoft.common_base.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ysxsoft.common_base.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * The fragment base: inflates getLayoutId(), binds its views, then calls doWork(view).
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves attaching the view to the fragment manager.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // getView() is still null at this point, so doWork must use its argument.
        doWork(view);
        return view;
    }

    public abstract int getLayoutId();

    protected abstract void doWork(View view);

    public void showLoadingDialog() {
        // With no activity, before attach or after detach, no dialog is shown.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            // The message is set once at creation, and this class has no overload that changes it.
            loadingDialog.setMessage("加载中");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.shortToast(getActivity(), message);
    }
}
