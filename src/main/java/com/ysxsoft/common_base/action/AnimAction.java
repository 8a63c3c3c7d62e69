package com.ysxsoft.common_base.action;

/**
 * Window animation styles for popups and dialogs.
 */
public interface AnimAction {

    /** Scale in and out (the platform's dialog animation). */
    int ANIM_SCALE = android.R.style.Animation_Dialog;
}
