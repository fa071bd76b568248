package com.ralvavio.adimov.resistor.Room;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.h_2;
import x0.o_2;
import x0.x_2;

import z0.e_2;

import app.data.StudentDao;
import app.data.StudentDaoImpl;

/**
 * Room implementation for the Student and StudentDetails tables. The open delegate is built with
 * 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDatabase_Impl extends MyDatabase {
    public volatile StudentDao _studentDaoInstance;

    @Override
    public a1.c_2 d(h_2 configuration) {
        // The first hash passed to x_2 must equal the one written into room_master_table in a.
        // Changing a table means changing both.
        final x_2 _openCallback = new x_2(configuration, new x_2.a_2(1) {
            @Override
            public void b(a1.b_2 _db) {
                // Drops both entity tables and leaves room_master_table in place.
                _db.h("DROP TABLE IF EXISTS `Student`");
                _db.h("DROP TABLE IF EXISTS `StudentDetails`");
                if (MyDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = MyDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        MyDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c(a1.b_2 _db) {
                if (MyDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = MyDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        MyDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(a1.b_2 _db) {
                // The database is stored before callbacks run so they can see it.
                MyDatabase_Impl.this.a = _db;
                MyDatabase_Impl.this.i(_db);
                if (MyDatabase_Impl.this.g != null) {
                    for (int _i = 0, _size = MyDatabase_Impl.this.g.size(); _i < _size; _i++) {
                        MyDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void a(a1.b_2 _db) {
                // These columns must match the expected schema built in g, or validation fails.
                _db.h("CREATE TABLE IF NOT EXISTS `Student` (`stuId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isAdded` INTEGER NOT NULL, `stuFirstName` TEXT, `date` TEXT)");
                _db.h("CREATE TABLE IF NOT EXISTS `StudentDetails` (`detailID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stuId` INTEGER NOT NULL, `homeAddress` TEXT, `phoneNumber` TEXT, `isAdded` INTEGER NOT NULL)");
                _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that is compared with the hash given to x_2.
                _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '856611d1c3f8264369bcd098897f540d')");
            }

            @Override
            public void e(a1.b_2 _db) {
            }

            @Override
            public void f(a1.b_2 _db) {
                z0.c_2.a(_db);
            }

            @Override
            public x_2.b_2 g(a1.b_2 _db) {
                // Compares each table's expected columns, foreign keys and indices with what the
                // file holds. The first mismatch returns false with both descriptions.
                final HashMap<String, e_2.a_2> _columnsStudent = new HashMap<String, e_2.a_2>(4);
                // The arguments are name, type, not-null, and primary-key position (1 for the key,
                // 0 otherwise), followed by no default value.
                _columnsStudent.put("stuId", new e_2.a_2("stuId", "INTEGER", true, 1, null, 1));
                _columnsStudent.put("isAdded", new e_2.a_2("isAdded", "INTEGER", true, 0, null, 1));
                _columnsStudent.put("stuFirstName", new e_2.a_2("stuFirstName", "TEXT", false, 0, null, 1));
                _columnsStudent.put("date", new e_2.a_2("date", "TEXT", false, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysStudent = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesStudent = new HashSet<e_2.d_2>(0);
                final e_2 _infoStudent = new e_2("Student", _columnsStudent, _foreignKeysStudent, _indicesStudent);
                final e_2 _existingStudent = e_2.a(_db, "Student");
                if (!_infoStudent.equals(_existingStudent)) {
                    return new x_2.b_2(false, "Student(com.ralvavio.adimov.resistor.Room.Table.Student).\n"
                            + " Expected:\n" + _infoStudent + "\n"
                            + " Found:\n" + _existingStudent);
                }
                final HashMap<String, e_2.a_2> _columnsStudentDetails = new HashMap<String, e_2.a_2>(5);
                _columnsStudentDetails.put("detailID", new e_2.a_2("detailID", "INTEGER", true, 1, null, 1));
                _columnsStudentDetails.put("stuId", new e_2.a_2("stuId", "INTEGER", true, 0, null, 1));
                _columnsStudentDetails.put("homeAddress", new e_2.a_2("homeAddress", "TEXT", false, 0, null, 1));
                _columnsStudentDetails.put("phoneNumber", new e_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
                _columnsStudentDetails.put("isAdded", new e_2.a_2("isAdded", "INTEGER", true, 0, null, 1));
                final HashSet<e_2.b_2> _foreignKeysStudentDetails = new HashSet<e_2.b_2>(0);
                final HashSet<e_2.d_2> _indicesStudentDetails = new HashSet<e_2.d_2>(0);
                final e_2 _infoStudentDetails = new e_2("StudentDetails", _columnsStudentDetails, _foreignKeysStudentDetails, _indicesStudentDetails);
                final e_2 _existingStudentDetails = e_2.a(_db, "StudentDetails");
                if (!_infoStudentDetails.equals(_existingStudentDetails)) {
                    return new x_2.b_2(false, "StudentDetails(com.ralvavio.adimov.resistor.Room.Table.StudentDetails).\n"
                            + " Expected:\n" + _infoStudentDetails + "\n"
                            + " Found:\n" + _existingStudentDetails);
                }
                return new x_2.b_2(true, null);
            }
        }, "856611d1c3f8264369bcd098897f540d", "575f0930b1b53b5fada1be031ae11f26");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context fails here, before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new b1.b_2(_context, _name, _openCallback, false);
    }

    @Override
    public o_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the tables watched for invalidation, and it must name every entity table.
        return new o_2(this, _shadowTablesMap, _viewTables, "Student","StudentDetails");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO has no type converters.
        _typeConvertersMap.put(StudentDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public StudentDao studentDao() {
        // Double-checked lazy creation. The volatile field lets the unlocked read see a fully
        // built DAO, and the lock keeps it to a single instance.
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
