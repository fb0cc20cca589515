/*
 * Process-wide holder for the greenDAO database "lchat.db". setupDatabase opens the helper and
 * database and creates the DaoSession that getDaoSession hands out. It must be called before any
 * DAO use, and getDaoSession returns null before that call and again after closeDaoSession.
 */
package com.pritatec.mlmanager.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pritatec.mlmanager.db.gen.DaoMaster;
import com.pritatec.mlmanager.db.gen.DaoSession;

/**
 * 数据库操作单例类
 */

public class DaoManager {

    private static final String DB_NAME = "lchat.db";

    /**
     * SQLite 管理类
     */
    private DaoMaster.DevOpenHelper mHelper;

    /**
     * 数据库操作类 可增删改查
     */
    private DaoSession mDaoSession;


    private DaoManager() {}

    public static DaoManager getInstance() {
        return Holder.mDBExecutor;
    }

    /**
     * The nested holder creates the instance on first getInstance call, and class initialization
     * makes that creation happen once.
     */
    private static final class Holder {
        private static final DaoManager mDBExecutor = new DaoManager();
    }

    public void setupDatabase(final Context context) {
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // Opens the database file in writable mode, creating it if it does not exist, and binds a
        // new session to it.
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
    }

    /**
     * @return 返回数据库操作类
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    //关闭数据库
    public void closeConnection() {
        // Each close step is null-guarded and nulls its field, so calling this again does nothing.
        closeHelper();
        closeDaoSession();
    }

    public void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    public void closeDaoSession() {
        if (mDaoSession != null) {
            // Clears the cached entities before dropping the reference.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }
}
