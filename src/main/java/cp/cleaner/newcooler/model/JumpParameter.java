/*
 * Serializable key-value bag passed between screens; put calls chain, and the typed getters
 * convert stored values.
 */
package cp.cleaner.newcooler.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Values handed from one screen to the next. A missing key reads as null or 0.
 */
public class JumpParameter implements Serializable {

    /**
     * Values must be Serializable too, or writing this object into an intent extra fails.
     */
    private final HashMap<String, Object> map = new HashMap<>();

    public JumpParameter put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public String getString(String key) {
        Object value = map.get(key);
        // Any stored object reads as its string form, so a stored 42 gives "42".
        return value == null ? null : String.valueOf(value);
    }

    public long getLong(String key) {
        Object value = map.get(key);
        // A value that is not a number also reads as 0, and a stored 3.9 reads as 3.
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public int getInt(String key) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
