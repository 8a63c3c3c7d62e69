/*
 * Shows a centred prompt whose text_td view sends "1" to the listener and closes the dialog.
 * text_qx and taps outside close it without a callback. The static show factory creates the
 * dialog, sets the listener and calls showDialog; there, show() runs onCreate to inflate the
 * layout, and only then are the window width and gravity applied.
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

public class UnsubscribeDialog extends Dialog {
    private Context mContext;
    /**
     * Must be set before text_td is tapped, since that handler calls it without a check.
     */
    public OnDialogClickListener listener;


    public interface OnDialogClickListener {
        /**
         * Gets "1" when text_td is tapped; cancelling never reaches it.
         */
        void onPositiveClick(String code);
    }

    public UnsubscribeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View inflate = View.inflate(mContext, R.layout.dialog_unsubscribe, null);
        TextView text_qx = inflate.findViewById(R.id.text_qx);
        TextView text_td = inflate.findViewById(R.id.text_td);
        text_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        text_td.setOnClickListener(new View.OnClickListener() {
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
     * The width and gravity are applied after show(): 80% of the display width (e.g. 1079 * 8 =
     * 8632, / 10 = 863 px with integer division), the height wrapped to the content, centred. It
     * is skipped if the dialog is already showing.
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
     * Sets the listener, shows the dialog and returns it.
     */
    public static UnsubscribeDialog show(Context context, OnDialogClickListener listener) {
        UnsubscribeDialog unsubscribeDialog = new UnsubscribeDialog(context, R.style.BottomDialogStyle);
        unsubscribeDialog.setListener(listener);
        unsubscribeDialog.showDialog();
        return unsubscribeDialog;
    }

    public UnsubscribeDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
