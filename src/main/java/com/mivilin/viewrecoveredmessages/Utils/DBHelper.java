package com.mivilin.viewrecoveredmessages.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the "UserProfile" database holding the user_info and chat_info tables.
 */
public class DBHelper extends SQLiteOpenHelper {

    public SQLiteDatabase db;

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "UserProfile";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table user_info(uid INTEGER PRIMARY KEY ,uname TEXT,ustatus TEXT,uonline TEXT,utyping TEXT,uprofile BLOG)";
        db.execSQL(sql);
        // uid is an INTEGER key in user_info but TEXT here, so chat rows are matched by its string
        // form.
        sql = "create table chat_info(chatid INTEGER PRIMARY KEY,uid TEXT,ismsg TEXT,sender TEXT, msg TEXT,imagepath TEXT,time TEXT,msgstatus TEXT)";
        db.execSQL(sql);
        Log.d("Database", "Table Created table....");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every stored user and chat before both tables are recreated.
        db.execSQL("DROP TABLE IF EXISTS user_info");
        db.execSQL("DROP TABLE IF EXISTS chat_info");
        onCreate(db);
    }

    /**
     * Removes the user row and every chat row carrying the same uid.
     */
    public void deleteUserInfo(int uid) {
        db = this.getWritableDatabase();
        String deleteStmt = "DELETE FROM user_info WHERE uid = '" + uid + "'";
        db.execSQL(deleteStmt);
        db.execSQL("DELETE FROM chat_info WHERE uid = '" + uid + "'");
    }

    /**
     * Returns every chat row for uid through a bound parameter; the caller must close the cursor.
     */
    public Cursor getChatInfo(String uid) {
        db = this.getWritableDatabase();
        return db.rawQuery("select * from chat_info where uid =?", new String[]{String.valueOf(uid)});
    }
}
