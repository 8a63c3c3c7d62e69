/*
 * Shows the HTML content of one help entry. start routes with id and titlename, and doWork injects
 * them, sets the title and back button, prepares the WebView and calls showDataContent. That call
 * posts the id with the stored token; on code "0" it renders the returned content as HTML, and on
 * code "4" it sends the user to log in again. A loading dialog covers the request and is hidden on
 * both success and failure.
 */
package com.example.hotel_lxy.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.example.hotel_lxy.bean.BeanBean;
import com.example.hotel_lxy.bean.HelpDetailsBean;
import com.example.hotel_lxy.net.Api;
import com.example.hotel_lxy.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.WebViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 帮助中心详情: the content of one FAQ entry, by id, in a WebView under its title.
 */
public class WebHelpActivity extends BaseActivity {
    @Autowired
    String id;
    @Autowired
    String titlename;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    public static void start(String id, String titlename) {
        ARouter.getInstance().build(ARouterPath.getWebHelpActivity())
                .withString("id", id)
                .withString("titlename", titlename)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        // Uses the same activity_web layout as WebActivity, so both bind the same back, title and
        // webView ids.
        return R.layout.activity_web;
    }

    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titlename);
        WebViewUtils.init(webView);
        showDataContent();
    }

    private void showDataContent() {
        showLoadingDialog("请求中");
        // The value stored under "token" goes as the "flag" header, the same as in the other
        // screens' requests.
        OkHttpUtils.post().url(Api.POST_VIEWSET)
                .addHeader("flag", SPUtils.get(this, "token", "").toString())
                .addParams("id", id + "")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "帮助中心详情Exception~~~~~~~~    " + e.getMessage());
                // The dialog is hidden on failure as well, otherwise it would stay on screen.
                hideLoadingDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                hideLoadingDialog();
                BeanBean beanBean = JsonUtils.parseByGson(response, BeanBean.class);
                // On code "4" the stored token is cleared and LoginActivity starts with CLEAR_TASK
                // and NEW_TASK, which replaces this task.
                if (beanBean.getCode().equals("4")) {
                    SPUtils.put(WebHelpActivity.this, "token", "");
                    startActivity(new Intent(WebHelpActivity.this, LoginActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
                // Any code other than "0" or "4" leaves the WebView blank and shows no message.
                if (beanBean.getCode().equals("0")) {
                    HelpDetailsBean bean = JsonUtils.parseByGson(response, HelpDetailsBean.class);
                    // The content is HTML text rather than a URL, so loadDataWithBaseURL renders
                    // it directly, with a null base URL and UTF-8 encoding.
                    webView.loadDataWithBaseURL(null, bean.getData().getList().getContent(), "text/html", "utf-8", null);
                }
            }
        });
    }
}
