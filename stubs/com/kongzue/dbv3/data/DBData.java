// Stand-in for Kongzue DB v3's com.kongzue.dbv3.data.DBData: one row as column -> value; rows read from
// the store carry their row id under "_id". toString() is the row as a JSON object.
package com.kongzue.dbv3.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class DBData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DBData set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** The value as text, "" when the column is missing or null. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** Columns and values in insertion order (used by the stand-in DB). */
    public Map<String, Object> values() {
        return values;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                json.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
            }
        } catch (JSONException ignored) {
            // only non-finite numbers are refused; they are left out
        }
        return json.toString();
    }
}
