/*
 * Lets a logged-in user change their password. There are three masked fields, each with an eye
 * icon that switches its text between shown and hidden. A submit button checks the input locally,
 * then posts the old, new and repeated password to the server, with the stored token in a header.
 * The server's response code decides what happens next: "4" clears the token and restarts at the
 * login screen, "0" shows the message and closes this screen, and any other code only shows the
 * message. doWork attaches its listeners to the views that ButterKnife.bind fills in.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_primarypassword)
    ImageView imgPrimarypassword;
    @BindView(R.id.img_newpassword)
    ImageView imgNewpassword;
    @BindView(R.id.img_confirmpassword)
    ImageView imgConfirmpassword;
    @BindView(R.id.editText_primarypassword)
    EditText editTextPrimarypassword;//原密码
    @BindView(R.id.editText_newpassword)
    EditText editTextNewpassword;//新密码
    @BindView(R.id.text_confirmpassword)
    EditText textConfirmpassword;//确认密码
    @BindView(R.id.text_submit)
    TextView textSubmit;

    /**
     * Each flag is true while its field is masked and starts true, so the first click on an eye
     * icon reveals the text. Every click flips the flag and swaps both the icon and the
     * transformation method, which keeps all three in step.
     */
    private boolean primaryPasswordHidden = true;//原密码显示隐藏
    private boolean newPasswordHidden = true;//新密码显示隐藏
    private boolean confirmPasswordHidden = true;//确认密码显示隐藏

    /**
     * Opens this screen through the route that ARouterPath gives, with no extras.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getChangePasswordActivity())
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills the @BindView fields; if it did not run, they would stay null and the
        // setOnClickListener calls in doWork would throw.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Back and submit share the activity's own onClick switch, while each eye icon gets its
        // own anonymous listener.
        back.setOnClickListener(this);
        textSubmit.setOnClickListener(this);
        //原密码
        imgPrimarypassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When hidden, HideReturnsTransformationMethod shows the typed characters and
                // icon_so is loaded. Otherwise dot masking is restored and icon_invisible is
                // loaded.
                if (primaryPasswordHidden) {
                    primaryPasswordHidden = false;
                    Glide.with(ChangePasswordActivity.this).load(R.mipmap.icon_so).into(imgPrimarypassword);
                    editTextPrimarypassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    primaryPasswordHidden = true;
                    Glide.with(ChangePasswordActivity.this).load(R.mipmap.icon_invisible).into(imgPrimarypassword);
                    editTextPrimarypassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        //新密码
        imgNewpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newPasswordHidden) {
                    newPasswordHidden = false;
                    Glide.with(ChangePasswordActivity.this).load(R.mipmap.icon_so).into(imgNewpassword);
                    editTextNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordHidden = true;
                    Glide.with(ChangePasswordActivity.this).load(R.mipmap.icon_invisible).into(imgNewpassword);
                    editTextNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        //确认密码
        imgConfirmpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmPasswordHidden) {
                    confirmPasswordHidden = false;
                    Glide.with(ChangePasswordActivity.this).load(R.mipmap.icon_so).into(imgConfirmpassword);
                    textConfirmpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    confirmPasswordHidden = true;
                    Glide.with(ChangePasswordActivity.this).load(R.mipmap.icon_invisible).into(imgConfirmpassword);
                    textConfirmpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ids other than back and text_submit do nothing, and only those two views use this
        // listener.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_submit:
                showDataSubmit();
                break;
        }
    }

    private void showDataSubmit() {
        // The checks run in order and stop at the first failure with a toast. For example, new
        // "abc" and confirm "abd" fail the third check, and no request is sent. The confirm field
        // needs no separate empty check, because it must equal the new password, which is already
        // non-empty. A field holding only a space passes, since only equals("") is tested.
        if (editTextPrimarypassword.getText().toString().equals("")) {
            ToastUtils.shortToast(this, "原密码不能为空");
            return;
        }
        if (editTextNewpassword.getText().toString().equals("")) {
            ToastUtils.shortToast(this, "新密码不能为空");
            return;
        }
        if (!textConfirmpassword.getText().toString().equals(editTextNewpassword.getText().toString())) {
            ToastUtils.shortToast(this, "两次密码不一样");
            return;
        }
        // The token is read under the key "token", with "" when absent, and is sent as the "flag"
        // header.
        String token = SPUtils.get(this, "token", "").toString();
        // The dialog opened here is closed on both paths, in onError and in onResponse.
        showLoadingDialog("请求中");
        // The request is tagged with this activity, so it can be cancelled by that tag.
        OkHttpUtils
                .post()
                .url("https://api.hotel.example/api/user/setpwd")
                .addHeader("flag", token)
                .addParams("old_password", editTextPrimarypassword.getText().toString())
                .addParams("new_password", editTextNewpassword.getText().toString())
                .addParams("again_password", textConfirmpassword.getText().toString())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the code only logs and hides the dialog, so the
                        // user sees no toast.
                        Log.e("TAG", "修改密码Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "修改密码onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        // The code field is compared as a string, so "4" and "0" must match
                        // exactly.
                        BeanBean bean = JsonUtils.parseByGson(response, BeanBean.class);
                        // Code "4" clears the stored token and starts login with
                        // NEW_TASK|CLEAR_TASK. This drops the whole existing back stack, including
                        // this screen.
                        if (bean.getCode().equals("4")) {
                            SPUtils.put(ChangePasswordActivity.this, "token", "");
                            Intent intent = new Intent(ChangePasswordActivity.this, (LoginActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else if (bean.getCode().equals("0")) {
                            ToastUtils.shortToast(ChangePasswordActivity.this, bean.getMsg());
                            finish();
                        } else {
                            // Any other code keeps the screen open with the entered text, so the
                            // user can correct it and resubmit.
                            ToastUtils.shortToast(ChangePasswordActivity.this, bean.getMsg());
                        }
                    }
                });
    }
}
