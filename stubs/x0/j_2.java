// Bridge: stands in for androidx.room.EntityInsertionAdapter under the shrunk build's name (e is bind).
package x0;

import a1.f_2;

public abstract class j_2<T> extends a0_2 {

    public j_2(w_2 database) {
        super(database);
    }

    public abstract void e(f_2 statement, T entity);
}
