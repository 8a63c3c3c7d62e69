/*
 * Provides a builder that collects a content view, a gravity and an animation. Each showAsDropDown
 * call creates a new popup sized from the view's layout params, with a transparent background and
 * outside touch on, and shows it under the anchor. The builder keeps only the latest popup, for
 * getPopupWindow and dismiss. The self type B lets subclass builders chain their own setters.
 */
package com.ysxsoft.common_base.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * Collects the content view, gravity and animation, and makes the popup when it is shown.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context context;
        private View contentView;
        private BasePopupWindow popupWindow;
        /**
         * By default the popup's start edge lines up with the anchor's start edge, directly below
         * it.
         */
        private int gravity = Gravity.TOP | Gravity.START;
        /**
         * For PopupWindow, -1 selects the default animation and 0 selects none.
         */
        private int animStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(View view) {
            contentView = view;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int id) {
            animStyle = id;
            return (B) this;
        }

        public Resources getResources() {
            return context.getResources();
        }

        public BasePopupWindow getPopupWindow() {
            return popupWindow;
        }

        public BasePopupWindow showAsDropDown(View anchor) {
            // Each call replaces the stored popup, and an earlier popup that is still showing is
            // not closed here.
            popupWindow = new BasePopupWindow(context);
            popupWindow.setContentView(contentView);
            // The layout params are null for a view never given any. The popup then wraps its
            // content, otherwise it takes their width and height, such as MATCH_PARENT or a pixel
            // size.
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            popupWindow.setWidth(params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width);
            popupWindow.setHeight(params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height);
            // A transparent background together with focus and outside touch lets a tap outside or
            // Back dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(animStyle);
            popupWindow.showAsDropDown(anchor, 0, 0, gravity);
            return popupWindow;
        }

        public void dismiss() {
            if (popupWindow != null) {
                // Closes only the most recent popup. Before the first show there is nothing to
                // close.
                popupWindow.dismiss();
            }
        }
    }
}
