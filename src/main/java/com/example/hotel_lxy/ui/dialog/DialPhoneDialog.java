/*
 * Shows a dialog that cannot be cancelled. It displays one phone number and places a call when the
 * user confirms. The static show factory puts the number in a static field and then calls
 * showDialog. Its show() call runs onCreate and init, which inflate the layout and read that
 * field, so the field must be set before showDialog runs. The call button first checks the
 * CALL_PHONE permission and then either asks for it or starts the call.
 */
package com.example.hotel_lxy.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.hotel_lxy.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class DialPhoneDialog extends Dialog {

    private TextView phone,cancel,call;
    private Context mContext;
    public OnDialogClickListener listener;
    /**
     * This field is static, so every instance shares one value; show writes it and init reads it
     * when a dialog is first created.
     */
    private static String mobile;

    public DialPhoneDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;

    }

    private View init(){
        View inflate=View.inflate(mContext, R.layout.dialog_dialphone,null);

        phone=inflate.findViewById(R.id.phone);
        cancel=inflate.findViewById(R.id.cancel);
        call=inflate.findViewById(R.id.call);

        // Adding "" turns a null number into the text "null" instead of passing null to setText.
        phone.setText(mobile+"");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the permission is missing, the code only makes the system request with
                // request code 1 and leaves the dialog open; the hosting Activity gets the result.
                // The cast needs mContext to be an Activity.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    call("tel:"+mobile);
                }
            }
        });

        return inflate;

    }


    /**
     * Expects a full tel: URI such as "tel:" + mobile. ACTION_CALL dials at once instead of
     * opening the dialer, which is why the click handler checks the permission before calling
     * this. The dialog closes afterwards.
     */
    public void call(String PhoneNumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse(PhoneNumber));
        mContext.startActivity(intent);
        dismiss();
    }

    public DialPhoneDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are both ignored, so the cancel and call buttons are the
        // only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(init());
    }

    //显示
    public void showDialog() {
        if (!isShowing()) {
            //设置窗口大小
            show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Half the display width, multiplied before dividing so integer math stays exact: a
            // 1080 px display gives 1080*5/10 = 540.
            attributes.width = DisplayUtils.getDisplayWidth(mContext) * 5 / 10;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static DialPhoneDialog show(Context context, OnDialogClickListener listener, String mobiles) {
        DialPhoneDialog dialog = new DialPhoneDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        mobile=mobiles;
        dialog.showDialog();
        return dialog;
    }
}
