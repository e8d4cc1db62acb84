/*
 * Stores channels in a SQLite table "channel" in channel.db, with one text column per field,
 * status included. Each method opens the database, creating the table if needed, does one
 * operation and closes it again. getAll reads rows in insertion order into new Channel objects.
 * update and delete match rows by id, so rows sharing an id change together.
 */
package com.tormedex.i;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tormedex.bean.ChannelTypeResBeanInfo$Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel storage.
 */
public class ChannelStore {
    /**
     * Column order must match the data array in values and the cursor indexes in getAll; adding a
     * field means changing all three together.
     */
    private static final String[] COLUMNS = {"id", "channelImage", "must", "channelTypeNo", "channelTypeName", "defaul", "status"};

    private static SQLiteDatabase open(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("channel.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS makes this a no-op after the first open; the table has no key, so nothing
        // stops two rows having the same id.
        db.execSQL("CREATE TABLE IF NOT EXISTS channel (id TEXT, channelImage TEXT, must TEXT, channelTypeNo TEXT, channelTypeName TEXT, defaul TEXT, status TEXT)");
        return db;
    }

    private static ContentValues values(ChannelTypeResBeanInfo$Channel channel) {
        String[] data = {channel.id, channel.channelImage, channel.must, channel.channelTypeNo, channel.channelTypeName, channel.defaul, channel.status};
        ContentValues values = new ContentValues();
        for (int n = 0; n < COLUMNS.length; n++) {
            values.put(COLUMNS[n], data[n]);
        }
        return values;
    }

    /** All channels, in stored order. */
    public static List getAll(Context context) {
        List list = new ArrayList();
        SQLiteDatabase db = open(context);
        // Ordering by rowid gives insertion order: channels added as A then B come back as A, B.
        Cursor cursor = db.query("channel", COLUMNS, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            ChannelTypeResBeanInfo$Channel channel = new ChannelTypeResBeanInfo$Channel();
            channel.id = cursor.getString(0);
            channel.channelImage = cursor.getString(1);
            channel.must = cursor.getString(2);
            channel.channelTypeNo = cursor.getString(3);
            channel.channelTypeName = cursor.getString(4);
            channel.defaul = cursor.getString(5);
            channel.status = cursor.getString(6);
            list.add(channel);
        }
        cursor.close();
        db.close();
        return list;
    }

    /** Adds a channel. */
    public static void add(Context context, ChannelTypeResBeanInfo$Channel channel) {
        SQLiteDatabase db = open(context);
        // insert adds a row even when the id already exists, so adding a channel twice stores it
        // twice.
        db.insert("channel", null, values(channel));
        db.close();
    }

    /** Adds all channels. */
    public static void addAll(Context context, List channels) {
        // Each add opens and closes the database on its own, with no shared transaction, so a
        // failure part way leaves the earlier channels stored.
        for (Object channel : channels) {
            add(context, (ChannelTypeResBeanInfo$Channel) channel);
        }
    }

    /** Updates the channel with this id. */
    public static void update(Context context, ChannelTypeResBeanInfo$Channel channel) {
        SQLiteDatabase db = open(context);
        // Writes every column, status included, over each row with this id; when no row matches,
        // nothing changes.
        db.update("channel", values(channel), "id = ?", new String[]{channel.id});
        db.close();
    }

    /** Deletes the channel with this id. */
    public static void delete(Context context, ChannelTypeResBeanInfo$Channel channel) {
        SQLiteDatabase db = open(context);
        db.delete("channel", "id = ?", new String[]{channel.id});
        db.close();
    }
}
