// Bridge: stands in for androidx.room.RoomOpenHelper (with its Delegate and ValidationResult) under the shrunk
// build's name; hands the work on to Room 2.3.0.
package x0;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class x_2 extends RoomOpenHelper {

    public x_2(h_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.a, delegate, identityHash, legacyHash);
    }

    /** Delegate: a createAllTables, b dropAllTables, c onCreate, d onOpen, e onPreMigrate, f onPostMigrate, g onValidateSchema. */
    public abstract static class a_2 extends Delegate {

        public a_2(int version) {
            super(version);
        }

        public abstract void a(a1.b_2 db);

        public abstract void b(a1.b_2 db);

        public abstract void c(a1.b_2 db);

        public abstract void d(a1.b_2 db);

        public void e(a1.b_2 db) {
        }

        public void f(a1.b_2 db) {
        }

        public abstract b_2 g(a1.b_2 db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new a1.b_2(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new a1.b_2(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new a1.b_2(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new a1.b_2(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            e(new a1.b_2(db));
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase db) {
            f(new a1.b_2(db));
        }

        @Override
        protected ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new a1.b_2(db));
        }
    }

    public static class b_2 extends ValidationResult {

        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
