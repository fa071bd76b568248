// Bridge: stands in for androidx.room.RoomSQLiteQuery under the shrunk build's name; wraps Room 2.3.0's.
package x0;

import androidx.room.RoomSQLiteQuery;

public final class y_2 {
    public final RoomSQLiteQuery a;

    y_2(RoomSQLiteQuery a) {
        this.a = a;
    }

    public static y_2 n(String query, int argumentCount) {
        return new y_2(RoomSQLiteQuery.acquire(query, argumentCount));
    }

    public void o(int index) {
        a.bindNull(index);
    }

    public void i(int index, String value) {
        a.bindString(index, value);
    }

    public void u(int index, long value) {
        a.bindLong(index, value);
    }

    public void G() {
        a.release();
    }
}
