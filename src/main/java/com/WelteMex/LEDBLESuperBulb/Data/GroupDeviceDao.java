/*
 * Stores device-to-group membership rows in the GroupDevice SQLite table and reads them back as
 * DeviceEntry objects. The overrides give BaseDao the table name, the uniID key column, the key of
 * an entry and its column mapping. The two finders run their own raw queries through the inherited
 * helper. Each finder opens a readable database, copies every matched row field by field, then
 * closes the cursor and the database before returning.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.WelteMex.LEDBLESuperBulb.db.BaseDao;

import java.util.ArrayList;

public final class GroupDeviceDao extends BaseDao {

    public GroupDeviceDao(Context context) {
        super(context);
    }

    @Override
    protected final String getTableName() {
        return "GroupDevice";
    }

    @Override
    protected final ContentValues toContentValues(Object obj) {
        // Column names here must match the ones the finders read: name is stored as deviceName and
        // groupId as groupUniID.
        DeviceEntry deviceEntry = (DeviceEntry) obj;

        ContentValues contentValues = new ContentValues();

        contentValues.put("uniID", deviceEntry.uniId);
        contentValues.put("deviceName", deviceEntry.name);
        contentValues.put("groupUniID", deviceEntry.groupId);
        contentValues.put("deviceType", deviceEntry.deviceType);
        contentValues.put("ledVersionNum", deviceEntry.ledVersionNum);

        return contentValues;
    }

    @Override
    protected final String keyColumn() {
        return "uniID";
    }

    public final DeviceEntry findByUniId(String str) {
        DeviceEntry deviceEntry = null;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // String.valueOf turns a null id into the text "null", so a null argument matches only a
        // row whose uniID is that text. Only the first matching row is read, and with no match the
        // method returns null.
        Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM GroupDevice WHERE uniID=?", new String[]{String.valueOf(str)});
        if (rawQuery.moveToNext()) {
            deviceEntry = new DeviceEntry();
            deviceEntry.uniId = readString("uniID", rawQuery);
            deviceEntry.name = readString("deviceName", rawQuery);
            deviceEntry.groupId = readString("groupUniID", rawQuery);
            deviceEntry.deviceType = readInt("deviceType", rawQuery);
            deviceEntry.ledVersionNum = readInt("ledVersionNum", rawQuery);
        }
        rawQuery.close();
        readableDatabase.close();
        return deviceEntry;
    }

    @Override
    protected final String getKey(Object obj) {
        return ((DeviceEntry) obj).uniId;
    }

    public final ArrayList listByGroupId(String groupUniId) {
        ArrayList deviceEntryList = new ArrayList();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // There is no ORDER BY, so entries come back in whatever order SQLite yields. No match
        // gives an empty list, never null.
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM GroupDevice WHERE groupUniID=?", new String[]{String.valueOf(groupUniId)});
        while (cursor.moveToNext()) {
            DeviceEntry deviceEntry = new DeviceEntry();
            deviceEntry.uniId = readString("uniID", cursor);
            deviceEntry.name = readString("deviceName", cursor);
            deviceEntry.groupId = readString("groupUniID", cursor);
            deviceEntry.deviceType = readInt("deviceType", cursor);
            deviceEntry.ledVersionNum = readInt("ledVersionNum", cursor);
            deviceEntryList.add(deviceEntry);
        }
        cursor.close();
        readableDatabase.close();
        return deviceEntryList;
    }
}
