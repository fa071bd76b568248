package app.data;

import a1.f_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.LogEntry;
import app.model.LogFile;
import app.model.LogGroup;

import x0.a0_2;
import x0.j_2;
import x0.w_2;
import x0.y_2;

import z0.b_2;
import z0.c_2;

public final class StudentDaoImpl implements StudentDao {
  public final w_2 database;

  public final j_2<LogFile> insertAdapter;

  public final j_2<LogEntry> insertOrReplaceAdapter;

  public final a0_2 deleteByIdStatement;

  public final a0_2 deleteByAddressStatement;

  public StudentDaoImpl(final w_2 __db) {
    this.database = __db;
    this.insertAdapter = new j_2<LogFile>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) binds a stuId of 0 as NULL, leaving the key to the database. With OR ABORT,
        // a duplicate key fails the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `Student` (`stuId`,`isAdded`,`stuFirstName`,`date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void e(final f_2 statement, final LogFile entity) {
        statement.u(1, entity.stuId);
        // Booleans are stored as 1 or 0 and read back as true for any nonzero value.
        final int _tmp = entity.isAdded ? 1 : 0;
        statement.u(2, _tmp);
        if (entity.stuFirstName == null) {
          statement.o(3);
        } else {
          statement.i(3, entity.stuFirstName);
        }
        if (entity.date == null) {
          statement.o(4);
        } else {
          statement.i(4, entity.date);
        }
      }
    };
    new AtomicBoolean(false);
    this.insertOrReplaceAdapter = new j_2<LogEntry>(__db) {
      @Override
      public String c() {
        // OR REPLACE overwrites an existing StudentDetails row with the same key. As in the
        // Student insert, a detailID of 0 is bound as NULL.
        return "INSERT OR REPLACE INTO `StudentDetails` (`detailID`,`stuId`,`homeAddress`,`phoneNumber`,`isAdded`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void e(final f_2 statement, final LogEntry entity) {
        statement.u(1, entity.detailID);
        statement.u(2, entity.stuId);
        if (entity.homeAddress == null) {
          statement.o(3);
        } else {
          statement.i(3, entity.homeAddress);
        }
        if (entity.phoneNumber == null) {
          statement.o(4);
        } else {
          statement.i(4, entity.phoneNumber);
        }
        final int _tmp = entity.isAdded ? 1 : 0;
        statement.u(5, _tmp);
      }
    };
    new AtomicBoolean(false);
    this.deleteByIdStatement = new a0_2(__db) {
      @Override
      public String c() {
        return "Delete from Student where stuId = ?";
      }
    };
    this.deleteByAddressStatement = new a0_2(__db) {
      @Override
      public String c() {
        // SQLite table names are case-insensitive, so studentdetails is the same table as
        // `StudentDetails`.
        return "DELETE FROM studentdetails  WHERE homeAddress=?";
      }
    };
  }

  @Override
  public void insertDetails(final List<LogEntry> logEntry) {
    // An exception in any row skips l, while h runs either way. An empty list runs no inserts but
    // still reaches l.
    this.database.b();
    this.database.a();
    this.database.g();
    try {
      final f_2 _stmt = this.insertOrReplaceAdapter.a();
      try {
        for (final LogEntry entity : logEntry) {
          this.insertOrReplaceAdapter.e(_stmt, entity);
          _stmt.D();
        }
      } finally {
        this.insertOrReplaceAdapter.d(_stmt);
      }
      this.database.l();
    } finally {
      this.database.h();
    }
  }

  @Override
  public long insertStudent(final LogFile logFile) {
    this.database.b();
    this.database.a();
    this.database.g();
    long _result;
    try {
      final f_2 _stmt = this.insertAdapter.a();
      try {
        this.insertAdapter.e(_stmt, logFile);
        _result = _stmt.D();
      } catch (Throwable e) {
        this.insertAdapter.d(_stmt);
        throw e;
      }
      if (_stmt == this.insertAdapter.c) {
        this.insertAdapter.a.set(false);
      }
      this.database.l();
    } finally {
      this.database.h();
    }
    return _result;
  }

  @Override
  public void deleteStudent(final int id) {
    this.database.b();
    final f_2 _stmt = this.deleteByIdStatement.a();
    int _argIndex = 1;
    _stmt.u(_argIndex, id);
    this.database.a();
    this.database.g();
    try {
      // Deleting an id that has no row changes nothing and raises no error.
      _stmt.j();
      this.database.l();
    } finally {
      this.database.h();
      if (_stmt == this.deleteByIdStatement.c) {
        this.deleteByIdStatement.a.set(false);
      }
    }
  }

  @Override
  public List<LogFile> getAllStudents() {
    final String _sql = "Select * from Student";
    final y_2 _statement = y_2.n(_sql, 0);
    this.database.b();
    final Cursor _cursor = c_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfStuId = b_2.b(_cursor, "stuId");
      final int _cursorIndexOfIsAdded = b_2.b(_cursor, "isAdded");
      final int _cursorIndexOfStuFirstName = b_2.b(_cursor, "stuFirstName");
      final int _cursorIndexOfDate = b_2.b(_cursor, "date");
      // An empty table gives an empty list. isAdded is not a constructor argument, so it is set
      // after construction.
      final List<LogFile> _result = new ArrayList<LogFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LogFile _item;
        final int _tmpStuId;
        _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
        final String _tmpStuFirstName;
        if (_cursor.isNull(_cursorIndexOfStuFirstName)) {
          _tmpStuFirstName = null;
        } else {
          _tmpStuFirstName = _cursor.getString(_cursorIndexOfStuFirstName);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item = new LogFile(_tmpStuId, _tmpStuFirstName, _tmpDate);
        final boolean _tmpIsAdded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
        _tmpIsAdded = _tmp != 0;
        _item.isAdded = _tmpIsAdded;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
      _statement.G();
    }
  }

  @Override
  public void deleteDetailsByAddress(final String address) {
    this.database.b();
    final f_2 _stmt = this.deleteByAddressStatement.a();
    int _argIndex = 1;
    // A null address binds NULL. Since `homeAddress = NULL` is never true in SQL, that call
    // deletes nothing.
    if (address == null) {
      _stmt.o(_argIndex);
    } else {
      _stmt.i(_argIndex, address);
    }
    this.database.a();
    this.database.g();
    try {
      _stmt.j();
      this.database.l();
    } catch (Throwable e) {
      this.database.h();
      this.deleteByAddressStatement.d(_stmt);
      throw e;
    }
    this.database.h();
    if (_stmt == this.deleteByAddressStatement.c) {
      this.deleteByAddressStatement.a.set(false);
    }
  }

  @Override
  public List<LogGroup> getStudentsWithDetails(final String studentName) {
    final String _sql = "Select * from Student where stuFirstName=?";
    final y_2 _statement = y_2.n(_sql, 1);
    int _argIndex = 1;
    // The same applies to a null name: stuFirstName = NULL matches no row, so the result is empty.
    if (studentName == null) {
      _statement.o(_argIndex);
    } else {
      _statement.i(_argIndex, studentName);
    }
    this.database.b();
    this.database.a();
    this.database.g();
    try {
      final Cursor _cursor = c_2.c(database, _statement, true, null);
      try {
        final int _cursorIndexOfStuId = b_2.b(_cursor, "stuId");
        final int _cursorIndexOfIsAdded = b_2.b(_cursor, "isAdded");
        final int _cursorIndexOfStuFirstName = b_2.b(_cursor, "stuFirstName");
        final int _cursorIndexOfDate = b_2.b(_cursor, "date");
        // First pass: one empty list per distinct non-null stuId. This lets loadDetails fetch all
        // details in one query instead of one query per row.
        final q.e_2<ArrayList<LogEntry>> _collectionStudentDetails = new q.e_2<ArrayList<LogEntry>>(10);
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfStuId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfStuId);
            ArrayList<LogEntry> _tmpRelation = _collectionStudentDetails.e(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<LogEntry>();
              _collectionStudentDetails.h(_tmpKey, _tmpRelation);
            }
          }
        }
        // Rewinds to before the first row so that the second pass's moveToNext starts at row 0.
        _cursor.moveToPosition(-1);
        this.loadDetails(_collectionStudentDetails);
        final List<LogGroup> _result = new ArrayList<LogGroup>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LogGroup _item;
          final LogFile _tmpStudent;
          // A row whose four columns are all NULL yields a group with a null student.
          if (! (_cursor.isNull(_cursorIndexOfStuId) && _cursor.isNull(_cursorIndexOfIsAdded) && _cursor.isNull(_cursorIndexOfStuFirstName) && _cursor.isNull(_cursorIndexOfDate))) {
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            final String _tmpStuFirstName;
            if (_cursor.isNull(_cursorIndexOfStuFirstName)) {
              _tmpStuFirstName = null;
            } else {
              _tmpStuFirstName = _cursor.getString(_cursorIndexOfStuFirstName);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpStudent = new LogFile(_tmpStuId, _tmpStuFirstName, _tmpDate);
            final boolean _tmpIsAdded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp != 0;
            _tmpStudent.isAdded = _tmpIsAdded;
          } else {
            _tmpStudent = null;
          }
          final ArrayList<LogEntry> _tmpDetailsCollection;
          if (!_cursor.isNull(_cursorIndexOfStuId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfStuId);
            _tmpDetailsCollection = _collectionStudentDetails.e(_tmpKey_1);
          } else {
            _tmpDetailsCollection = null;
          }
          ArrayList<LogEntry> _tmpDetails = null;
          // Students with no details get an empty list, so details is never null.
          if(_tmpDetailsCollection==null){
              _tmpDetails=new ArrayList<LogEntry>();
          }else {
              _tmpDetails=_tmpDetailsCollection;
          }
          _item = new LogGroup();
          _item.student = _tmpStudent;
          _item.details = _tmpDetails;
          _result.add(_item);
        }
        this.database.l();
        return _result;
      } finally {
        _cursor.close();
        _statement.G();
      }
    } finally {
      this.database.h();
    }
  }

  // Fills the lists in the map with the StudentDetails rows of each stuId key, in chunks of at most 999 ids
  public final void loadDetails(final q.e_2<ArrayList<LogEntry>> _map) {

    if (_map.i() == 0) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so larger maps are split and loaded
    // recursively. For example, 2500 keys run as chunks of 999, 999 and 502.
    if (_map.i() > 999) {
      q.e_2<ArrayList<LogEntry>> _tmpInnerMap = new q.e_2<ArrayList<LogEntry>>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _map.i()) {
        _tmpInnerMap.h(_map.g(_mapIndex), _map.j(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadDetails(_tmpInnerMap);
          _tmpInnerMap = new q.e_2<ArrayList<LogEntry>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadDetails(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `detailID`,`stuId`,`homeAddress`,`phoneNumber`,`isAdded` FROM `StudentDetails` WHERE `stuId` IN (");
    final int _inputSize = _map.i();
    z0.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, numbered from 1 in map order.
    final int _argCount = 0 + _inputSize;
    final y_2 _stmt = y_2.n(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.i(); i++) {
      final long _item = _map.g(i);
      _stmt.u(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = c_2.c(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = b_2.a(_cursor, "stuId");
      // If the result has no stuId column, nothing is added and every list stays as it was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDetailID = b_2.b(_cursor, "detailID");
      final int _cursorIndexOfStuId = b_2.b(_cursor, "stuId");
      final int _cursorIndexOfHomeAddress = b_2.b(_cursor, "homeAddress");
      final int _cursorIndexOfPhoneNumber = b_2.b(_cursor, "phoneNumber");
      final int _cursorIndexOfIsAdded = b_2.b(_cursor, "isAdded");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose stuId is not a key in the map are skipped.
          final ArrayList<LogEntry> _tmpRelation = _map.e(_tmpKey);
          if (_tmpRelation != null) {
            final LogEntry _item_1;
            final int _tmpStuId;
            _tmpStuId = _cursor.getInt(_cursorIndexOfStuId);
            final String _tmpHomeAddress;
            if (_cursor.isNull(_cursorIndexOfHomeAddress)) {
              _tmpHomeAddress = null;
            } else {
              _tmpHomeAddress = _cursor.getString(_cursorIndexOfHomeAddress);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            _item_1 = new LogEntry(_tmpStuId, _tmpHomeAddress, _tmpPhoneNumber);
            final int _tmpDetailID;
            _tmpDetailID = _cursor.getInt(_cursorIndexOfDetailID);
            _item_1.detailID = _tmpDetailID;
            final boolean _tmpIsAdded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp != 0;
            _item_1.isAdded = _tmpIsAdded;
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
