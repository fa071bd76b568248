/*
 * Room database implementation that creates, opens, validates and clears the Student and
 * StudentDetails tables and hands out one shared StudentDao. createOpenHelper wraps a
 * RoomOpenHelper delegate in the configured SQLite open helper factory. That delegate creates the
 * tables on first open, drops them on destructive migration, and compares the live schema with the
 * expected columns. On open it stores the database and starts invalidation tracking. Registered
 * RoomDatabase callbacks are forwarded on create, open and destructive migration.
 */
package com.ralvavio.adimov.resistor.Room;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.StudentDao;
import app.data.StudentDaoImpl;

/**
 * Room implementation for the Student and StudentDetails tables. The open delegate is built with
 * schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDatabase_Impl extends MyDatabase {
    // Cached DAO. It is volatile so that the unlocked read in studentDao sees a fully built
    // instance that another thread published.
    public volatile StudentDao _studentDaoInstance;

    // Room calls this once to build the helper that opens the database file. The delegate methods
    // below run as RoomOpenHelper creates, opens or migrates that file.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash passed to RoomOpenHelper must equal the one written into room_master_table in createAllTables.
        // Changing a table means changing both.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Drops both tables and then tells each registered callback about the destructive
            // migration. mCallbacks is null when no callback was registered, hence the check.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Student`");
                _db.execSQL("DROP TABLE IF EXISTS `StudentDetails`");
                if (MyDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MyDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards to the callbacks. The tables themselves are made by createAllTables,
            // which RoomOpenHelper calls on a new database.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MyDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MyDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // The database is stored and the invalidation tracker is set up before any user
            // callback runs, so callbacks see both ready.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                MyDatabase_Impl.this.mDatabase = _db;
                MyDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MyDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = MyDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        MyDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These columns must match the expected schema built in onValidateSchema, or validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Student` (`stuId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAdded` INTEGER NOT NULL, `stuFirstName` TEXT, `date` TEXT)");
                // stuId here is a plain NOT NULL column with no foreign key to Student, which
                // matches the empty foreign key set expected in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentDetails` (`detailID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stuId` INTEGER NOT NULL, `homeAddress` TEXT, `phoneNumber` TEXT, `isAdded` INTEGER NOT NULL)");
                // Bookkeeping table that holds only the identity hash row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that is compared with the hash given to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '856611d1c3f8264369bcd098897f540d')");
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Room library cleanup that removes FTS sync triggers once a migration has
                // finished.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table, reads the live one with
            // TableInfo.read, and compares them. Student is checked first and returns at its first
            // mismatch, so a mismatch in StudentDetails is reported only after Student matches.
            // The message lists both the expected and the found schemas.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsStudent = new HashMap<String, TableInfo.Column>(4);
                // The Column arguments are the name, SQL type, notNull flag, primary-key position
                // (1 for the key, 0 otherwise), default value (none) and origin.
                _columnsStudent.put("stuId", new TableInfo.Column("stuId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStudent.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStudent.put("stuFirstName", new TableInfo.Column("stuFirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStudent.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty sets mean no foreign keys or indices are expected. Adding an index in
                // SQL without adding it here makes validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysStudent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStudent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStudent = new TableInfo("Student", _columnsStudent, _foreignKeysStudent, _indicesStudent);
                final TableInfo _existingStudent = TableInfo.read(_db, "Student");
                if (!_infoStudent.equals(_existingStudent)) {
                    return new RoomOpenHelper.ValidationResult(false, "Student(com.ralvavio.adimov.resistor.Room.Table.Student).\n"
                            + " Expected:\n" + _infoStudent + "\n"
                            + " Found:\n" + _existingStudent);
                }
                // Capacity 5 matches the five StudentDetails columns, just as 4 matches Student.
                final HashMap<String, TableInfo.Column> _columnsStudentDetails = new HashMap<String, TableInfo.Column>(5);
                _columnsStudentDetails.put("detailID", new TableInfo.Column("detailID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStudentDetails.put("stuId", new TableInfo.Column("stuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStudentDetails.put("homeAddress", new TableInfo.Column("homeAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStudentDetails.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStudentDetails.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStudentDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStudentDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStudentDetails = new TableInfo("StudentDetails", _columnsStudentDetails, _foreignKeysStudentDetails, _indicesStudentDetails);
                final TableInfo _existingStudentDetails = TableInfo.read(_db, "StudentDetails");
                if (!_infoStudentDetails.equals(_existingStudentDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "StudentDetails(com.ralvavio.adimov.resistor.Room.Table.StudentDetails).\n"
                            + " Expected:\n" + _infoStudentDetails + "\n"
                            + " Found:\n" + _existingStudentDetails);
                }
                // Both tables match, so the open continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "856611d1c3f8264369bcd098897f540d", "575f0930b1b53b5fada1be031ae11f26");
        // The configured factory builds the real helper for the configured database name, with the
        // Room callback attached.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build());
    }

    // Deletes all rows from both tables in one transaction. If either DELETE throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls back, so either both
    // tables are emptied or neither is.
    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `Student`");
            _db.execSQL("DELETE FROM `StudentDetails`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tracks changes to both tables, with no shadow FTS tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Student","StudentDetails");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // StudentDao needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(StudentDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    // Double-checked locking. The fast path skips the lock once the DAO exists, and the check
    // inside synchronized keeps two racing threads from each building a StudentDaoImpl.
    @Override
    public StudentDao studentDao() {
        if (_studentDaoInstance != null) {
            return _studentDaoInstance;
        } else {
            synchronized(this) {
                if(_studentDaoInstance == null) {
                    _studentDaoInstance = new StudentDaoImpl(this);
                }
                return _studentDaoInstance;
            }
        }
    }
}
