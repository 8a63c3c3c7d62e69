/*
 * Creates the account table when the database file is first made, with an autoincrement _id, a
 * unique name, and text columns password, ids, avatar, mobile and token. UserDao reads TABLE
 * through package access. onUpgrade does nothing, so raising the version leaves the table as it
 * is.
 */
package com.example.hotel_lxy.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//本机登录过的账号
public class UserSQLiteOpenHelper extends SQLiteOpenHelper {

    static final String TABLE = "account";

    public UserSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, name text unique, password text,"
                + " ids text, avatar text, mobile text, token text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
