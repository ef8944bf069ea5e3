/*
 * Keeps captured chat messages in a local SQLite database with a users table holding one row per
 * username and a messages table holding one row per message. Each data method opens its own helper
 * connection, reads or writes, closes it, and catches and prints any exception instead of passing
 * it on. addData first records the user through addUser, which refreshes the user's compare time
 * and clears the read flag, then inserts the message; makeread later sets that flag. getHomeList
 * merges getUsers' newest-first order with each user's latest message and a matching picture from
 * the app's files directory.
 */
package com.mivilin.viewrecoveredmessages.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mivilin.viewrecoveredmessages.constant.MessageModel;
import com.mivilin.viewrecoveredmessages.constant.UserNameModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class all_data {
    /**
     * Used to open the database helper and, in getHomeList, to find the app's files directory.
     */
    public Context mContext;

    /**
     * Opens "my_database.db" at version 1; onCreate runs only when that file does not exist yet.
     */
    public class datadb extends SQLiteOpenHelper {
        public datadb(Context context) {
            super(context, "my_database.db", null, 1);
        }

        public void onCreate(SQLiteDatabase db) {
            // _username is UNIQUE in the users table, so each name has one row, while the messages
            // table allows many rows per name.
            all_data.this.create_iternal_database(db, "CREATE TABLE _users_table_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, _package_name TEXT, _username TEXT UNIQUE, _mark_as_read boolean, _time_to_compare DATETIME DEFAULT CURRENT_TIMESTAMP);", "CREATE TABLE _message_table_name (_id INTEGER PRIMARY KEY AUTOINCREMENT, _package_name TEXT, _username TEXT, _column_of_messages TEXT, _time_to_show TEXT, _time_to_compare LONG);");
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Runs the users statement, then the messages statement, so both tables exist before any
     * method queries them.
     */
    public void create_iternal_database(SQLiteDatabase db, String usersTableSql, String messagesTableSql) {
        db.execSQL(usersTableSql);
        db.execSQL(messagesTableSql);
    }

    public all_data(Context context) {
        this.mContext = context;
    }

    /**
     * Sets the read flag to 1 on the matching user row; an unknown name updates nothing and adds
     * no row.
     */
    public void makeread(String username) {
        try {
            SQLiteDatabase writableDatabase = new datadb(mContext).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_mark_as_read", Integer.valueOf(1));
            writableDatabase.update("_users_table_name", contentValues, "_username=?", new String[]{username});
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each map holds the read flag under "boolean" and the username under "string", both read as
     * strings; rows come newest compare time first, and on an error the list holds whatever was
     * read before it.
     */
    public List<HashMap> getUsers() {
        ArrayList users = new ArrayList();
        try {
            Log.e("all_data", "getUsers called");
            SQLiteDatabase readableDatabase = new datadb(mContext).getReadableDatabase();
            Cursor cursor = readableDatabase.query("_users_table_name", new String[]{"_mark_as_read", "_username"}, null, null, null, null, "_time_to_compare DESC");
            while (cursor.moveToNext()) {
                HashMap user = new HashMap();
                user.put("boolean", cursor.getString(cursor.getColumnIndex("_mark_as_read")));
                user.put("string", cursor.getString(cursor.getColumnIndex("_username")));
                users.add(user);
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return users;
    }

    public long addData(String username, String message, String timeToShow, String timeToCompare) {

        // If an exception is thrown before the insert runs, the initial value -1 is returned, as
        // for a failed insert.
        long result = -1;
        try {
            Log.w("all_data", "add data called");
            // The user row is recorded before the message insert, so a user is moved up and marked
            // unread even if that insert fails.
            addUser(username, timeToCompare);
            SQLiteDatabase writableDatabase = new datadb(mContext).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_username", username);
            contentValues.put("_time_to_show", timeToShow);
            contentValues.put("_time_to_compare", timeToCompare);
            contentValues.put("_column_of_messages", message);
            result = writableDatabase.insert("_message_table_name", null, contentValues);
            writableDatabase.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Inserts the user if no row matches, otherwise updates it; either way the compare time is
     * refreshed and the flag reset, so the user moves to the top of getUsers and reads as unread.
     */
    public void addUser(String username, String timeToCompare) {
        try {
            Log.w("all_data", "add User called");
            SQLiteDatabase writableDatabase = new datadb(mContext).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_username", username);
            contentValues.put("_time_to_compare", timeToCompare);
            // Android binds a boolean as 0 or 1, so getUsers later reads "0" here and getHomeList
            // can parse it as an int.
            contentValues.put("_mark_as_read", false);
            Cursor query = writableDatabase.query("_users_table_name", new String[]{"_username"}, "_username=?", new String[]{username}, null, null, null);
            if (query.getCount() == 0) {
                writableDatabase.insert("_users_table_name", null, contentValues);
            } else {
                // Leaves only the time and flag in the values, so the update writes just those two
                // columns.
                contentValues.clear();
                contentValues.put("_time_to_compare", timeToCompare);
                contentValues.put("_mark_as_read", false);
                writableDatabase.update("_users_table_name", contentValues, "_username=?", new String[]{username});
            }
            query.close();
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No ORDER BY is given, so messages come back in whatever order SQLite returns them, each as
     * its text and display time.
     */
    public List<MessageModel> getMsg(String username) {
        ArrayList messages = new ArrayList();
        try {
            SQLiteDatabase writableDatabase = new datadb(mContext).getWritableDatabase();
            Cursor query = writableDatabase.query("_message_table_name", new String[]{"_column_of_messages", "_time_to_show"}, "_username=?", new String[]{username}, null, null, null);
            while (query.moveToNext()) {
                MessageModel messageModel = new MessageModel(query.getString(query.getColumnIndex("_column_of_messages")), query.getString(query.getColumnIndex("_time_to_show")));
                messages.add(messageModel);
            }
            query.close();
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Checks only the user's newest message (highest _id, limit 1): with "hi" then "ok" stored,
     * "ok" gives true and "hi" gives false; a user with no messages gives false.
     */
    public boolean isPresent(String username, String message) {
        SQLiteDatabase readableDatabase;
        boolean present = false;
        try {
            readableDatabase = new datadb(mContext).getReadableDatabase();
            Cursor query = readableDatabase.query("_message_table_name", new String[]{"_column_of_messages"}, "_username=?", new String[]{username}, null, null, "_id DESC", "1");

            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    String lastMessage = query.getString(query.getColumnIndex("_column_of_messages"));

                    if (lastMessage.equals(message)) {
                        present = true;
                    }
                    else {
                        present = false;
                    }
                }

            }
            query.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return present;
    }

    /**
     * Builds one entry per user in getUsers order, pairing the user with the latest message and a
     * picture file.
     */
    public List<UserNameModel> getHomeList() {
        List homeList = new ArrayList();
        try {
            Log.e("all_data", "getHomeList called");
            List users = getUsers();
            SQLiteDatabase readableDatabase = new datadb(mContext).getReadableDatabase();
            File filesdir = this.mContext.getFilesDir();
            // listFiles can return null, which is why the file list is built only when it is not
            // null.
            File[] listFiles = filesdir.listFiles();
            List fileList = new ArrayList();
            ArrayList fileNames = new ArrayList();
            int i = 0;
            while (true) {
                if (i >= users.size()) {

                    break;
                }
                String[] columns = new String[]{"_column_of_messages", "_time_to_show"};
                // The username is taken from the "string" key set in getUsers.
                String[] selectionArgs = new String[]{((HashMap) users.get(i)).get("string").toString()};
                Cursor query = null;

                try {
                    Log.e("all_data", "getHomeList columns ::" + columns);
                    String selection = "_username=?";
                    Log.e("all_data", "getHomeList selection ::" + selection);
                    Log.e("all_data", "getHomeList selectionArgs ::" + selectionArgs);

                    // This query sits in its own try, so a failure leaves the cursor null and
                    // skips only this user instead of ending the loop.
                    query = readableDatabase.query("_message_table_name", columns, "_username=?", selectionArgs, null, null, "_id DESC", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (query != null) {
                    Log.e("all_data", "getHomeList cursor ::not null");
                    // fileNames gets every name again for each user, so it holds repeated copies;
                    // indexOf returns the first match, which lies in the first copy and so still
                    // points at the right entry in fileList.
                    if (listFiles != null) {
                        Log.e("all_data", "getHomeList listFiles ::not null");
                        fileList = Arrays.asList(listFiles);
                        for (int j = 0; j < fileList.size(); j++) {
                            fileNames.add(((File) fileList.get(j)).getName());
                        }
                    }

                    // A user's picture is stored in the files dir as "<username>.jpg"
                    if (query.getCount() == 0) {
                        String username = ((HashMap) users.get(i)).get("string").toString();
                        String imageName = username + ".jpg";
                        if (fileNames.contains(imageName)) {
                            int fileIndex = fileNames.indexOf(imageName);
                            // A user with no messages shows "no recent msg" and an empty time,
                            // with flag 1 so it reads as read; without a picture the files
                            // directory itself is passed.
                            homeList.add(new UserNameModel(username, "no recent msg", "", 1, (File) fileList.get(fileIndex)));
                        } else {
                            homeList.add(new UserNameModel(username, "no recent msg", "", 1, filesdir));
                        }

                    } else {
                        // The limit of 1 means this loop runs at most once; columns 0 and 1 are
                        // the message text and display time, in the order of the columns array.
                        while (query.moveToNext()) {
                            String username = ((HashMap) users.get(i)).get("string").toString();
                            String imageName = username + ".jpg";
                            if (fileNames.contains(imageName)) {
                                Log.e("all_data", "getHomeList with picture ::" + username);
                                // The stored flag "0" or "1" is parsed to an int, so a new unread
                                // user gets 0.
                                homeList.add(new UserNameModel(username, query.getString(0), query.getString(1), Integer.parseInt(((HashMap) users.get(i)).get("boolean").toString()), (File) fileList.get(fileNames.indexOf(imageName))));
                            } else {
                                Log.e("all_data", "getHomeList without picture ::" + username);
                                UserNameModel userNameModel = new UserNameModel(username, query.getString(0), query.getString(1), Integer.parseInt(((HashMap) users.get(i)).get("boolean").toString()), filesdir);
                                homeList.add(userNameModel);
                            }
                        }

                    }

                    query.close();
                }
                i = i + 1;
            }

            // Only this method's own connection is closed here; getUsers opened and closed its own
            // earlier.
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("all_data", "getHomeList arrayList s ::" + homeList.size());
        return homeList;
    }
}
