// Stand-in for Kongzue DB v3's com.kongzue.dbv3.DB: a small key/value-row store on android.database.sqlite.
// Each table has an "_id" row id; other columns are added as rows bring new keys and keep the value's own
// type. All values go in as bound parameters. Until DB.init(context, name) is called the store is an
// in-memory database (lost when the process ends).
package com.kongzue.dbv3;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.kongzue.dbv3.data.DBData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DB {
    private static final String ID = "_id";
    private static SQLiteDatabase database;

    private final String table;
    private final List<String> whereColumns = new ArrayList<>();
    private final List<Object> whereValues = new ArrayList<>();
    private String limitStart;
    private String limitCount;

    private DB(String table) {
        this.table = table;
    }

    /** Opens (or creates) the app's database file; call once from the Application. */
    public static synchronized void init(Context context, String dbName) {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    private static synchronized SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.create(null);
        }
        return database;
    }

    public static DB getTable(String name) {
        return new DB(name);
    }

    public DB whereEqual(String column, Object value) {
        whereColumns.add(column);
        whereValues.add(value);
        return this;
    }

    /** Rows from start (0-based), at most count of them. */
    public DB limit(int start, int count) {
        limitStart = String.valueOf(start);
        limitCount = String.valueOf(count);
        return this;
    }

    public List<DBData> find() {
        List<DBData> rows = new ArrayList<>();
        synchronized (DB.class) {
            SQLiteDatabase db = db();
            Set<String> columns = ensureTable(db);
            if (!columns.containsAll(whereColumns)) {
                return rows;
            }
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(q(table)).append(where(args));
            sql.append(" ORDER BY ").append(q(ID));
            if (limitCount != null) {
                sql.append(" LIMIT CAST(? AS INTEGER) OFFSET CAST(? AS INTEGER)");
                args.add(limitCount);
                args.add(limitStart);
            }
            try (Cursor c = db.rawQuery(sql.toString(), args.toArray(new String[0]))) {
                while (c.moveToNext()) {
                    DBData row = new DBData();
                    for (int i = 0; i < c.getColumnCount(); i++) {
                        switch (c.getType(i)) {
                            case Cursor.FIELD_TYPE_INTEGER:
                                row.set(c.getColumnName(i), c.getLong(i));
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                row.set(c.getColumnName(i), c.getDouble(i));
                                break;
                            case Cursor.FIELD_TYPE_STRING:
                                row.set(c.getColumnName(i), c.getString(i));
                                break;
                            case Cursor.FIELD_TYPE_BLOB:
                                row.set(c.getColumnName(i), c.getBlob(i));
                                break;
                            default:
                                break;
                        }
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    public boolean add(DBData data) {
        if (data == null) {
            return false;
        }
        synchronized (DB.class) {
            SQLiteDatabase db = db();
            List<String> keys = dataColumns(data);
            ensureColumns(db, keys);
            StringBuilder sql = new StringBuilder("INSERT INTO ").append(q(table));
            if (keys.isEmpty()) {
                sql.append(" DEFAULT VALUES");
            } else {
                StringBuilder marks = new StringBuilder();
                sql.append(" (");
                for (int i = 0; i < keys.size(); i++) {
                    sql.append(i == 0 ? "" : ", ").append(q(keys.get(i)));
                    marks.append(i == 0 ? "?" : ", ?");
                }
                sql.append(") VALUES (").append(marks).append(')');
            }
            SQLiteStatement st = db.compileStatement(sql.toString());
            try {
                for (int i = 0; i < keys.size(); i++) {
                    bind(st, i + 1, data.get(keys.get(i)));
                }
                long id = st.executeInsert();
                if (id != -1) {
                    data.set(ID, id);
                }
                return id != -1;
            } finally {
                st.close();
            }
        }
    }

    /** Writes the row back by its "_id" (or, without one, to the rows matching whereEqual). */
    public boolean update(DBData data) {
        if (data == null) {
            return false;
        }
        synchronized (DB.class) {
            SQLiteDatabase db = db();
            List<String> keys = dataColumns(data);
            Set<String> columns = ensureColumns(db, keys);
            if (keys.isEmpty()) {
                return false;
            }
            Object id = data.get(ID);
            List<String> whereArgs = new ArrayList<>();
            String whereSql;
            if (id != null) {
                whereSql = " WHERE " + q(ID) + " = CAST(? AS INTEGER)";
                whereArgs.add(String.valueOf(id));
            } else if (!whereColumns.isEmpty() && columns.containsAll(whereColumns)) {
                whereSql = where(whereArgs);
            } else {
                return false;
            }
            StringBuilder sql = new StringBuilder("UPDATE ").append(q(table)).append(" SET ");
            for (int i = 0; i < keys.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(q(keys.get(i))).append(" = ?");
            }
            sql.append(whereSql);
            SQLiteStatement st = db.compileStatement(sql.toString());
            try {
                for (int i = 0; i < keys.size(); i++) {
                    bind(st, i + 1, data.get(keys.get(i)));
                }
                for (int i = 0; i < whereArgs.size(); i++) {
                    st.bindString(keys.size() + i + 1, whereArgs.get(i));
                }
                return st.executeUpdateDelete() > 0;
            } finally {
                st.close();
            }
        }
    }

    /** Deletes the rows matching whereEqual (every row when none was given). */
    public boolean delete() {
        synchronized (DB.class) {
            SQLiteDatabase db = db();
            Set<String> columns = ensureTable(db);
            if (!columns.containsAll(whereColumns)) {
                return false;
            }
            List<String> args = new ArrayList<>();
            String sql = "DELETE FROM " + q(table) + where(args);
            SQLiteStatement st = db.compileStatement(sql);
            try {
                for (int i = 0; i < args.size(); i++) {
                    st.bindString(i + 1, args.get(i));
                }
                return st.executeUpdateDelete() > 0;
            } finally {
                st.close();
            }
        }
    }

    /** " WHERE ..." for the whereEqual conditions, comparing as text so 5 and "5" match. */
    private String where(List<String> args) {
        if (whereColumns.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(" WHERE ");
        for (int i = 0; i < whereColumns.size(); i++) {
            if (i > 0) {
                sb.append(" AND ");
            }
            Object value = whereValues.get(i);
            if (value == null) {
                sb.append(q(whereColumns.get(i))).append(" IS NULL");
            } else {
                sb.append("CAST(").append(q(whereColumns.get(i))).append(" AS TEXT) = ?");
                args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
        }
        return sb.toString();
    }

    private static List<String> dataColumns(DBData data) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Object> e : data.values().entrySet()) {
            if (!ID.equals(e.getKey())) {
                keys.add(e.getKey());
            }
        }
        return keys;
    }

    private Set<String> ensureTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + q(table) + " (" + q(ID) + " INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + q(table) + ")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                columns.add(c.getString(nameIndex));
            }
        }
        return columns;
    }

    private Set<String> ensureColumns(SQLiteDatabase db, List<String> keys) {
        Set<String> columns = ensureTable(db);
        for (String key : keys) {
            if (!columns.contains(key)) {
                // No declared type: each value keeps the type it was stored with.
                db.execSQL("ALTER TABLE " + q(table) + " ADD COLUMN " + q(key));
                columns.add(key);
            }
        }
        return columns;
    }

    private static void bind(SQLiteStatement st, int index, Object value) {
        if (value == null) {
            st.bindNull(index);
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            st.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            st.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            st.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof byte[]) {
            st.bindBlob(index, (byte[]) value);
        } else {
            st.bindString(index, String.valueOf(value));
        }
    }

    /** A table or column name as a quoted SQL identifier. */
    private static String q(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
