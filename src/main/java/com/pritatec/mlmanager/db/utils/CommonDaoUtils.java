/*
 * Wraps one greenDAO DAO keyed by Long. insert and update turn any exception into a logged false
 * result, while queries let exceptions reach the caller; entityClass is used only to name the
 * entity in log lines.
 */
package com.pritatec.mlmanager.db.utils;

import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * 通用的 greenDAO 增删改查
 */
public class CommonDaoUtils<T> {

    private static final String TAG = "CommonDaoUtils";

    private final Class<T> entityClass;
    private final AbstractDao<T, Long> entityDao;

    public CommonDaoUtils(Class<T> entityClass, AbstractDao<T, Long> entityDao) {
        this.entityClass = entityClass;
        this.entityDao = entityDao;
    }

    /**
     * 插入一条记录
     */
    public boolean insert(T entity) {
        try {
            // A returned row id of -1 counts as failure, the same as an exception.
            return entityDao.insert(entity) != -1;
        } catch (Exception e) {
            Log.e(TAG, "insert " + entityClass.getSimpleName() + ": " + e);
            return false;
        }
    }

    /**
     * 按主键更新一条记录
     */
    public boolean update(T entity) {
        try {
            // The row is matched by the entity's primary key.
            entityDao.update(entity);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "update " + entityClass.getSimpleName() + ": " + e);
            return false;
        }
    }

    /**
     * 按条件查询
     */
    public List<T> queryByQueryBuilder(WhereCondition cond, WhereCondition... condMore) {
        // greenDAO joins all the conditions with AND; when nothing matches, the result is an empty
        // list.
        return entityDao.queryBuilder().where(cond, condMore).list();
    }
}
