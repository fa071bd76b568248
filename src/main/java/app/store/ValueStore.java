package app.store;

import java.util.HashMap;

import w6.t1_2;
import w6.y1_2;

/**
 * Keyed store of y1_2 values, with asMap returning every pair.
 */
public interface ValueStore {

    q6.a_2 getSettings();
    t1_2 newKey();
    y1_2 getValue(t1_2 key);
    void remove(t1_2 key);
    void put(t1_2 key, y1_2 value);
    boolean isEmpty();
    HashMap<t1_2, y1_2> asMap();

}
