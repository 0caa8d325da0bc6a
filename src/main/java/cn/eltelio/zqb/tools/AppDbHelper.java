package cn.eltelio.zqb.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import kf156.application.MyApplication;

import unnamed.Record;

public final class AppDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    private static AppDbHelper instance;

    private AppDbHelper(final Context context) {
        super(context, "zqb", null, 4);
        this.database = this.getWritableDatabase();
    }

    private static int findColumnIndex(final SQLiteDatabase db, final String columnName) {
        var n = -1;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM app LIMIT 0", null);
            if (c != null) {
                n = c.getColumnIndex(columnName);
            }
        } catch (final Exception ex) {
            // a failed query counts as a missing column
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return n;
    }

    private static ContentValues toContentValues(final long aid, final String an, final String pn, final int vi,
                                                 final int tp, final boolean up, final boolean dp, final boolean dl,
                                                 final boolean su) {

        var cv = new ContentValues();

        cv.put("aid", Long.valueOf(aid));
        cv.put("an", an);
        cv.put("pn", pn);
        cv.put("vi", Integer.valueOf(vi));
        cv.put("tp", Integer.valueOf(tp));
        cv.put("up", Integer.valueOf(up ? 1 : 0));
        cv.put("dp", Integer.valueOf(dp ? 1 : 0));
        cv.put("dl", Integer.valueOf(dl ? 1 : 0));
        cv.put("su", Integer.valueOf(su ? 1 : 0));

        return cv;
    }

    public final static synchronized AppDbHelper getInstance() {
        if (AppDbHelper.instance == null) {
            AppDbHelper.instance = new AppDbHelper(MyApplication.getContext());
        }
        return AppDbHelper.instance;
    }

    public final static ArrayList<Record> toList(final Cursor cursor) {
        ArrayList<Record> list = new ArrayList<Record>();
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(readRow(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    private static Record readRow(final Cursor cursor) {
        var record = new Record();

        record.title = cursor.getString(1);
        record.packageName = cursor.getString(2);
        record.versionCode = cursor.getInt(3);
        record.type = cursor.getInt(4);
        record.pending = cursor.getInt(5) > 0 ? true : false;
        record.checked = cursor.getInt(6) > 0 ? true : false;
        record.deleted = cursor.getInt(7) > 0 ? true : false;
        record.success = cursor.getInt(8) > 0 ? true : false;
        record.id = cursor.getLong(9);

        return record;
    }

    private Cursor queryByPackage(final String packageName) {
        if (database == null)
            this.database = getWritableDatabase();
        if (!this.database.isOpen()) {
            return null;
        }
        return this.database.rawQuery("select * from app where pn=?", new String[]{packageName});

    }

    public final void insert(final Record record) {
        var cv = toContentValues(
                record.id,
                record.title,
                record.packageName,
                record.versionCode,
                record.type, record.pending,
                record.checked,
                record.deleted,
                record.success
        );
        try {
            if (this.database == null) {
                this.database = this.getWritableDatabase();
            }

            if (this.database.isOpen()) {
                this.database.insert("app", null, cv);
            }

        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final boolean hasPackage(final String packageName) {
        Cursor cursor;
        int found = 0;
        cursor = this.queryByPackage(packageName);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                found = 1;
            }
            cursor.close();

        }
        return found != 0;

    }

    public final Cursor queryNotUploaded() {
        if (this.database == null) {
            this.database = getWritableDatabase();
        }
        if (!this.database.isOpen()) {
            return null;
        }

        return this.database.rawQuery("select * from app where up=?", new String[]{
                "0"
        });

    }

    public final Record findByPackage(final String s) {
        Record record = null;
        Cursor cursor = this.queryByPackage(s);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                record = readRow(cursor);
            }
            cursor.close();
        }
        return record;
    }

    public final void update(final Record record) {
        final String pn = record.packageName;
        final ContentValues cv = toContentValues(
                record.id,
                record.title,
                record.packageName,
                record.versionCode,
                record.type,
                record.pending,
                record.checked,
                record.deleted,
                record.success
        );
        try {
            if (database == null) {
                database = this.getWritableDatabase();
            }
            synchronized (this.database) {
                if (this.database.isOpen()) {
                    this.database.update("app", cv, "pn=?", new String[]{pn});
                }
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public final Cursor queryAllOrderedByType() {
        Cursor cursor = null;
        if (this.database == null) {
            this.database = getWritableDatabase();
        }
        if (this.database.isOpen()) {
            cursor = this.database.rawQuery("select * from app ORDER BY tp DESC", (String[]) null);
        }
        return cursor;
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

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        this.database = db;
        db.execSQL(" create table app(_id integer primary key autoincrement,an text,pn text,vi integer,tp integer,up bit,dp bit,dl bit,su bit,aid integer) ");
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        var n = oldVersion;
        while (n < newVersion) {
            switch (n) {
                case 1:
                    db.execSQL("ALTER TABLE app ADD COLUMN su bit");
                    db.execSQL("UPDATE app SET su = 1 WHERE dp = 1");
                    n = 2;
                    break;
                case 2:
                    db.execSQL("ALTER TABLE app ADD COLUMN aid integer");
                    n = 4;
                    break;
                case 3:
                    if (findColumnIndex(db, "id") > 1) {
                        db.execSQL("ALTER TABLE app RENAME TO app_tmp");
                        db
                                .execSQL(" create table app(_id integer primary key autoincrement,an text,pn text,vi integer,tp integer,up bit,dp bit,dl bit,su bit,aid integer) ");
                        db.execSQL("insert into app select * from app_tmp");
                        db.execSQL("DROP TABLE IF EXISTS app_tmp");
                        n = 4;
                    } else {
                        db.execSQL("ALTER TABLE app ADD COLUMN aid integer");
                        n = 4;
                    }
                    break;
            }
        }
    }
}
