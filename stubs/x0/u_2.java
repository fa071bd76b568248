// Bridge: stands in for androidx.room.Room under the shrunk build's name; hands the work on to Room 2.3.0.
package x0;

import android.content.Context;

import androidx.room.Room;

public class u_2 {

    public static w_2.a_2 a(Context context, Class<? extends w_2> klass, String name) {
        return new w_2.a_2(Room.databaseBuilder(context, klass, name));
    }
}
