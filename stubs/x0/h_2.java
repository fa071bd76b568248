// Bridge: stands in for androidx.room.DatabaseConfiguration under the shrunk build's name; wraps Room 2.3.0's.
package x0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public class h_2 {
    final DatabaseConfiguration a;
    public final Context b;
    public final String c;

    h_2(DatabaseConfiguration a) {
        this.a = a;
        b = a.context;
        c = a.name;
    }
}
