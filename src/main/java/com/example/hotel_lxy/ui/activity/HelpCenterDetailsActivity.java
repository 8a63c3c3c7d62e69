/*
 * Shows one help entry: the title comes from the "name" extra, and the body text is fetched by
 * posting the "id" extra to the viewset endpoint. doWork must inject the extras before using name
 * or id; otherwise name stays null and id keeps its default of 0. A loading dialog covers the
 * request and is hidden on both success and error.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.HelpDetailsBean;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 描述: 常见问题详情
 */
public class HelpCenterDetailsActivity extends BaseActivity {
    @Autowired
    String name;
    /**
     * This default of 0 stays when the route is opened without an "id" extra.
     */
    @Autowired
    int id = 0;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text_content)
    TextView textContent;

    /**
     * Passes name and id as ARouter extras, which inject reads back under the same keys.
     */
    public static void start(String name, int id) {
        ARouter.getInstance().build(ARouterPath.getHelpCenterDetailsActivity())
                .withString("name", name)
                .withInt("id", id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        // Appending "" turns a null name into the text "null" instead of failing.
        text1.setText(name + "");
        showDataContent();
    }

    private void showDataContent() {
        String token = SPUtils.get(this, "token", "").toString();
        showLoadingDialog("请求中");
        OkHttpUtils.post().url("https://hotel.example/api/user/viewset")
                .addHeader("flag", token)
                .addParams("id", id + "")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "帮助中心详情Exception~~~~~~~~    " + e.getMessage());
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is hidden first, so it closes whatever the response code is,
                // including on the logout path.
                hideLoadingDialog();
                Log.e("TAG", "帮助中心详情Exception~~~~~~~~    " + response);
                // The detail bean is parsed before the code check, but its content is used only
                // when the code is "0".
                HelpDetailsBean helpDetailsBean = JsonUtils.parseByGson(response, HelpDetailsBean.class);
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // Code "4" clears the saved token and restarts at LoginActivity in a fresh task.
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(HelpCenterDetailsActivity.this, "token", "");
                    Intent intent = new Intent(HelpCenterDetailsActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                if (beanBean.getCode().equals("0")) {
                    textContent.setText(helpDetailsBean.getData().getList().getContent());
                }
            }
        });
    }
}
