/*
 * Stores and reads a cached list of service entries in the service table. The constructor opens a
 * writable database once and keeps it for every later call. addService appends rows, searchAllData
 * reads every row back as objects, and clearCommunitySrvice empties the table. Adding never
 * replaces existing rows, so only clearing before re-adding keeps a refreshed list free of
 * duplicates.
 */
package com.belvovio.propro.community.f_community_service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvovio.propro.community.bean.CommunityMainServiceList;

import java.util.ArrayList;
import java.util.List;

public class MainServiceDatabaseManager {
    private SQLiteDatabase db;
    private MainServiceDatabaseHelper mMainServiceDatabaseHelper;
    private Context context;

    public MainServiceDatabaseManager(Context context) {
        this.context = context;
        mMainServiceDatabaseHelper = new MainServiceDatabaseHelper(context);
        // Opening the database runs the helper's onCreate on first use, so the table exists before
        // any other method runs.
        db = mMainServiceDatabaseHelper.getWritableDatabase();
    }

    // 社区服务 ===================================================================================================================

    /**
     * 功能:添加所有服务条目
     * @param list 服务条目列表
     **/
    public void addService(List<CommunityMainServiceList> list) {
        // All inserts share one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls them all back. An empty list commits nothing.
        db.beginTransaction();      //开始事务
        try {
            for (CommunityMainServiceList serviceList : list) {
                // Passing null for the first column lets SQLite assign the id. The values must
                // follow the table's column order, and the object's id goes into serviceId.
                db.execSQL("INSERT INTO service VALUES(null,?,?,?,?,?)", new Object[]{serviceList.type,serviceList.id,  serviceList.imgR,
                        serviceList.name, serviceList.url});
            }
            db.setTransactionSuccessful();  //设置事务成功完成
        } finally {
            db.endTransaction();    //结束事务
        }
    }

    /**
     * 功能:查询所有数据
     * return List<CommunityMainServiceList> 服务列表
     **/
    public ArrayList<CommunityMainServiceList> searchAllData() {
        return ExecSQLForMemberInfo("SELECT * FROM service");
    }

    /**
     * 功能:查询结果转换
     * @param sql 数据库命令
     * return List<CommunityMainServiceList> 服务列表
     **/
    private ArrayList<CommunityMainServiceList> ExecSQLForMemberInfo(String sql) {
        ArrayList<CommunityMainServiceList> memberList = new ArrayList<>();
        Cursor cursor = ExecSQLForCursor(sql);
        // The cursor starts before the first row, so this visits each row once. An empty table
        // yields an empty list.
        while (cursor.moveToNext()) {
            CommunityMainServiceList member = new CommunityMainServiceList();
            member.type = cursor.getString(cursor.getColumnIndex("type"));
            // Maps serviceId back to id, mirroring addService.
            member.id = cursor.getString(cursor.getColumnIndex("serviceId"));
            member.imgR = cursor.getInt(cursor.getColumnIndex("imgR"));
            member.name = cursor.getString(cursor.getColumnIndex("name"));
            member.url = cursor.getString(cursor.getColumnIndex("url"));

            memberList.add(member);
        }
        cursor.close();
        return memberList;
    }

    /**
     * 功能:执行查询命令
     * @param sql 数据库命令
     * return 查询游标
     **/
    private Cursor ExecSQLForCursor(String sql) {
        return db.rawQuery(sql, null);
    }
    /**
     * 功能:清空数据库中服务列表
     **/
    public void clearCommunitySrvice() {
        ExecSQL("DELETE FROM service");
    }

    /**
     * 功能:执行数据库命令
     * @param sql 数据库命令
     **/
    private void ExecSQL(String sql) {
        // Errors are logged and swallowed, so callers never see an exception. A failed delete
        // leaves the old rows in place.
        try {
            db.execSQL(sql);
            Log.i("execSql: ", sql);
        } catch (Exception e) {
            Log.e("ExecSQL Exception", e.getMessage());
            e.printStackTrace();
        }
    }
}
