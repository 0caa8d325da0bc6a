package cn.eltelio.zqb.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xd.sdk.utils.L;

import java.util.ArrayList;

import kf156.application.MyApplication;

import unnamed.LockTaskItem;

public final class LockDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    private static LockDbHelper instance;

    private LockDbHelper(final Context context) {
        super(context, "zqb_lock", null, 4);
        this.database = this.getWritableDatabase();
        this.database.execSQL(" create table if not exists lock(_id integer primary key autoincrement,aid integer,at integer,tn text,pn text,iu text,lm int,rm int,f bit,ap text,t text,e int) ");
        L.w("LockDBHelper");
    }

    public static LockDbHelper getInstance() {
        synchronized (LockDbHelper.class) {
            if (LockDbHelper.instance == null)
                LockDbHelper.instance = new LockDbHelper(MyApplication.getContext());
        }
        return LockDbHelper.instance;
    }

    @Override
    public final void close() {
        if (this.database != null) {
            synchronized (this.database) {
                if (this.database.isOpen()) {
                    this.database.close();
                }
                this.database = null;
            }
        }
    }

    private static ArrayList<LockTaskItem> toList(final Cursor cursor) {
        final ArrayList<LockTaskItem> list = new ArrayList<LockTaskItem>();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final LockTaskItem item = new LockTaskItem();
                item.id = cursor.getLong(1);
                item.actionType = cursor.getInt(2);
                item.title = cursor.getString(3);
                item.packageName = cursor.getString(4);
                item.iconUrls = cursor.getString(5);
                item.limitMinutes = cursor.getInt(6);
                item.remindMinutes = cursor.getInt(7);
                item.enabled = cursor.getInt(8) > 0;
                item.appPackage = cursor.getString(9);
                item.timeSlots = cursor.getString(10);
                item.enterCount = cursor.getInt(11);
                list.add(item);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        this.database = db;
        L.w("onCreate db");
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
    }

    private static ContentValues toContentValues(final LockTaskItem item) {
        final ContentValues contentValues = new ContentValues();
        final long appId = item.id;
        final int appType = item.actionType;
        final String taskName = item.title;
        final String packageName = item.packageName;
        final String iconUrl = item.iconUrls;
        final int lockMinutes = item.limitMinutes;
        final int remainMinutes = item.remindMinutes;
        final boolean finished = item.enabled;
        final String appPath = item.appPackage;
        final String time = item.timeSlots;
        final int extra = item.enterCount;
        contentValues.put("aid", Long.valueOf(appId));
        contentValues.put("at", Integer.valueOf(appType));
        contentValues.put("tn", taskName);
        contentValues.put("pn", packageName);
        contentValues.put("iu", iconUrl);
        contentValues.put("lm", Integer.valueOf(lockMinutes));
        contentValues.put("rm", Integer.valueOf(remainMinutes));
        contentValues.put("f", Integer.valueOf(finished ? 1 : 0));
        contentValues.put("ap", appPath);
        contentValues.put("t", time);
        contentValues.put("e", Integer.valueOf(extra));
        return contentValues;
    }

    public final ArrayList<LockTaskItem> queryByAids(final String str) {
        ArrayList<LockTaskItem> list = null;
        if (this.database == null) {
            this.database = this.getWritableDatabase();
        }
        final Cursor c;
        if (!this.database.isOpen()) {
            c = null;
        } else {
            // bind each comma-separated id instead of splicing it into the SQL
            final String[] aids = str == null ? new String[0] : str.split(",");
            final StringBuilder placeholders = new StringBuilder();
            for (int n = 0; n < aids.length; n++) {
                aids[n] = aids[n].trim();
                placeholders.append(n == 0 ? "?" : ",?");
            }
            c = this.database.rawQuery("select * from lock where aid in (" + placeholders + ")", aids);
        }
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                list = toList(c);
            } else {
                c.close();
            }
        }
        return list;
    }

    public final void insert(final LockTaskItem item) {
        final ContentValues contentValues = toContentValues(item);
        try {
            if (this.database == null) {
                this.database = this.getWritableDatabase();
            }
            if (this.database.isOpen()) {
                this.database.insert("lock", null, contentValues);
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void update(final LockTaskItem item) {
        final long appId = item.id;
        final ContentValues contentValues = toContentValues(item);
        try {
            if (this.database == null) {
                this.database = this.getWritableDatabase();
            }
            synchronized (this.database) {
                if (this.database.isOpen()) {
                    this.database.update("lock", contentValues, "aid=?", new String[]{
                            String.valueOf(appId)
                    });
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
