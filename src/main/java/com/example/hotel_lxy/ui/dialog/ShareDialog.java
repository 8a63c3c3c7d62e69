/*
 * Bottom sheet that sends a bitmap through WXShare to one of two targets or hands a save request
 * back to the caller. The static show() stores url, type, bitmap and data in static fields before
 * showing, and onCreate reads type to decide whether the picture option appears. Either share
 * option passes the stored bitmap to WxBitmapShare and closes. Picture reports "2" to the
 * listener, which callers treat as a save request, and cancel just closes.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.wxapi.WXShare;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class ShareDialog extends Dialog {
    private Context mContext;
    public OnDialogClickListener listener;
    private TextView wechat, wechatfriend, picture, cancel;
    /**
     * These static fields are shared by all instances and hold the values from the latest show()
     * call.
     */
    static String url;
    private static String data;
    static String type;
    private static Bitmap bmp;
    private WXShare wxShare;

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View dialogView = View.inflate(mContext, R.layout.dialog_share, null);
        // A new WXShare is created each time the view is built, using this dialog's context.
        wxShare = new WXShare(mContext);
        wechat = dialogView.findViewById(R.id.wechat);
        wechatfriend = dialogView.findViewById(R.id.wechatfriend);
        picture = dialogView.findViewById(R.id.picture);
        // Type "1" removes the picture option with GONE so it takes no space; any other value
        // shows it. type must be non-null here.
        if (type.equals("1")) {
            picture.setVisibility(View.GONE);
        } else {
            picture.setVisibility(View.VISIBLE);
        }
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two share buttons differ only in the integer passed to WxBitmapShare, 0 here
                // and 2 below.
                wxShare.WxBitmapShare(mContext, bmp, 0);
                dismiss();
            }
        });
        wechatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare.WxBitmapShare(mContext, bmp, 2);
                dismiss();
            }
        });
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener decides what "2" means; it must be set, since it is called without
                // a null check.
                listener.onPositiveClick("2");
                dismiss();
            }
        });
        cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialogView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Fields are assigned before showDialog because onCreate reads type while building the view;
     * bmps stays in the static field until the next show().
     */
    public static ShareDialog show(Context context, OnDialogClickListener listener, String url, String type, Bitmap bmps, String datas) {
        ShareDialog dialog = new ShareDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        ShareDialog.url = url;
        ShareDialog.type = type;
        bmp = bmps;
        data = datas;
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String t);
    }

    public ShareDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
