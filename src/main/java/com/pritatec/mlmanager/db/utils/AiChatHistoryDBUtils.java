/*
 * Wraps chat-history persistence for the rest of the app. It handles inserting a message,
 * rewriting a stored message, and listing the current user's messages, and passes each call on to
 * a CommonDaoUtils bound to the session's AiChatHistoryDataDao.
 */
package com.pritatec.mlmanager.db.utils;

import com.pritatec.mlmanager.db.gen.AiChatHistoryDataDao;
import com.pritatec.mlmanager.utils.ai.AiChatHistoryData;

import java.util.ArrayList;
import java.util.List;

public class AiChatHistoryDBUtils {
    private static final String TAG = "AiChatHistoryUtils";
    /**
     * Created eagerly when the class loads, and the constructor fetches the DAO session once, so
     * DaoManager.setupDatabase must have run before this class is first used.
     */
    private static final AiChatHistoryDBUtils mAiChatHistoryDBUtils = new AiChatHistoryDBUtils();
    private CommonDaoUtils<AiChatHistoryData> mDaoUtils;

    public static AiChatHistoryDBUtils getInstance() {
        return mAiChatHistoryDBUtils;
    }

    public AiChatHistoryDBUtils() {
        mDaoUtils = new CommonDaoUtils<>(AiChatHistoryData.class,
                DaoManager.getInstance().getDaoSession().getAiChatHistoryDataDao());
    }

    public void insert(AiChatHistoryData data) {
        mDaoUtils.insert(data);
    }

    public void upData(AiChatHistoryData data) {
        // The row is matched by id, so the entity must already have been inserted; its id is set
        // by updateKeyAfterInsert.
        mDaoUtils.update(data);
    }

    /**
     * Filters on the current user only; if that id is null, no query runs and an empty list
     * is returned.
     */
    public List<AiChatHistoryData> getListByUserId() {
        String userId = AiChatHistoryData.getDBUserId();
        if (userId == null) {
            return new ArrayList<>();
        }
        // The match is an exact equality on the USER_ID column.
        return mDaoUtils.queryByQueryBuilder(AiChatHistoryDataDao.Properties.UserId.eq(userId));
    }
}
