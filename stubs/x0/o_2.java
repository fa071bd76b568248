// Bridge: stands in for androidx.room.InvalidationTracker under the shrunk build's name; hands the work on to Room 2.3.0.
package x0;

import androidx.room.InvalidationTracker;

import java.util.Map;
import java.util.Set;

public class o_2 extends InvalidationTracker {
    /** The tables, for w_2.clearAllTables(). */
    final String[] a;

    public o_2(w_2 database, Map<String, String> shadowTablesMap, Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
        a = tableNames;
    }
}
