/*
 * Stand-in for the app's servers' storage (not the real backend): an in-memory store of records,
 * one kind of record a table, ids counted up per kind. Shared by every area of the stand-ins.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {

    private final Map<String, Kind> kinds = new LinkedHashMap<>();

    public synchronized Kind kind(String name) {
        return kinds.computeIfAbsent(name, n -> new Kind());
    }

    public synchronized void clear() {
        kinds.clear();
    }

    /** The records of one kind, in the order they were added. */
    public static final class Kind {
        private final Map<String, JsonObject> rows = new LinkedHashMap<>();
        private int next = 1;

        /** Stores the record under the next id, which it also writes into the record as idKey. */
        public synchronized String add(JsonObject row, String idKey) {
            String id = String.valueOf(next++);
            row.addProperty(idKey, id);
            rows.put(id, row);
            return id;
        }

        public synchronized JsonObject get(String id) {
            return id == null ? null : rows.get(id);
        }

        public synchronized JsonObject remove(String id) {
            return rows.remove(id);
        }

        public synchronized List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        public synchronized List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows.values()) {
                if (test.test(row)) {
                    found.add(row);
                }
            }
            return found;
        }

        public synchronized JsonObject first(Predicate<JsonObject> test) {
            for (JsonObject row : rows.values()) {
                if (test.test(row)) {
                    return row;
                }
            }
            return null;
        }

        public synchronized int size() {
            return rows.size();
        }
    }

    /** A member as text ("" when absent or null). */
    public static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
