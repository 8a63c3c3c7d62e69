/*
 * Keeps the accounts used on this device in the account table of the SQLite database Blcs, reached
 * through UserSQLiteOpenHelper. Rows are found by name: lookups and updates match on it, and the
 * unique name column stops a second add for the same name. add and update write the same columns
 * through values(), while updateavatar changes only the avatar. getAll returns every row as a
 * SqliteBean.
 */
package com.example.hotel_lxy.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.example.hotel_lxy.bean.SqliteBean;

import java.util.ArrayList;
import java.util.List;

import static com.example.hotel_lxy.sql.UserSQLiteOpenHelper.TABLE;

public class UserDao {

    private final UserSQLiteOpenHelper helper;

    public UserDao(Context context) {
        // Opens the database file Blcs at version 1 through the helper, which creates the account
        // table on first use.
        helper = new UserSQLiteOpenHelper(context, "Blcs", null, 1);
    }

    //该账号存过则返回其手机号，否则 null
    public String getPhoneNumber(String name) {
        // Matches on name; since name is unique there is at most one row, and only the mobile
        // column is read.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"mobile"}, "name = ?",
                new String[]{name}, null, null, null);
        // Returns null both when no row matches and when the stored mobile is NULL.
        String mobile = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return mobile;
    }

    public void add(String name, String password, String id, String avatar, String mobile, String token) {
        // A name already in the table breaks the unique constraint; insert then returns -1 instead
        // of throwing, and no row is added.
        helper.getWritableDatabase().insert(TABLE, null, values(name, password, id, avatar, mobile, token));
    }

    public void update(String name, String password, String id, String avatar, String mobile, String token) {
        // Rewrites every column of the row with this name; when no row matches, nothing is
        // written, so a new account needs add.
        helper.getWritableDatabase().update(TABLE, values(name, password, id, avatar, mobile, token), "name = ?",
                new String[]{name});
    }

    /**
     * Changes only the avatar column of the matching row and leaves the other columns as they
     * were.
     */
    public void updateavatar(String name, String url) {
        ContentValues values = new ContentValues();
        values.put("avatar", url);
        helper.getWritableDatabase().update(TABLE, values, "name = ?", new String[]{name});
    }

    public List<SqliteBean> getAll() {
        List<SqliteBean> list = new ArrayList<>();
        // The column order fixes the indexes 0 to 4 read below. Ordering by the autoincrement _id
        // lists accounts in the order they were first added, and the password column is never
        // read.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"name", "ids", "avatar", "mobile", "token"},
                null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            SqliteBean bean = new SqliteBean();
            bean.setName(cursor.getString(0));
            bean.setIds(cursor.getString(1));
            bean.setAvatar(cursor.getString(2));
            bean.setMobile(cursor.getString(3));
            bean.setToken(cursor.getString(4));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * Shared by add and update so both write the same six columns; on update, nulls passed in,
     * such as a missing token, overwrite the stored values.
     */
    private ContentValues values(String name, String password, String id, String avatar, String mobile, String token) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.putNull("password"); // the password itself is not kept on the device
        values.put("ids", id);
        values.put("avatar", avatar);
        values.put("mobile", mobile);
        values.put("token", token);
        return values;
    }
}
