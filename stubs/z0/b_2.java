// Bridge: stands in for androidx.room.util.CursorUtil under the shrunk build's name; hands the work on to Room 2.3.0.
package z0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public class b_2 {

    public static int a(Cursor c, String name) {
        return CursorUtil.getColumnIndex(c, name);
    }

    public static int b(Cursor c, String name) {
        return CursorUtil.getColumnIndexOrThrow(c, name);
    }
}
