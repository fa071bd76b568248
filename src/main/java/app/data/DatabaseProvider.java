/*
 * Builds a Room database file named resistors.db on the first call and returns that same instance
 * on later calls. Main-thread queries are allowed, so DAO calls may run on the UI thread.
 */
package app.data;

import android.content.Context;

import com.ralvavio.adimov.resistor.Room.MyDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

// Class to easily get the database instance
public class DatabaseProvider {
    public static MyDatabase instance;

    public static MyDatabase getDatabase(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<MyDatabase> builder = Room.databaseBuilder(context, MyDatabase.class, "resistors.db");
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }
}
