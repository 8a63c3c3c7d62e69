/*
 * Shows one image from a URL in a centered square dialog that is as wide as the display; tapping
 * the image closes it. The static show sets url and listener before calling showDialog, because
 * onCreate runs during the first show() and builds the view with init, which hands url to Glide.
 * showDialog sizes and centers the window after show().
 */
package com.example.hotel_lxy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.example.hotel_lxy.R;
import com.ysxsoft.common_base.utils.DisplayUtils;

import uk.co.senab.photoview.PhotoView;

/**
 * One image by URL, full width; a tap closes it.
 */
public class ImageDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;
    private String url;

    public ImageDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    private View init() {
        View inflate = View.inflate(mContext, R.layout.dialog_image, null);
        PhotoView img = inflate.findViewById(R.id.img);
        // Glide loads the image asynchronously into the PhotoView, so url must already be set when
        // this runs.
        Glide.with(mContext).load(url).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(init());
    }

    /**
     * The isShowing guard stops a second call from showing or resizing the dialog again.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = DisplayUtils.getDisplayWidth(mContext);
            // The height is also set to the display width, which makes the window square.
            attributes.height = DisplayUtils.getDisplayWidth(mContext);
            getWindow().setAttributes(attributes);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    public static ImageDialog show(Context context, OnDialogClickListener listener, String url) {
        ImageDialog dialog = new ImageDialog(context, R.style.BottomDialogStyle);
        dialog.listener = listener;
        dialog.url = url;
        dialog.showDialog();
        return dialog;
    }
}
