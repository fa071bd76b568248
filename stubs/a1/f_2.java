// Bridge: stands in for androidx.sqlite.db.SupportSQLiteStatement under the shrunk build's name; wraps the real one.
package a1;

import androidx.sqlite.db.SupportSQLiteStatement;

public class f_2 {
    final SupportSQLiteStatement a;

    public f_2(SupportSQLiteStatement a) {
        this.a = a;
    }

    public void u(int index, long value) {
        a.bindLong(index, value);
    }

    public void o(int index) {
        a.bindNull(index);
    }

    public void i(int index, String value) {
        a.bindString(index, value);
    }

    public long D() {
        return a.executeInsert();
    }

    public int j() {
        return a.executeUpdateDelete();
    }
}
