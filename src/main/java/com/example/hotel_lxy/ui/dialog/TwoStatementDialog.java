/*
 * Shows a centred confirm or cancel prompt with the dialog_activity_twostatement layout. The qd
 * view sends "1" to the listener and closes the dialog; qx or a tap outside just closes it. The
 * static show factory constructs the dialog, sets the listener and calls showDialog; its show()
 * triggers onCreate, which inflates and wires the view used as content, and then the window is
 * sized.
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

public class TwoStatementDialog extends Dialog {
    private Context mContext;
    /**
     * The qd click handler calls this directly, so it must be set before the dialog is shown.
     */
    public OnDialogClickListener listener;


    public interface OnDialogClickListener {
        /**
         * Receives "1" when qd is tapped; it is the only code this dialog sends.
         */
        void onPositiveClick(String code);
    }

    public TwoStatementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private View init() {
        View inflate = View.inflate(mContext, R.layout.dialog_activity_twostatement, null);
        TextView qx = inflate.findViewById(R.id.qx);
        TextView qd = inflate.findViewById(R.id.qd);
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPositiveClick("1");
                dismiss();
            }
        });
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Sizes the window after show(): 90% of the display width (e.g. 1080 * 9 / 10 = 972 px),
     * wrapped height, centred. A second call while showing changes nothing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = DisplayUtils.getDisplayWidth(mContext) * 9 / 10;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Returns the shown dialog after setting the listener, so the caller can keep it to dismiss it
     * later.
     */
    public static TwoStatementDialog show(Context context, OnDialogClickListener listener) {
        TwoStatementDialog twoStatementDialog = new TwoStatementDialog(context, R.style.BottomDialogStyle);
        twoStatementDialog.setListener(listener);
        twoStatementDialog.showDialog();
        return twoStatementDialog;
    }

    public TwoStatementDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
