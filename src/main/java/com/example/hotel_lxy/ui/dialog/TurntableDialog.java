/*
 * Shows a centred two-button prompt. Tapping text_qr reports "1" to the listener and closes the
 * dialog; text_qx or a tap outside only closes it. The static show factory creates the dialog,
 * attaches the listener, then calls showDialog, where show() runs onCreate to inflate the layout
 * before the window is resized.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.hotel_lxy.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class TurntableDialog extends Dialog {
    private Context mContext;
    /**
     * Read directly by the text_qr handler, so it must be assigned before that button can be
     * tapped.
     */
    public OnDialogClickListener listener;


    public interface OnDialogClickListener {
        /**
         * Called with "1" only from the confirm button; closing by any other path calls nothing.
         */
        void onPositiveClick(String code);
    }

    public TurntableDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View inflate = View.inflate(mContext, R.layout.dialog_turntable, null);
        TextView text_qx = inflate.findViewById(R.id.text_qx);
        TextView text_qr = inflate.findViewById(R.id.text_qr);
        text_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        text_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPositiveClick("1");
                dismiss();
            }
        });

        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true); // 点击弹出框以外区域可关闭
        setContentView(init());
    }

    /**
     * The window is sized after show(): 80% of the display width (e.g. 1080 gives 864 px) with the
     * height wrapping the content, centred. Nothing happens if the dialog is already visible.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Attaches the listener before showDialog and hands back the visible dialog.
     */
    public static TurntableDialog show(Context context, OnDialogClickListener listener) {
        TurntableDialog dialog = new TurntableDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }

    public TurntableDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
