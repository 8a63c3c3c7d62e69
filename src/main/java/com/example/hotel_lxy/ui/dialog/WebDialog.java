/*
 * Shows a centred dialog with a WebView that loads a fixed page under a fixed title, and two
 * buttons that both call the listener and then close it: text_no sends "1" and text_yes sends "2".
 * Tapping outside does not close it, so the listener is how callers learn the choice. The back key
 * is not disabled, and cancelling that way calls nothing. The show factory builds the dialog,
 * attaches the listener and sizes the window after show() has run onCreate.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.hotel_lxy.R;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.WebViewUtils;

public class WebDialog extends Dialog {
    private Context mContext;
    /**
     * Private here and reached through the getter and setter; it must be set before either button
     * is tapped, because both handlers call it.
     */
    private OnDialogClickListener listener;

    public interface OnDialogClickListener {
        void onPositiveClick(String code);
    }

    public WebDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Wires both buttons, then passes the WebView to WebViewUtils.init before loadUrl, so whatever
     * that call configures is in place for the first load.
     */
    private View init() {
        View inflate = View.inflate(mContext, R.layout.web_dialog, null);
        TextView title = inflate.findViewById(R.id.title);
        TextView text_no = inflate.findViewById(R.id.text_no);
        TextView text_yes = inflate.findViewById(R.id.text_yes);
        text_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller tells the two buttons apart only by this code: "1" here and "2" for
                // text_yes.
                listener.onPositiveClick("1");
                dismiss();
            }
        });
        text_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPositiveClick("2");
                dismiss();
            }
        });

        WebView webView = inflate.findViewById(R.id.webView);
        WebViewUtils.init(webView);
        webView.loadUrl("https://api.hotel.example/about/2.html");
        title.setText("用户隐私政策概要");


        return inflate;
    }


    /**
     * These overrides only call through to the Dialog lifecycle and add no behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false); // 点击弹出框以外区域不关闭
        setContentView(init());

    }

    /**
     * Unlike the other dialogs, the height is fixed rather than wrapped, so the WebView gets a
     * bounded area: 60% of the display height (e.g. 1920 gives 1152 px) by 80% of the width (1080
     * gives 864 px), centred.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            params.height = DisplayUtils.getDisplayHeight(mContext) * 6 / 10;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Sets the listener before showDialog and returns the shown dialog.
     */
    public static WebDialog show(Context context, OnDialogClickListener listener) {
        WebDialog webDialog = new WebDialog(context, R.style.BottomDialogStyle);
        webDialog.setListener(listener);
        webDialog.showDialog();
        return webDialog;
    }
}
