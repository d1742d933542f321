/*
 * Implements GroupMembersDao over a RoomDatabase, storing one GroupMembers row per group and
 * friend pair in sixteen text columns. The constructor builds three reusable statements: an
 * insert-or-replace, a delete keyed on groupId and friendId, and a delete of every row. The write
 * methods run these inside transactions, so each call commits wholly or not at all.
 * getAllGroupMembers returns a Flowable that reruns its query whenever the GroupMembers table is
 * written and maps each cursor row back to a GroupMembers object, so the column order in the
 * insert, the bind indexes and the cursor reads must stay in step.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.telvavan.pawpular.chat.entities.GroupMembers;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared as raw types, so calls made through them are unchecked; the
 * suppression keeps those warnings quiet.
 */
@SuppressWarnings("unchecked")
public class GroupMembersDao_Impl implements GroupMembersDao {
  /**
   * Database that owns every statement and transaction used here; the constructor ties both
   * adapters and the shared delete statement to it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter built once in the constructor and reused by insertMembers for every row of
   * every list.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGroupMembers;

  /**
   * Delete adapter whose statement matches on groupId and friendId only, so every other field of
   * the object passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupMembers;

  /**
   * Compiled once and reused across delete() calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GroupMembersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMembers = new EntityInsertionAdapter<GroupMembers>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE drops any stored row that conflicts on a key or unique constraint and
        // writes the new one, so inserting a member again overwrites it instead of failing. The
        // sixteen placeholders are numbered 1 to 16 in the column order listed here.
        return "INSERT OR REPLACE INTO `GroupMembers`(`groupId`,`friendId`,`firstName`,`lastName`,`ucdn`,`profileImg`,`cdnProfileImg`,`userName`,`isOnline`,`isAdmin`,`invitedByFirstName`,`invitedByLastName`,`invitedById`,`createdBy`,`leftDate`,`joinDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMembers value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFriendId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getUcdn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUcdn());
        }
        if (value.getProfileImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfileImg());
        }
        if (value.getCdnProfileImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCdnProfileImg());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserName());
        }
        if (value.getIsOnline() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIsOnline());
        }
        if (value.getIsAdmin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIsAdmin());
        }
        if (value.getInvitedByFirstName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInvitedByFirstName());
        }
        if (value.getInvitedByLastName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInvitedByLastName());
        }
        if (value.getInvitedById() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInvitedById());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedBy());
        }
        if (value.getLeftDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLeftDate());
        }
        if (value.getJoinDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getJoinDate());
        }
      }
    };
    this.__deletionAdapterOfGroupMembers = new EntityDeletionOrUpdateAdapter<GroupMembers>(__db) {
      @Override
      public String createQuery() {
        // Only these two columns pick the row, so a member with groupId g1 and friendId f7 deletes
        // just that one row.
        return "DELETE FROM `GroupMembers` WHERE `groupId` = ? AND `friendId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMembers value) {
        // A null groupId or friendId binds NULL, and since = NULL is never true in SQL, such a
        // call deletes nothing.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFriendId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every member of every group is removed.
        final String _query = "Delete from GroupMembers";
        return _query;
      }
    };
  }

  @Override
  public void insertMembers(List<GroupMembers> groupMembers) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMembers.insert(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMembers(GroupMembers groupMembers) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMembers.handle(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public Flowable<List<GroupMembers>> getAllGroupMembers(String iGroupId) {
    final String _sql = "Select * from GroupMembers where groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which groupId = ? never matches, so the Flowable emits empty lists.
    if (iGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iGroupId);
    }
    // This table-name array decides which writes retrigger the query; a query that read other
    // tables would need them listed here too.
    return RxRoom.createFlowable(__db, new String[] {"GroupMembers"}, new Callable<List<GroupMembers>>() {
      @Override
      public List<GroupMembers> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, before the row loop.
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column.
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfIsAdmin = _cursor.getColumnIndexOrThrow("isAdmin");
          final int _cursorIndexOfInvitedByFirstName = _cursor.getColumnIndexOrThrow("invitedByFirstName");
          final int _cursorIndexOfInvitedByLastName = _cursor.getColumnIndexOrThrow("invitedByLastName");
          final int _cursorIndexOfInvitedById = _cursor.getColumnIndexOrThrow("invitedById");
          final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
          final int _cursorIndexOfLeftDate = _cursor.getColumnIndexOrThrow("leftDate");
          final int _cursorIndexOfJoinDate = _cursor.getColumnIndexOrThrow("joinDate");
          // Sized from the row count so the list does not grow while it fills; zero rows gives an
          // empty list, never null.
          final List<GroupMembers> _result = new ArrayList<GroupMembers>(_cursor.getCount());
          // Every column is read as a string, including isOnline, isAdmin and the two dates, so no
          // parsing or type conversion happens here.
          while(_cursor.moveToNext()) {
            final GroupMembers _item;
            _item = new GroupMembers();
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpFriendId;
            _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            _item.setFriendId(_tmpFriendId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpUcdn;
            _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
            _item.setUcdn(_tmpUcdn);
            final String _tmpProfileImg;
            _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            _item.setProfileImg(_tmpProfileImg);
            final String _tmpCdnProfileImg;
            _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
            _item.setCdnProfileImg(_tmpCdnProfileImg);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpIsOnline;
            _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
            _item.setIsOnline(_tmpIsOnline);
            final String _tmpIsAdmin;
            _tmpIsAdmin = _cursor.getString(_cursorIndexOfIsAdmin);
            _item.setIsAdmin(_tmpIsAdmin);
            final String _tmpInvitedByFirstName;
            _tmpInvitedByFirstName = _cursor.getString(_cursorIndexOfInvitedByFirstName);
            _item.setInvitedByFirstName(_tmpInvitedByFirstName);
            final String _tmpInvitedByLastName;
            _tmpInvitedByLastName = _cursor.getString(_cursorIndexOfInvitedByLastName);
            _item.setInvitedByLastName(_tmpInvitedByLastName);
            final String _tmpInvitedById;
            _tmpInvitedById = _cursor.getString(_cursorIndexOfInvitedById);
            _item.setInvitedById(_tmpInvitedById);
            final String _tmpCreatedBy;
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            _item.setCreatedBy(_tmpCreatedBy);
            final String _tmpLeftDate;
            _tmpLeftDate = _cursor.getString(_cursorIndexOfLeftDate);
            _item.setLeftDate(_tmpLeftDate);
            final String _tmpJoinDate;
            _tmpJoinDate = _cursor.getString(_cursorIndexOfJoinDate);
            _item.setJoinDate(_tmpJoinDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failing getter or setter does not leave the cursor open.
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
