package com.ysxsoft.common_base.base;

import android.app.Application;
import android.content.Context;

/**
 * The application base: keeps the application context and lets subclasses set themselves up in handle().
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handle();
    }

    protected void handle() {
    }
}
