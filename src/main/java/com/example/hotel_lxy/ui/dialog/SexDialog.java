/*
 * Full-width bottom sheet with two choices and a cancel action. Tapping text_sex_nan reports "1"
 * and text_sex_nv reports "2" to the listener, then the dialog closes. The static show() builds
 * the dialog, attaches the listener and displays it in one call.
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

public class SexDialog extends Dialog {
    private Context mContext;
    public OnDialogClickListener listener;

    public SexDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    private View init() {
        View dialogView = View.inflate(mContext, R.layout.dialog_sex, null);
        TextView nan = dialogView.findViewById(R.id.text_sex_nan);
        TextView nv = dialogView.findViewById(R.id.text_sex_nv);
        TextView end = dialogView.findViewById(R.id.text_end);
        nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is invoked without a null check, so it must be set before the user
                // taps; it is notified before dismiss.
                listener.onPositiveClick("1");
                dismiss();
            }
        });
        nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick("2");
                dismiss();
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without notifying the listener.
                dismiss();
            }
        });
        return dialogView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside also dismisses it without a callback.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // 10/10 keeps the full display width, and Gravity.BOTTOM anchors the dialog to the
            // bottom edge of the screen.
            params.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public static SexDialog show(Context context, OnDialogClickListener listener) {
        SexDialog dialog = new SexDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String t);
    }

    public SexDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

}
