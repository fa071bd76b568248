// Bridge: stands in for androidx.sqlite.db.SupportSQLiteOpenHelper under the shrunk build's name; wraps the real one.
package a1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class c_2 {
    public final SupportSQLiteOpenHelper a;

    public c_2(SupportSQLiteOpenHelper a) {
        this.a = a;
    }
}
