/*
 * Stores and reads MessageStatus rows in the MessageStatus table. The constructor builds three
 * reusable statements on the shared database: an insert-or-replace adapter, a delete adapter keyed
 * by messageId together with friendId, and a statement that clears the table. Each write method
 * wraps its statement in a transaction so that a failure leaves the table unchanged. The lookup
 * does not query straight away: it returns a Single that runs the query on each subscription and
 * signals an error instead of a null when no row matches.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.telvavan.pawpular.chat.entities.MessageStatus;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class MessageStatusDao_Impl implements MessageStatusDao {
  /**
   * Shared database that owns every statement below; all writes open and close their transactions
   * on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMessageStatus;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessageStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MessageStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the insert uses OR REPLACE, a row that clashes on a unique or primary key overwrites
    // the stored one instead of failing the insert.
    this.__insertionAdapterOfMessageStatus = new EntityInsertionAdapter<MessageStatus>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MessageStatus`(`messageId`,`firstName`,`lastName`,`profileImg`,`ucdn`,`cdnProfileImg`,`readTime`,`messageType`,`deliveredTime`,`readStatus`,`deliveredStatus`,`userCount`,`friendId`,`recieverUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        // Parameter positions 1 to 14 must follow the column order in createQuery. A null string
        // is bound as SQL NULL, so empty fields round-trip as null.
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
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
        if (value.getReadTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReadTime());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageType());
        }
        if (value.getDeliveredTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDeliveredTime());
        }
        // These two status columns have no null branch, unlike the text columns, so a number is
        // always bound for them.
        stmt.bindLong(10, value.getReadStatus());
        stmt.bindLong(11, value.getDeliveredStatus());
        if (value.getUserCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserCount());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFriendId());
        }
        if (value.getRecieverUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRecieverUserId());
        }
      }
    };
    // Only messageId and friendId pick the row to delete, and every other field is ignored. A null
    // in either key binds NULL, and "= NULL" never matches in SQL, so that call deletes nothing.
    this.__deletionAdapterOfMessageStatus = new EntityDeletionOrUpdateAdapter<MessageStatus>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageStatus` WHERE `messageId` = ? AND `friendId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageStatus value) {
        if (value.getMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageId());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFriendId());
        }
      }
    };
    // This statement has no WHERE clause and empties the whole table.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from MessageStatus";
        return _query;
      }
    };
  }

  @Override
  public void insertMessageStatus(List<MessageStatus> messageStatusList) {
    // The whole list goes in under one transaction, so an exception partway through rolls back the
    // rows already inserted. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageStatus.insert(messageStatusList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessageStatus(MessageStatus messageStatus) {
    __db.beginTransaction();
    try {
      // When no stored row matches the key pair, this is a no-op.
      __deletionAdapterOfMessageStatus.handle(messageStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction starts and released in the finally block.
    // That keeps it reusable even when the delete throws.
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
  public Single<MessageStatus> getMessageInfo(final String messageId) {
    final String _sql = "Select * from MessageStatus where messageId = ?";
    // The argument is bound once, here. Each subscription to the returned Single re-runs the query
    // with this same binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    return Single.fromCallable(new Callable<MessageStatus>() {
      @Override
      public MessageStatus call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are located by name, so the order that SELECT * returns them in does not
          // matter. A missing column throws before any row is read.
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          final int _cursorIndexOfReadTime = _cursor.getColumnIndexOrThrow("readTime");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfDeliveredTime = _cursor.getColumnIndexOrThrow("deliveredTime");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfDeliveredStatus = _cursor.getColumnIndexOrThrow("deliveredStatus");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
          final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
          final int _cursorIndexOfRecieverUserId = _cursor.getColumnIndexOrThrow("recieverUserId");
          final MessageStatus _result;
          // Only the first row is mapped. If several rows share a messageId, the rest are ignored.
          if(_cursor.moveToFirst()) {
            _result = new MessageStatus();
            _result.setMessageId(_cursor.getString(_cursorIndexOfMessageId));
            _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            _result.setProfileImg(_cursor.getString(_cursorIndexOfProfileImg));
            _result.setUcdn(_cursor.getString(_cursorIndexOfUcdn));
            _result.setCdnProfileImg(_cursor.getString(_cursorIndexOfCdnProfileImg));
            _result.setReadTime(_cursor.getString(_cursorIndexOfReadTime));
            _result.setMessageType(_cursor.getString(_cursorIndexOfMessageType));
            _result.setDeliveredTime(_cursor.getString(_cursorIndexOfDeliveredTime));
            _result.setReadStatus(_cursor.getInt(_cursorIndexOfReadStatus));
            _result.setDeliveredStatus(_cursor.getInt(_cursorIndexOfDeliveredStatus));
            _result.setUserCount(_cursor.getString(_cursorIndexOfUserCount));
            _result.setFriendId(_cursor.getString(_cursorIndexOfFriendId));
            _result.setRecieverUserId(_cursor.getString(_cursorIndexOfRecieverUserId));
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is turned into an
          // EmptyResultSetException and reaches the subscriber's error path.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both success and exception.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when this callable is finalized. It stays bound for
        // as long as the Single can be subscribed to.
        _statement.release();
      }
    });
  }
}
