package app.data;

import android.content.Context;

import com.ralvavio.adimov.resistor.Room.MyDatabase;

import x0.u_2;
import x0.w_2;

// Class to easily get the database instance
public class DatabaseProvider {
    public static MyDatabase instance;

    /**
     * The database is built on the first call only. Later calls return that same instance and
     * ignore the given context.
     */
    public static MyDatabase getDatabase(Context context) {
        if (instance == null) {
            w_2.a_2 builder = u_2.a(context, MyDatabase.class, "resistors.db");
            builder.g = true;
            instance = (MyDatabase) builder.b();
        }
        return instance;
    }
}
