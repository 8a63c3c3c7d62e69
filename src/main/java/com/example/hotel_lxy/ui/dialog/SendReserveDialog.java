/*
 * Confirmation dialog, centered at 60 percent of screen width, showing a message set through the
 * static show(). Tapping text_qd reports "1" to the listener and closes it; text_qx or a touch
 * outside closes it without a callback.
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.hotel_lxy.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class SendReserveDialog extends Dialog {
    private Context mContext;
    private OnDialogClickListener listener;
    /**
     * Static, so the message is the one from the latest show() call; it must be set before
     * showDialog because onCreate reads it.
     */
    private static String texts;

    public SendReserveDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private View init() {
        View diaogView = View.inflate(mContext, R.layout.dialogsendreserve, null);
        TextView text = diaogView.findViewById(R.id.text);
        // Appending "" turns a null message into the text "null".
        text.setText(texts + "");
        TextView text_qd = diaogView.findViewById(R.id.text_qd);
        text_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before a tap; it
                // is notified before the dialog is dismissed.
                listener.onPositiveClick("1");
                dismiss();
            }
        });
        TextView text_qx = diaogView.findViewById(R.id.text_qx);
        text_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return diaogView;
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
            // 60 percent of the display width, e.g. 1080 px gives 1080*6/10 = 648 px; multiplying
            // before dividing avoids integer truncation.
            params.width = DisplayUtils.getDisplayWidth(mContext) * 6 / 10;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static SendReserveDialog show(Context context, OnDialogClickListener listener, String text) {
        SendReserveDialog dialog = new SendReserveDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        texts = text;
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String t);
    }

    public SendReserveDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
