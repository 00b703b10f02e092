/*
 * Stores download records in the downloadlist table of downloadlist.db, one row per vid, bitrate
 * and fileType, which together form the primary key. One process-wide instance is shared. isAdd
 * tells whether a key already has a row, insert adds a row, update writes progress for a key, and
 * getAll reads every row back. Each call opens the database on the calling thread.
 */
package com.tellelor.venus.polyv.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载记录, 一个视频的每个码率和文件类型一条
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "downloadlist.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "downloadlist";
    /**
     * Matches the primary key, so isAdd and update address at most one row.
     */
    private static final String WHERE_KEY = "vid=? and bitrate=? and fileType=?";
    private static PolyvDownloadSQLiteHelper sInstance;

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context keeps the singleton from retaining an Activity.
            sInstance = new PolyvDownloadSQLiteHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Progress columns default to 0, matching a fresh PolyvDownloadInfo.
        db.execSQL("create table if not exists " + TABLE + " (vid varchar(64), title varchar(100), duration varchar(20),"
                + " filesize integer, bitrate integer, fileType integer, img text, cid integer,"
                + " percent integer default 0, total integer default 0, primary key (vid, bitrate, fileType))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("fileType", info.getFileType());
        values.put("img", info.getImg());
        values.put("cid", info.getCid());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        // SQLiteDatabase.insert returns -1 instead of throwing when the key already exists, so a
        // repeated insert leaves the first row and its progress unchanged.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"vid"}, WHERE_KEY, keyArgs(info), null, null, null);
        try {
            // Any row with the same vid, bitrate and fileType counts, whatever its progress.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 更新下载进度
     */
    public void update(PolyvDownloadInfo info, long current, long total) {
        // The passed object is updated even when no row matches its key; in that case the database
        // changes nothing.
        info.setPercent(current);
        info.setTotal(total);
        ContentValues values = new ContentValues();
        values.put("percent", current);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, WHERE_KEY, keyArgs(info));
    }

    /**
     * 全部下载记录, 按加入顺序
     */
    public List<PolyvDownloadInfo> getAll() {
        List<PolyvDownloadInfo> list = new ArrayList<>();
        // The null projection selects every column, so each getColumnIndex call below finds its
        // column.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(
                        cursor.getInt(cursor.getColumnIndex("cid")),
                        cursor.getString(cursor.getColumnIndex("vid")),
                        cursor.getString(cursor.getColumnIndex("duration")),
                        cursor.getLong(cursor.getColumnIndex("filesize")),
                        cursor.getInt(cursor.getColumnIndex("bitrate")),
                        cursor.getString(cursor.getColumnIndex("title")),
                        cursor.getString(cursor.getColumnIndex("img")));
                info.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
                info.setPercent(cursor.getLong(cursor.getColumnIndex("percent")));
                info.setTotal(cursor.getLong(cursor.getColumnIndex("total")));
                list.add(info);
            }
        } finally {
            // Closing in finally releases the cursor even if a read throws.
            cursor.close();
        }
        return list;
    }

    private static String[] keyArgs(PolyvDownloadInfo info) {
        // Bitrate and fileType are bound as text. Those columns have integer affinity, so SQLite
        // compares the values as numbers and they still match the stored integers.
        return new String[]{info.getVid(), String.valueOf(info.getBitrate()), String.valueOf(info.getFileType())};
    }
}
