// Bridge: stands in for androidx.room.util.DBUtil under the shrunk build's name; hands the work on to Room 2.3.0.
package z0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import x0.w_2;
import x0.y_2;

public class c_2 {

    public static Cursor c(w_2 db, y_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.a, maybeCopy, signal);
    }

    public static void a(a1.b_2 db) {
        DBUtil.dropFtsSyncTriggers(db.a);
    }
}
