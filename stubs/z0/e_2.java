// Bridge: stands in for androidx.room.util.TableInfo (with Column, ForeignKey, Index) under the shrunk build's
// name; wraps Room 2.3.0's, which compares and prints them.
package z0;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class e_2 {
    final TableInfo t;

    e_2(TableInfo t) {
        this.t = t;
    }

    public e_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> c = new HashMap<>();
        for (Map.Entry<String, a_2> e : columns.entrySet()) {
            c.put(e.getKey(), e.getValue().c);
        }
        Set<TableInfo.ForeignKey> f = new HashSet<>();
        for (b_2 k : foreignKeys) {
            f.add(k.f);
        }
        Set<TableInfo.Index> x = new HashSet<>();
        for (d_2 k : indices) {
            x.add(k.i);
        }
        t = new TableInfo(name, c, f, x);
    }

    /** read(database, tableName) */
    public static e_2 a(a1.b_2 db, String tableName) {
        return new e_2(TableInfo.read(db.a, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && t.equals(((e_2) o).t);
    }

    @Override
    public int hashCode() {
        return t.hashCode();
    }

    @Override
    public String toString() {
        return t.toString();
    }

    public static final class a_2 {
        final TableInfo.Column c;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            c = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class b_2 {
        final TableInfo.ForeignKey f;

        b_2(TableInfo.ForeignKey f) {
            this.f = f;
        }
    }

    public static final class d_2 {
        final TableInfo.Index i;

        d_2(TableInfo.Index i) {
            this.i = i;
        }
    }
}
