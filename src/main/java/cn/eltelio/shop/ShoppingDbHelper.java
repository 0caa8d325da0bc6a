/*
 * Keeps BuyOrder rows in the SQLite table shopping through one shared helper built by getInstance.
 * The constructor opens the writable database and creates the table if absent. Each method reopens
 * the handle when close has cleared it, and returns false, 0, null or an empty list when it is not
 * open. Rows are matched by pid, and BuyOrder fields map to columns through productToValues and
 * cursorToProduct.
 */
package cn.eltelio.shop;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xd.sdk.utils.L;

import java.util.ArrayList;

import kf156.application.MyApplication;
import unnamed.BuyOrder;

/** 数据库操作类 */
public final class ShoppingDbHelper extends SQLiteOpenHelper {
	/** 单例模式 */
	private static ShoppingDbHelper instance;

	/** 单例模式 ,db对象就是数据库对象 */
	public static synchronized ShoppingDbHelper getInstance() {
		// Synchronized so concurrent first calls build only one helper.
		if (instance == null) {
			instance = new ShoppingDbHelper(MyApplication.getContext());
		}
		return instance;
	}

	private ShoppingDbHelper(Context context) {
		super(context, "dbm", null, 1);
		database = getWritableDatabase();
		// Runs on every construction with if not exists, not only in onCreate. cursorToProduct
		// reads by index, so the column order here must stay: 0 is _id, and 1 to 9 are pid through
		// pn2.
		database.execSQL(" create table if not exists shopping("
				+ "_id integer primary key autoincrement," + "pid integer,"
				+ "np integer," + "pn text," + "iu text," + "tc int,"
				+ "rc int," + "c bit," + "bc int," + "pn2 text" + ") ");
	}

	private SQLiteDatabase database;
	/** 关闭数据库 */
	@Override
	public final void close() {
		if (database != null) {
			// Locks the same handle object that update locks, then clears it so later calls
			// reopen.
			synchronized (database) {
				if (database.isOpen()) {
					database.close();
				}

				database = null;
			}
		}
	}
	/** 数据库的创建 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		database=db;
		L.w("onCreate db");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
	}

	// add, update, delete and query
	private static BuyOrder cursorToProduct(Cursor cursor) {
		// Reads by column position from select *; checked is true for any stored value above 0.
		BuyOrder info = new BuyOrder();
		info.productId = cursor.getLong(1);
		info.numberPeriods = cursor.getInt(2);
		info.productName = cursor.getString(3);
		info.imageUrl = cursor.getString(4);
		info.totalCount = cursor.getInt(5);
		info.remaining = cursor.getInt(6);
		info.checked = cursor.getInt(7)>0;
		info.quantity = cursor.getInt(8);
		info.productName2 = cursor.getString(9);
		return info;
	}

	private static ContentValues productToValues(BuyOrder product) {
		long pid = product.productId;
		int np = product.numberPeriods;
		String pn = product.productName;
		String iu = product.imageUrl;
		int tc = product.totalCount;
		int rc = product.remaining;
		boolean c = product.checked;
		int bc = product.quantity;
		String pn2 = product.productName2;

		ContentValues values = new ContentValues();
		values.put("pid", Long.valueOf(pid));
		values.put("np", Integer.valueOf(np));
		values.put("pn", pn);
		values.put("iu", iu);
		values.put("tc", Integer.valueOf(tc));
		values.put("rc", Integer.valueOf(rc));
		// checked is stored as 1 or 0, e.g. true gives 1, which cursorToProduct reads back as
		// true.
		values.put("c", Integer.valueOf(c ? 1 : 0));
		values.put("bc", Integer.valueOf(bc));
		values.put("pn2", pn2);
		return values;
	}

	/**
	 * A closed handle gives null, which callers treat as no match; pid is passed as a bound
	 * argument.
	 */
	private Cursor queryByPid(long pid) {
		if (database == null) {
			database = getWritableDatabase();
		}
		if (!database.isOpen()) {
			return null;
		}
		return database.rawQuery("select * from shopping where pid=?",
				new String[] { String.valueOf(pid) });
	}

	public final void insert(BuyOrder product) {
		ContentValues values = productToValues(product);
		// pid has no unique constraint and nothing here checks it, so inserting an existing pid
		// adds a second row. Exceptions are printed and not rethrown.
		try {
			if (database == null) {
				database = getWritableDatabase();
			}
			if (database.isOpen()) {
				database.insert("shopping", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 根据id 判断是否存在 */
	public final boolean exists(long pid) {
		Cursor cursor = queryByPid(pid);
		boolean result = false;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				result = true;
			}
			cursor.close();
		}
		return result;
	}

	public final int count() {
		if (database == null) {
			database = getWritableDatabase();
		}
		if (!database.isOpen()) {
			return 0;
		}
		// Counts by fetching every row; an empty table or a closed handle gives 0.
		Cursor cursor = database.rawQuery("select * from shopping", null);
		if (cursor != null) {
			int result = cursor.getCount();
			cursor.close();
			return result;
		}
		return 0;
	}

	/** 根据id 返回对应的product */
	public final BuyOrder findByPid(long pid) {
		Cursor cursor = queryByPid(pid);
		if (cursor != null) {
			// When several rows share the pid only the first is returned; no match gives null.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				BuyOrder order = cursorToProduct(cursor);
				cursor.close();
				return order;
			}
			cursor.close();
		}
		return null;
	}

	public final void update(BuyOrder product) {
		long pid = product.productId;
		ContentValues values = productToValues(product);
		try {
			if (database == null) {
				database = getWritableDatabase();
			}
			// Updates every row with this pid; exceptions are printed and not rethrown.
			synchronized (database) {
				if (database.isOpen()) {
					database.update("shopping", values, "pid=?",
							new String[] { String.valueOf(pid) });
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 加载全部数据 */
	public final ArrayList<BuyOrder> loadAll() {
		final ArrayList<BuyOrder> result = new ArrayList<BuyOrder>();
		if (database == null) {
			database = getWritableDatabase();
		}

		if (!database.isOpen()) {
			return result;
		}
		Cursor cursor = database.rawQuery("select * from shopping", null);
		if (cursor != null) {
			// On an empty table moveToFirst leaves the cursor after the last row, so the list
			// stays empty.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				result.add(cursorToProduct(cursor));
				cursor.moveToNext();
			}
			cursor.close();
		}
		return result;
	}

	public final void deleteByPid(long pid) {
		try {
			if (database == null) {
				database = getWritableDatabase();
			}
			if (database.isOpen()) {
				database.delete("shopping", "pid=?",
						new String[] { String.valueOf(pid) });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
