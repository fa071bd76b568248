// Bridge: stands in for androidx.sqlite.db.SupportSQLiteDatabase under the shrunk build's name; wraps the real one.
package a1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class b_2 {
    public final SupportSQLiteDatabase a;

    public b_2(SupportSQLiteDatabase a) {
        this.a = a;
    }

    public void h(String sql) {
        a.execSQL(sql);
    }
}
