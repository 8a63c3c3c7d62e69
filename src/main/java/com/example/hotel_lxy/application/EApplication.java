/*
 * Sets up process-wide state at start: onCreate records this instance for getInstance, initialises
 * ARouter and constructs the user database helper, while handle stores the application context in
 * the static context field.
 */
package com.example.hotel_lxy.application;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.hotel_lxy.sql.UserSQLiteOpenHelper;
import com.ysxsoft.common_base.base.BaseApplication;

public class EApplication extends BaseApplication {


    public static Context context;
    private static EApplication instance;

    @Override
    protected void handle() {
        super.handle();
        context = super.getApplicationContext();

    }

    public static EApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;

        ARouter.init(this);
        initSqlite();

    }

    private void initSqlite() {
        new UserSQLiteOpenHelper(this, "Blcs", null, 1);
    }


}
