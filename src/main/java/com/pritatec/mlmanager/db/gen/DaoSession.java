/*
 * Holds the one DAO for chat history and the configuration that carries its identity scope. The
 * constructor clones the supplied config, sets up the scope, builds the DAO and registers it for
 * the entity class.
 */
package com.pritatec.mlmanager.db.gen;

import com.pritatec.mlmanager.utils.ai.AiChatHistoryData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig aiChatHistoryDataDaoConfig;

    private final AiChatHistoryDataDao aiChatHistoryDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope; the map must contain an entry for
        // AiChatHistoryDataDao.
        aiChatHistoryDataDaoConfig = daoConfigMap.get(AiChatHistoryDataDao.class).clone();
        aiChatHistoryDataDaoConfig.initIdentityScope(type);

        aiChatHistoryDataDao = new AiChatHistoryDataDao(aiChatHistoryDataDaoConfig, this);

        registerDao(AiChatHistoryData.class, aiChatHistoryDataDao);
    }
    
    public void clear() {
        // Empties the identity scope's cached entity instances only; table rows are not touched.
        aiChatHistoryDataDaoConfig.clearIdentityScope();
    }

    public AiChatHistoryDataDao getAiChatHistoryDataDao() {
        return aiChatHistoryDataDao;
    }

}
