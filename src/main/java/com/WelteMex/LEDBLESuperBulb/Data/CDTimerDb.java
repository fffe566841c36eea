/*
 * Maps CDTimer objects to rows of the CDTimer table keyed by uniID. It does so through the BaseDao
 * hooks: key column, key value, table name and conversion to ContentValues. listByDevice reads
 * back every timer of one device, copying each column into a new CDTimer.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.WelteMex.LEDBLESuperBulb.db.BaseDao;

import java.util.ArrayList;

// 定时器设置表
public final class CDTimerDb extends BaseDao {
	public CDTimerDb(Context ctx) {
		super(ctx);
	}

	@Override
	protected final String keyColumn() {
		return "uniID";
	}

	@Override
	protected final ContentValues toContentValues(Object dataModel) {
		CDTimer model = (CDTimer) dataModel;
		ContentValues row = new ContentValues();
		row.put("uniID", model.getUniID());
		row.put("deviceUniID", model.getDeviceUniID());
		row.put("year", model.getYear());
		row.put("month", model.getMonth());
		row.put("day", model.getDay());
		row.put("hour", model.getHour());
		row.put("minute", model.getMinute());
		// Booleans are stored as Boolean values and read back through readBoolean in listByDevice.
		row.put("isTurnNo", model.isTurnNo());
		row.put("isEveryDay", model.isEveryDay());
		return row;
	}

	@Override
	protected final String getTableName() {
		return "CDTimer";
	}

	@Override
	protected final String getKey(Object dataModel) {
		CDTimer model = (CDTimer) dataModel;
		return model.getUniID();
	}

	// 获得设备的所有的定时关灯 纪录
	public final ArrayList listByDevice(String deviceUniID) {
		ArrayList localArrayList = new ArrayList();
		// Opens a readable database and closes both the cursor and the database before returning.
		// A device with no rows gives an empty list.
		SQLiteDatabase localSQLiteDatabase = this.helper.getReadableDatabase();
		Cursor localCursor = localSQLiteDatabase.rawQuery("SELECT * FROM " + this.getTableName() + " WHERE deviceUniID=?", new String[] { String.valueOf(deviceUniID) });
		while (localCursor.moveToNext()) {
			CDTimer localModel = new CDTimer();
			localModel.setUniID(readString("uniID", localCursor));
			localModel.setDeviceUniID(readString("deviceUniID", localCursor));
			localModel.setYear(readInt("year", localCursor));
			localModel.setMonth(readInt("month", localCursor));
			localModel.setDay(readInt("day", localCursor));
			localModel.setHour(readInt("hour", localCursor));
			localModel.setMinute(readInt("minute", localCursor));
			localModel.setTurnNo(readBoolean("isTurnNo", localCursor));
			// Uses the plain setter, so unlike setEveryDayRefresh it does not recompute the stored
			// date.
			localModel.setEveryDay(readBoolean("isEveryDay", localCursor));
			localArrayList.add(localModel);
		}
		localCursor.close();
		localSQLiteDatabase.close();
		return localArrayList;
	}
}
