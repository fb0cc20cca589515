/*
 * Stores and loads AiChatHistoryData rows in the AI_CHAT_HISTORY_DATA SQLite table through
 * greenDAO. createTable and dropTable manage the schema, bindValues turns an entity into statement
 * parameters, and the readEntity and readKey methods rebuild entities from cursor rows. Every
 * method relies on one fixed column order, which Properties also describes for query building.
 * After an insert, updateKeyAfterInsert writes the new row id back into the entity. From then on
 * getKey and hasKey see the entity as persisted, and updates target that same row.
 */
package com.pritatec.mlmanager.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritatec.mlmanager.utils.ai.AiChatHistoryData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AI_CHAT_HISTORY_DATA".
*/
public class AiChatHistoryDataDao extends AbstractDao<AiChatHistoryData, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "AI_CHAT_HISTORY_DATA";

    /**
     * Properties of entity AiChatHistoryData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match three other places: the column order in createTable, the
         * 1-based bind positions in bindValues (ordinal + 1) and the cursor offsets in readEntity.
         * Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(3, String.class, "userId", false, "USER_ID");
        public final static Property ChatMessageRole = new Property(4, String.class, "chatMessageRole", false, "CHAT_MESSAGE_ROLE");
        public final static Property ContentMsg = new Property(5, String.class, "contentMsg", false, "CONTENT_MSG");
        public final static Property RequestId = new Property(6, String.class, "requestId", false, "REQUEST_ID");
        public final static Property SessionId = new Property(7, String.class, "sessionId", false, "SESSION_ID");
    };


    public AiChatHistoryDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant used by DaoSession, which ties this DAO to the session's identity scope.
     */
    public AiChatHistoryDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CREATE_TIME and TYPE are NOT NULL because they back primitive fields, and the TEXT
        // columns accept NULL. With AUTOINCREMENT on _id, a row inserted with no id gets a fresh
        // row id.
        db.execSQL("CREATE TABLE " + constraint + "\"AI_CHAT_HISTORY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"USER_ID\" TEXT," + // 3: userId
                "\"CHAT_MESSAGE_ROLE\" TEXT," + // 4: chatMessageRole
                "\"CONTENT_MSG\" TEXT," + // 5: contentMsg
                "\"REQUEST_ID\" TEXT," + // 6: requestId
                "\"SESSION_ID\" TEXT);"); // 7: sessionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AI_CHAT_HISTORY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AiChatHistoryData entity) {
        // The statement is reused between inserts, so old values are cleared first; a parameter
        // skipped below because its value is null then stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound so SQLite assigns the row id.
            stmt.bindLong(1, id);
        }
        // The primitive fields are always bound because their columns are NOT NULL.
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String chatMessageRole = entity.getChatMessageRole();
        if (chatMessageRole != null) {
            stmt.bindString(5, chatMessageRole);
        }
 
        String contentMsg = entity.getContentMsg();
        if (contentMsg != null) {
            stmt.bindString(6, contentMsg);
        }
 
        String requestId = entity.getRequestId();
        if (requestId != null) {
            stmt.bindString(7, requestId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(8, sessionId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type; the two
     * overloads must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AiChatHistoryData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
 
        String chatMessageRole = entity.getChatMessageRole();
        if (chatMessageRole != null) {
            stmt.bindString(5, chatMessageRole);
        }
 
        String contentMsg = entity.getContentMsg();
        if (contentMsg != null) {
            stmt.bindString(6, contentMsg);
        }
 
        String requestId = entity.getRequestId();
        if (requestId != null) {
            stmt.bindString(7, requestId);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(8, sessionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity's columns begin, so with offset 3 the id comes
        // from column 3 and sessionId from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AiChatHistoryData readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so a NULL stays null, while the NOT NULL
        // columns are read directly; the arguments follow the constructor's parameter order.
        AiChatHistoryData entity = new AiChatHistoryData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chatMessageRole
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contentMsg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // requestId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // sessionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AiChatHistoryData entity, int offset) {
        // Refills an existing instance from the row, using the same column offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatMessageRole(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContentMsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRequestId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSessionId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AiChatHistoryData entity, long rowId) {
        // Writing the row id back is what lets a later update, such as
        // AiChatHistoryDBUtils.upData, find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AiChatHistoryData entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AiChatHistoryData entity) {
        // True once the entity has been inserted or loaded, since only then is its id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on this entity type, which the streaming reply
        // relies on to rewrite its row.
        return true;
    }
    
}
