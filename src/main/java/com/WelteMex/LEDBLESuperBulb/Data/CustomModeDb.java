/*
 * Stores CustomMode headers in the CustomMode table keyed by uniID; the color list in modes is not
 * part of the row. findByUniId returns the matching mode or null, and listAll returns every row.
 * Both open a readable database and close it with the cursor before returning.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.WelteMex.LEDBLESuperBulb.db.BaseDao;

import java.util.ArrayList;

// 自定义模式存储
public final class CustomModeDb extends BaseDao {
	public CustomModeDb(Context ctx) {
		super(ctx);
	}

	@Override
	protected final String keyColumn() {
		return "uniID";
	}

	@Override
	protected final ContentValues toContentValues(Object dataModel) {
		CustomMode model = (CustomMode) dataModel;
		ContentValues row = new ContentValues();
		row.put("uniID", model.uniID);
		row.put("itemName", model.getItemName());
		row.put("runModeType", model.getRunModeType());
		row.put("speed", model.getSpeed());
		// Saved as epoch milliseconds from getTime and turned back into a Date through readDate on
		// load.
		row.put("recDate", model.recDate.getTime());
		return row;
	}

	public final CustomMode findByUniId(String uniID) {
		CustomMode model = null;
		SQLiteDatabase db = this.helper.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + this.getTableName() + " WHERE uniID=?", new String[] { String.valueOf(uniID) });

		// Only the first matching row is read, and with no match the method returns null.
		if (c.moveToNext()) {
			model = new CustomMode();
			model.uniID = readString(keyColumn(), c);
			model.setItemName(readString("itemName", c));
			model.recDate = readDate("recDate", c);
			model.setRunModeType(readInt("runModeType", c));
			model.setSpeed(readInt("speed", c));
		}
		c.close();
		db.close();
		return model;
	}

	@Override
	protected final String getTableName() {
		return "CustomMode";
	}

	@Override
	protected final String getKey(Object dataModel) {
		CustomMode model = (CustomMode) dataModel;
		return model.uniID;
	}

	public final ArrayList listAll() {
		SQLiteDatabase readableDb = this.helper.getReadableDatabase();
		ArrayList dataModels = new ArrayList();
		// The query has no WHERE and no ORDER BY, so every row comes back in whatever order SQLite
		// returns.
		Cursor c = readableDb.rawQuery("SELECT * FROM " + this.getTableName() + " ", null);
		while (c.moveToNext()) {
			CustomMode model = new CustomMode();
			model.uniID = readString("uniID", c);
			model.setItemName(readString("itemName", c));
			model.recDate = readDate("recDate", c);
			model.setRunModeType(readInt("runModeType", c));
			model.setSpeed(readInt("speed", c));
			dataModels.add(model);
		}
		c.close();
		readableDb.close();
		return dataModels;
	}
}
