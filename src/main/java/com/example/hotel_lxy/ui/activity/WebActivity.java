/*
 * Shows a page from a URL in a WebView under a title. start puts url and titlename into the route;
 * doWork injects them, sets the title and back button, configures the WebView and loads the URL.
 */
package com.example.hotel_lxy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.R;
import com.example.hotel_lxy.application.ARouterPath;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.WebViewUtils;

/**
 * 网页: the user agreement and privacy pages, under a title bar.
 */
public class WebActivity extends BaseActivity {
    @Autowired
    String url;
    @Autowired
    String titlename;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    public static void start(String url, String titlename) {
        ARouter.getInstance().build(ARouterPath.getWebActivity())
                .withString("url", url)
                .withString("titlename", titlename)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection runs before url and titlename are read below; without it both would stay null.
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(titlename);
        // WebViewUtils.init comes before loadUrl so that its settings apply to this load.
        WebViewUtils.init(webView);
        webView.loadUrl(url);
    }
}
