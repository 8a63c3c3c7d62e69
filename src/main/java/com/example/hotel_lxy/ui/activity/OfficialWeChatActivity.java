/*
 * Shows an image fetched from the server and hands the user off to an external app. doWork wires
 * the listeners, then showData posts type 2 with the stored token. On code 0 it loads the returned
 * value into imgWechat; on code 4 it clears the token and restarts at LoginActivity. A click on
 * text2 and a long press on text1 both go through openWeChat, and the back view finishes the
 * screen through onClick.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.OfficialWeChatBean;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class OfficialWeChatActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;

    /**
     * Opens this screen through ARouter at the path from ARouterPath; no extras are passed.
     */
    public static void start() {
        ARouter.getInstance()
                .build(ARouterPath.getOfficialWeChatActivity())
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        back.setOnClickListener(this);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on afterwards, in the next line.
        text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        text2.getPaint().setAntiAlias(true);//抗锯齿
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入微信
                openWeChat();
            }
        });

        // Returning true consumes the long press, so no ordinary click is delivered to text1 after
        // it.
        text1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //点击进入微信
                openWeChat();
                return true;
            }
        });
        showData();
    }

    private void showData() {
        String token = SPUtils.get(this, "token", "").toString();
        showLoadingDialog("请求中");
        // Tagging the request with the activity lets it be cancelled by that tag; both callbacks
        // hide the loading dialog shown just above.
        OkHttpUtils.post()
                .url("https://api.hotel.example/api/user/set")
                .addHeader("flag", token)
                .addParams("type", "2")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "官方微信Exception~~~~~~~~    " + e.getMessage());
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "官方微信onResponse~~~~~~~~    " + response);
                        hideLoadingDialog();
                        // BeanBean supplies only the status code; the full OfficialWeChatBean is
                        // parsed only for code 0, and codes other than 0 and 4 leave the screen
                        // unchanged.
                        BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                        if (beanBean.getCode().equals("0")) { //请求成功
                            OfficialWeChatBean officialWeChatBean = JsonUtils.parseByGson(response, OfficialWeChatBean.class);
                            // The value at data.list.title is handed to Glide as the image source
                            // for imgWechat.
                            Glide.with(OfficialWeChatActivity.this).load(officialWeChatBean.getData().getList().getTitle()).into(imgWechat);
                        } else if (beanBean.getCode().equals("4")) {
                            // The saved token is cleared, then LoginActivity starts with NEW_TASK
                            // and CLEAR_TASK, which discards this task's activities so Back cannot
                            // return here.
                            SPUtils.put(OfficialWeChatActivity.this, "token", "");
                            Intent intent = new Intent(OfficialWeChatActivity.this, LoginActivity.class).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void openWeChat() {
        try {
            // An explicit component with ACTION_MAIN and CATEGORY_LAUNCHER opens the external app
            // at its launcher screen, and NEW_TASK lets it start in a task of its own.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when no installed app provides that
            // component; this becomes a short toast instead of a crash.
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; any other view id falls through with no effect.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
