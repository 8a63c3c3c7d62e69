/*
 * Shows a prompt that cannot be cancelled. Tapping its one text view hands a download source and
 * the file name hotelapp.apk to DownloadUtils, then closes the prompt. The static show builds the
 * dialog with BottomDialogStyle, stores the listener and calls showDialog. The show() call inside
 * showDialog leads to onCreate, which inflates the layout and wires the tap.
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

import com.example.hotel_lxy.R;
import com.example.hotel_lxy.utils.DownloadUtils;
import com.ysxsoft.common_base.utils.DisplayUtils;

public class EditionDialog extends Dialog {

    private TextView text_edition;
    private Context mContext;
    public OnDialogClickListener listener;
    /**
     * The download source passed to DownloadUtils on tap.
     */
    private String url="http://112.29.152.47/imtt.dd.qq.com/16891/7693A213D6163F3C2B1505130BBCFB08.apk?mkey=5a0930034113e38d&f=1907&c=0&fsname=com.happyelements.AndroidAnimal.qq_1.50_50.apk&csr=1bbd&p=.apk";

    public EditionDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();

    }

    private View init(){
        View inflate= View.inflate(mContext, R.layout.dialog_edition,null);

        text_edition=inflate.findViewById(R.id.text_edition);

        text_edition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DownloadUtils instance is not kept; the code only constructs it with the
                // context, source and file name, then closes the dialog.
                new DownloadUtils(mContext,url,"hotelapp.apk");
                dismiss();
            }
        });
        return inflate;

    }

    public EditionDialog setListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are ignored, so tapping the text view is the only way the
        // dialog closes.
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
            // 80% of the display width: a 1080 px display gives 1080*8/10 = 864.
            attributes.width = DisplayUtils.getDisplayWidth(mContext) * 8 / 10;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attributes);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static EditionDialog show(Context context, OnDialogClickListener listener) {
        EditionDialog dialog = new EditionDialog(context, R.style.BottomDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
