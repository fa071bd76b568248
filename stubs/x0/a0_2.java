// Bridge: stands in for androidx.room.SharedSQLiteStatement under the shrunk build's name: its own c (the shared
// statement) and a (its lock), which the generated code reads, with statements compiled by Room 2.3.0.
package x0;

import a1.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class a0_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile f_2 c;
    final w_2 b;

    public a0_2(w_2 database) {
        b = database;
    }

    /** createQuery() */
    public abstract String c();

    /** acquire(): the shared statement, or a new one while it is in use. */
    public f_2 a() {
        b.a();
        if (!a.compareAndSet(false, true)) {
            return new f_2(b.compileStatement(c()));
        }
        if (c == null) {
            c = new f_2(b.compileStatement(c()));
        }
        return c;
    }

    /** release(statement) */
    public void d(f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
