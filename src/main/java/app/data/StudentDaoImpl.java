/*
 * Runs queries on the Student and StudentDetails tables through Room. The constructor builds the
 * insert adapters and the shared delete statements once, and the methods reuse them. Every write
 * runs in its own transaction, and endTransaction sits in a finally block. getStudentsWithDetails
 * reads the matching Student rows and collects their stuIds. It then calls loadDetails to fill one
 * list per id, in batches bounded by MAX_BIND_PARAMETER_CNT, and pairs each student with its list.
 * Cursors are closed and pooled queries released in finally blocks.
 */
package app.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.model.LogEntry;
import app.model.LogFile;
import app.model.LogGroup;

public final class StudentDaoImpl implements StudentDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LogFile> insertAdapter;

  public final EntityInsertionAdapter<LogEntry> insertOrReplaceAdapter;

  public final SharedSQLiteStatement deleteByIdStatement;

  public final SharedSQLiteStatement deleteByAddressStatement;

  public StudentDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<LogFile>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a stuId of 0 into NULL, so SQLite assigns a new rowid. OR ABORT makes a key
        // conflict throw instead of overwriting the row.
        return "INSERT OR ABORT INTO `Student` (`stuId`,`isAdded`,`stuFirstName`,`date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LogFile entity) {
        statement.bindLong(1, entity.stuId);
        // Booleans are stored as 1 or 0, and the readers below treat any nonzero value as true.
        final int _tmp = entity.isAdded ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.stuFirstName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.stuFirstName);
        }
        if (entity.date == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.date);
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<LogEntry>(__db) {
      @Override
      public String createQuery() {
        // A detailID of 0 gets a new id. An existing detailID is replaced as a whole row because
        // of OR REPLACE.
        return "INSERT OR REPLACE INTO `StudentDetails` (`detailID`,`stuId`,`homeAddress`,`phoneNumber`,`isAdded`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LogEntry entity) {
        statement.bindLong(1, entity.detailID);
        statement.bindLong(2, entity.stuId);
        if (entity.homeAddress == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.homeAddress);
        }
        if (entity.phoneNumber == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.phoneNumber);
        }
        final int _tmp = entity.isAdded ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    // A shared statement is compiled once and reused. Every acquire must be paired with a release.
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete from Student where stuId = ?";
      }
    };
    this.deleteByAddressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so this matches StudentDetails. A NULL address never
        // satisfies homeAddress=?, so a null argument deletes nothing.
        return "DELETE FROM studentdetails  WHERE homeAddress=?";
      }
    };
  }

  @Override
  public void insertDetails(final List<LogEntry> logEntry) {
    // An exception in any row skips setTransactionSuccessful, while endTransaction runs either
    // way. An empty list runs no inserts but still reaches setTransactionSuccessful.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertOrReplaceAdapter.insert(logEntry);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insertStudent(final LogFile logFile) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    long _result;
    try {
      // Returns the rowid of the new row, which is the generated stuId when 0 was passed.
      _result = this.insertAdapter.insertAndReturnId(logFile);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
    return _result;
  }

  @Override
  public void deleteStudent(final int id) {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. The finally block
    // releases it after endTransaction, even when the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public List<LogFile> getAllStudents() {
    final String _sql = "Select * from Student";
    // The query takes no arguments. It is released in finally so that its pooled object is
    // returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfStuId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuId");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      final int _cursorIndexOfStuFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "stuFirstName");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // getCount sizes the list to the number of rows.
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
        // isAdded is not a constructor argument, so it is set after construction.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteDetailsByAddress(final String address) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteByAddressStatement.acquire();
    int _argIndex = 1;
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteByAddressStatement.release(_stmt);
    }
  }

  @Override
  public List<LogGroup> getStudentsWithDetails(final String studentName) {
    final String _sql = "Select * from Student where stuFirstName=?";
    // A null name binds NULL, which makes stuFirstName=? match nothing, so the result is an empty
    // list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentName);
    }
    this.database.assertNotSuspendingTransaction();
    // The student query and the detail queries in loadDetails run in one transaction, so they read
    // the same database state.
    this.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfStuId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuId");
        final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
        final int _cursorIndexOfStuFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "stuFirstName");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        // First pass: one empty list is stored per distinct non-null stuId, and rows with the same
        // id share that list.
        final LongSparseArray<ArrayList<LogEntry>> _collectionStudentDetails = new LongSparseArray<ArrayList<LogEntry>>(10);
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfStuId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfStuId);
            ArrayList<LogEntry> _tmpRelation = _collectionStudentDetails.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<LogEntry>();
              _collectionStudentDetails.put(_tmpKey, _tmpRelation);
            }
          }
        }
        // Moves the cursor back to before the first row so the second pass reads every row again.
        _cursor.moveToPosition(-1);
        // Fills the lists in place. The second pass then picks them up by key.
        this.loadDetails(_collectionStudentDetails);
        final List<LogGroup> _result = new ArrayList<LogGroup>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LogGroup _item;
          final LogFile _tmpStudent;
          // The student is null only when all four columns are null. Otherwise missing strings
          // stay null and a null int column reads as 0.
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
            _tmpDetailsCollection = _collectionStudentDetails.get(_tmpKey_1);
          } else {
            _tmpDetailsCollection = null;
          }
          ArrayList<LogEntry> _tmpDetails = null;
          // A row with a null stuId has no list in the map, so it gets a fresh empty list. An id
          // with no detail rows keeps the empty list from the first pass.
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
        // Marked successful only once all rows are built. An exception before this point makes
        // endTransaction roll back.
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.database.endTransaction();
    }
  }

  // Fills the lists in the map with the StudentDetails rows of each stuId key, in chunks of at most 999 ids
  public final void loadDetails(final LongSparseArray<ArrayList<LogEntry>> _map) {

    // An empty map returns before the query is built, so an IN () with no placeholders is never
    // sent.
    if (_map.size() == 0) {
      return;
    }
    // Larger maps are split into sub-maps that recurse into the direct path below. The lists are
    // shared by reference, so filling a sub-map fills the original. For example, 2500 keys give
    // chunks of 999, 999 and 502, and the last chunk comes from the _tmpIndex > 0 check.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<LogEntry>> _tmpInnerMap = new LongSparseArray<ArrayList<LogEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadDetails(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<LogEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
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
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key, for example "?,?,?" for three keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order, with bind positions starting at 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "stuId");
      // Without a stuId column there is nothing to match. The method returns with the lists left
      // unfilled, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDetailID = CursorUtil.getColumnIndexOrThrow(_cursor, "detailID");
      final int _cursorIndexOfStuId = CursorUtil.getColumnIndexOrThrow(_cursor, "stuId");
      final int _cursorIndexOfHomeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "homeAddress");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose key has no list in the map are skipped.
          final ArrayList<LogEntry> _tmpRelation = _map.get(_tmpKey);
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
            // detailID and isAdded are not constructor arguments, so they are set after
            // construction.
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
