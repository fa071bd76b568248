// Bridge: stands in for androidx.room.RoomDatabase under the shrunk build's name; hands the work on to Room 2.3.0.
package x0;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class w_2 extends RoomDatabase {
    /** The opened database (Room's mDatabase). */
    public volatile a1.b_2 a;
    /** The callbacks (Room's mCallbacks). */
    public List<b_2> g;

    public abstract a1.c_2 d(h_2 configuration);

    public abstract o_2 c();

    public abstract Map<Class<?>, List<Class<?>>> e();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return d(new h_2(configuration)).a;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return c();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return e();
    }

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        if (mCallbacks != null) {
            g = new ArrayList<>();
            for (Callback callback : mCallbacks) {
                g.add(db -> callback.onOpen(db.a));
            }
        }
    }

    @Override
    public boolean isOpen() {
        a1.b_2 db = a;
        return db != null && db.a.isOpen();
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : ((o_2) getInvalidationTracker()).a) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void a() {
        assertNotMainThread();
    }

    public void b() {
        assertNotSuspendingTransaction();
    }

    /** With a(), Room's beginTransaction(). */
    public void g() {
        beginTransaction();
    }

    public void h() {
        endTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void i(a1.b_2 db) {
        internalInitInvalidationTracker(db.a);
    }

    /** RoomDatabase.Callback, as the generated code calls it: a is onOpen. */
    public interface b_2 {
        void a(a1.b_2 db);
    }

    /** RoomDatabase.Builder: g is allowMainThreadQueries, b() is build(). */
    public static class a_2 {
        final Builder<? extends w_2> a;
        public boolean g;

        a_2(Builder<? extends w_2> a) {
            this.a = a;
        }

        public w_2 b() {
            if (g) {
                a.allowMainThreadQueries();
            }
            return a.build();
        }
    }
}
