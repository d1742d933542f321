/*
 * Implements GroupsDao over a RoomDatabase, storing each Groups object as one ten-column row in
 * the Groups table. The constructor prepares an insert-or-replace adapter and a delete of every
 * row. insertGroups and delete run these in transactions, so a failed call leaves the table
 * unchanged. getAllGroups and getGroup return Flowables that rerun their queries whenever Groups
 * is written and turn cursor rows back into Groups objects, so the column order in the insert, the
 * bind indexes and the cursor reads must agree.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.telvavan.pawpular.chat.entities.Groups;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The insertion adapter field is a raw type, so its insert call is unchecked; the annotation
 * silences that warning.
 */
@SuppressWarnings("unchecked")
public class GroupsDao_Impl implements GroupsDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertGroups call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroups;

  /**
   * Shared delete statement, compiled once; acquire hands it out in delete() and release takes it
   * back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GroupsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroups = new EntityInsertionAdapter<Groups>(__db) {
      @Override
      public String createQuery() {
        // An incoming group that conflicts with a stored key or unique value replaces the old row
        // instead of failing the insert. Placeholders 1 to 10 follow the column list, so roomId is
        // 1, userCount is 8 and custom is 10.
        return "INSERT OR REPLACE INTO `Groups`(`roomId`,`groupId`,`groupName`,`profileImg`,`ucdn`,`cdnProfileImg`,`createdOn`,`userCount`,`isDelete`,`custom`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Groups value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getProfileImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileImg());
        }
        if (value.getUcdn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUcdn());
        }
        if (value.getCdnProfileImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCdnProfileImg());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedOn());
        }
        // userCount is bound as an integer with no null branch, unlike every other column here,
        // and it is read back with getInt.
        stmt.bindLong(8, value.getUserCount());
        if (value.getIsDelete() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIsDelete());
        }
        if (value.getCustom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustom());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every group row is removed.
        final String _query = "Delete from Groups";
        return _query;
      }
    };
  }

  @Override
  public void insertGroups(List<Groups> groups) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroups.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Groups>> getAllGroups() {
    final String _sql = "Select * from Groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only Groups is listed, so writes to other tables never rerun this query.
    return RxRoom.createFlowable(__db, new String[] {"Groups"}, new Callable<List<Groups>>() {
      @Override
      public List<Groups> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved by name once per run; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
          final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
          final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
          // Presized to the row count, so an empty table yields an empty list.
          final List<Groups> _result = new ArrayList<Groups>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Groups _item;
            _item = new Groups();
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            final String _tmpProfileImg;
            _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            _item.setProfileImg(_tmpProfileImg);
            final String _tmpUcdn;
            _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
            _item.setUcdn(_tmpUcdn);
            final String _tmpCdnProfileImg;
            _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
            _item.setCdnProfileImg(_tmpCdnProfileImg);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            _item.setCreatedOn(_tmpCreatedOn);
            final int _tmpUserCount;
            // userCount is the only non-text column, read with getInt to match the bindLong used
            // on insert.
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            _item.setUserCount(_tmpUserCount);
            final String _tmpIsDelete;
            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
            _item.setIsDelete(_tmpIsDelete);
            final String _tmpCustom;
            _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
            _item.setCustom(_tmpCustom);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally whether the mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Groups> getGroup(String iRoomId, String iGroupId) {
    final String _sql = "Select * from Groups where roomId =? and groupId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null roomId or groupId binds NULL, and roomId = NULL never holds, so such a call finds no
    // row.
    if (iRoomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iRoomId);
    }
    // groupId=? is the second placeholder in the SQL, so it takes index 2.
    _argIndex = 2;
    if (iGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iGroupId);
    }
    return RxRoom.createFlowable(__db, new String[] {"Groups"}, new Callable<Groups>() {
      @Override
      public Groups call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
          final int _cursorIndexOfIsDelete = _cursor.getColumnIndexOrThrow("isDelete");
          final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
          final Groups _result;
          // Only the first matching row is mapped; if several rows share this roomId and groupId,
          // the rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Groups();
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _result.setRoomId(_tmpRoomId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _result.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _result.setGroupName(_tmpGroupName);
            final String _tmpProfileImg;
            _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            _result.setProfileImg(_tmpProfileImg);
            final String _tmpUcdn;
            _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
            _result.setUcdn(_tmpUcdn);
            final String _tmpCdnProfileImg;
            _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
            _result.setCdnProfileImg(_tmpCdnProfileImg);
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            _result.setCreatedOn(_tmpCreatedOn);
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            _result.setUserCount(_tmpUserCount);
            final String _tmpIsDelete;
            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
            _result.setIsDelete(_tmpIsDelete);
            final String _tmpCustom;
            _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
            _result.setCustom(_tmpCustom);
          } else {
            // When no row matches, the callable returns null instead of a Groups object.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
