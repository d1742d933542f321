/*
 * Stores, updates and reads chat message rows in the SQLite table Messages through Room, with each
 * Messages object spread over 29 columns. The constructor builds reusable statement helpers
 * against the one RoomDatabase: an insert-or-replace adapter, a delete and an update adapter keyed
 * on clientMessageId, and two fixed statements that mark a room read or empty the table. Every
 * write method opens a transaction on __db and marks it successful only after its statement
 * returns, so an exception rolls the write back. The two query methods bind their arguments once
 * and return an RxJava Flowable that reruns the query whenever Room reports a change to Messages.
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

import com.telvavan.pawpular.chat.entities.Messages;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class MessagesDao_Impl implements MessagesDao {
  /**
   * The database that owns every adapter and statement below; all transactions and queries in this
   * class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Turns a Messages object into an INSERT OR REPLACE row; it is shared by the single and the list
   * insert methods.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessages;

  /**
   * Deletes the row whose clientMessageId matches the given object; no other field of the object
   * is read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessages;

  /**
   * Rewrites all 29 columns of the row whose clientMessageId matches, using the object's current
   * field values.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMessages;

  /**
   * Cached statement that sets readStatus to 1 for one roomId; it is acquired and released around
   * each use in updateMsgs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMsgs;

  /**
   * Cached statement with no arguments that removes every row of Messages; delete() acquires and
   * releases it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Every helper is created here against the same __db, so the DAO needs no other setup before its
   * methods are called. Each helper builds its SQL only through createQuery.
   */
  public MessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter's SQL and its bind method must list the columns in the same order,
    // because values are bound by position.
    this.__insertionAdapterOfMessages = new EntityInsertionAdapter<Messages>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming row that clashes with an existing row on a unique or
        // primary key replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `Messages`(`clientMessageId`,`roomId`,`messageT`,`messageI`,`messageS`,`messageV`,`messageVI`,`messageLTitle`,`messageLCanUrl`,`messageLPageUrl`,`messageLImgUrl`,`messageLPlay`,`friendId`,`userId`,`userName`,`firstName`,`lastName`,`profileImg`,`messageType`,`messageDirection`,`readStatus`,`sentReadStatus`,`deliveredStatus`,`userCount`,`updateStatus`,`time`,`messageid`,`ucdn`,`cdnProfileImg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 29 in the column order of the INSERT. Each object field goes to
      // the position of its matching column, and a null string field is bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Messages value) {
        // Each nullable string follows the same pattern. A null field gets bindNull, so the column
        // stores NULL and a later read gives back null.
        if (value.getClientMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientMessageId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getMessageT() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageT());
        }
        if (value.getMessageI() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessageI());
        }
        if (value.getMessageS() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageS());
        }
        if (value.getMessageV() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageV());
        }
        if (value.getMessageVI() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageVI());
        }
        if (value.getMessageLTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageLTitle());
        }
        if (value.getMessageLCanUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessageLCanUrl());
        }
        if (value.getMessageLPageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessageLPageUrl());
        }
        if (value.getMessageLImgUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessageLImgUrl());
        }
        if (value.getMessageLPlay() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessageLPlay());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFriendId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastName());
        }
        if (value.getProfileImg() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProfileImg());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMessageType());
        }
        // These four status fields are bound with bindLong and have no null branch, so every
        // inserted row stores a number in these columns.
        stmt.bindLong(20, value.getMessageDirection());
        stmt.bindLong(21, value.getReadStatus());
        stmt.bindLong(22, value.getSentReadStatus());
        stmt.bindLong(23, value.getDeliveredStatus());
        // userCount is bound as text like the other string fields, so it is stored and read back
        // as a string.
        if (value.getUserCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUserCount());
        }
        // updateStatus and time are bound directly as integers. time is the column both queries
        // sort on, newest first.
        stmt.bindLong(25, value.getUpdateStatus());
        stmt.bindLong(26, value.getTime());
        // The last three string columns follow the same null-or-string rule as the earlier ones.
        if (value.getMessageid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMessageid());
        }
        if (value.getUcdn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUcdn());
        }
        if (value.getCdnProfileImg() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCdnProfileImg());
        }
      }
    };
    // The delete adapter only needs the key, so any object with the right clientMessageId removes
    // the row, whatever its other fields hold.
    this.__deletionAdapterOfMessages = new EntityDeletionOrUpdateAdapter<Messages>(__db) {
      @Override
      public String createQuery() {
        // A null key is bound as NULL, and in SQL `clientMessageId = NULL` matches no row, so
        // deleting a message without a clientMessageId removes nothing.
        return "DELETE FROM `Messages` WHERE `clientMessageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Messages value) {
        // Binds the single placeholder of the DELETE from the object's key.
        if (value.getClientMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientMessageId());
        }
      }
    };
    // The update adapter writes the whole object back, so a field left null on the object becomes
    // NULL in the table.
    this.__updateAdapterOfMessages = new EntityDeletionOrUpdateAdapter<Messages>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT means a constraint violation stops this statement, undoes its changes
        // and raises an error. The statement sets clientMessageId too, and the WHERE clause takes
        // a 30th placeholder.
        return "UPDATE OR ABORT `Messages` SET `clientMessageId` = ?,`roomId` = ?,`messageT` = ?,`messageI` = ?,`messageS` = ?,`messageV` = ?,`messageVI` = ?,`messageLTitle` = ?,`messageLCanUrl` = ?,`messageLPageUrl` = ?,`messageLImgUrl` = ?,`messageLPlay` = ?,`friendId` = ?,`userId` = ?,`userName` = ?,`firstName` = ?,`lastName` = ?,`profileImg` = ?,`messageType` = ?,`messageDirection` = ?,`readStatus` = ?,`sentReadStatus` = ?,`deliveredStatus` = ?,`userCount` = ?,`updateStatus` = ?,`time` = ?,`messageid` = ?,`ucdn` = ?,`cdnProfileImg` = ? WHERE `clientMessageId` = ?";
      }

      // Placeholders 1 to 29 are bound exactly as in the insert adapter. Placeholder 30 feeds the
      // WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Messages value) {
        if (value.getClientMessageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getClientMessageId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        if (value.getMessageT() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessageT());
        }
        if (value.getMessageI() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessageI());
        }
        if (value.getMessageS() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageS());
        }
        if (value.getMessageV() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageV());
        }
        if (value.getMessageVI() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageVI());
        }
        if (value.getMessageLTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessageLTitle());
        }
        if (value.getMessageLCanUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessageLCanUrl());
        }
        if (value.getMessageLPageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessageLPageUrl());
        }
        if (value.getMessageLImgUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessageLImgUrl());
        }
        if (value.getMessageLPlay() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMessageLPlay());
        }
        if (value.getFriendId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFriendId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastName());
        }
        if (value.getProfileImg() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getProfileImg());
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMessageType());
        }
        // The same four integer fields as in the insert are bound here without a null branch.
        stmt.bindLong(20, value.getMessageDirection());
        stmt.bindLong(21, value.getReadStatus());
        stmt.bindLong(22, value.getSentReadStatus());
        stmt.bindLong(23, value.getDeliveredStatus());
        if (value.getUserCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUserCount());
        }
        stmt.bindLong(25, value.getUpdateStatus());
        stmt.bindLong(26, value.getTime());
        if (value.getMessageid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMessageid());
        }
        if (value.getUcdn() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUcdn());
        }
        if (value.getCdnProfileImg() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCdnProfileImg());
        }
        // The 30th placeholder repeats clientMessageId for the WHERE clause. Column 1 is set to
        // this same value, so the key of the matched row does not change. A null key matches no
        // row, so nothing is updated.
        if (value.getClientMessageId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getClientMessageId());
        }
      }
    };
    // The only argument is roomId. Every row in that room gets readStatus 1, whatever its previous
    // value.
    this.__preparedStmtOfUpdateMsgs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update Messages set readStatus = 1 where roomId = ?";
        return _query;
      }
    };
    // The table is emptied and not dropped, so its schema stays in place for later inserts.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Messages";
        return _query;
      }
    };
  }

  /**
   * All rows in the list go in within one transaction. If one row fails, endTransaction runs
   * without the success mark, so the rows already inserted from the list are rolled back too. An
   * empty list commits an empty transaction.
   */
  @Override
  public void insertMessages(List<Messages> messages) {
    // beginTransaction must pair with the endTransaction in finally, whatever happens in between.
    // Otherwise the database would be left with a transaction still open.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessages.insert(messages);
      // setTransactionSuccessful is reached only if insert did not throw. That success mark is
      // what makes endTransaction commit rather than roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one message and returns the row id SQLite reports for the inserted row.
   */
  @Override
  public long insertMessage(Messages message) {
    __db.beginTransaction();
    try {
      // The return happens inside try, but the finally block still calls endTransaction first. The
      // commit is therefore done before the caller gets the id.
      long _result = __insertionAdapterOfMessages.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row that matches the object's clientMessageId. The affected-row count from handle
   * is dropped, so deleting a message that is not stored gives no signal to the caller.
   */
  @Override
  public void deleteMessages(Messages messages) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessages.handle(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has this object's clientMessageId. If no row matches, nothing
   * is written and no row is inserted. Use insertMessage to add one.
   */
  @Override
  public void updateMsg(Messages message) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows it updated, but that count is not passed on to the
      // caller.
      __updateAdapterOfMessages.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks every message of room id as read in one transaction.
   */
  @Override
  public void updateMsgs(String id) {
    // The shared statement is acquired before the transaction and released in finally. That way
    // the cached statement is returned for the next caller even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMsgs.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and `roomId = NULL` matches no row, so no message is marked read.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      // executeUpdateDelete runs the UPDATE. The count of changed rows it returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction, so the statement is only handed back once the
      // transaction is finished.
      __preparedStmtOfUpdateMsgs.release(_stmt);
    }
  }

  /**
   * Deletes every stored message in one transaction, using the cached no-argument statement.
   */
  @Override
  public void delete() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The statement has no placeholders, so nothing is bound before it runs.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, like updateMsgs, so a failed delete still returns the cached
      // statement.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns a growing window of a room's messages, newest first, as a Flowable that emits again
   * after each change to Messages.
   */
  @Override
  public Flowable<List<Messages>> getAllMessagesFromRoom(String room, int page) {
    // The limit grows with page instead of skipping rows. For example, page 0 gives the 25 newest
    // messages and page 2 gives the 75 newest, so every emission also holds all earlier pages.
    final String _sql = "Select * from Messages where roomId = ? order by time desc limit 25*(?+1)";
    // Takes a query object from Room's pool with room for 2 arguments. It is bound once here and
    // reused for every rerun of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null room binds NULL, which matches no roomId, so the Flowable emits empty lists.
    if (room == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, room);
    }
    _argIndex = 2;
    // page is bound as an integer so SQLite can compute 25*(page+1) inside the LIMIT clause.
    _statement.bindLong(_argIndex, page);
    // createFlowable watches the Messages table. Each time Room reports a change there, it calls
    // the Callable again and emits a new list.
    return RxRoom.createFlowable(__db, new String[]{"Messages"}, new Callable<List<Messages>>() {
      @Override
      public List<Messages> call() throws Exception {
        // Runs the query on each call, so every emission reflects the table as it is at that
        // moment.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name, so the code does not depend on the column
          // order that `SELECT *` produces. A missing column makes getColumnIndexOrThrow throw
          // instead of reading the wrong data.
          final int _cursorIndexOfClientMessageId = _cursor.getColumnIndexOrThrow("clientMessageId");
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfMessageT = _cursor.getColumnIndexOrThrow("messageT");
          final int _cursorIndexOfMessageI = _cursor.getColumnIndexOrThrow("messageI");
          final int _cursorIndexOfMessageS = _cursor.getColumnIndexOrThrow("messageS");
          final int _cursorIndexOfMessageV = _cursor.getColumnIndexOrThrow("messageV");
          final int _cursorIndexOfMessageVI = _cursor.getColumnIndexOrThrow("messageVI");
          final int _cursorIndexOfMessageLTitle = _cursor.getColumnIndexOrThrow("messageLTitle");
          final int _cursorIndexOfMessageLCanUrl = _cursor.getColumnIndexOrThrow("messageLCanUrl");
          final int _cursorIndexOfMessageLPageUrl = _cursor.getColumnIndexOrThrow("messageLPageUrl");
          final int _cursorIndexOfMessageLImgUrl = _cursor.getColumnIndexOrThrow("messageLImgUrl");
          final int _cursorIndexOfMessageLPlay = _cursor.getColumnIndexOrThrow("messageLPlay");
          final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfMessageDirection = _cursor.getColumnIndexOrThrow("messageDirection");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfSentReadStatus = _cursor.getColumnIndexOrThrow("sentReadStatus");
          final int _cursorIndexOfDeliveredStatus = _cursor.getColumnIndexOrThrow("deliveredStatus");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
          final int _cursorIndexOfUpdateStatus = _cursor.getColumnIndexOrThrow("updateStatus");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfMessageid = _cursor.getColumnIndexOrThrow("messageid");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          // The list is sized to the row count up front. If no rows match, the method returns an
          // empty list, not null.
          final List<Messages> _result = new ArrayList<Messages>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // after the last row.
          while(_cursor.moveToNext()) {
            final Messages _item;
            _item = new Messages();
            final String _tmpClientMessageId;
            // getString gives null for a NULL column, so a string field that was stored as NULL
            // comes back as null on the Messages object.
            _tmpClientMessageId = _cursor.getString(_cursorIndexOfClientMessageId);
            _item.setClientMessageId(_tmpClientMessageId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpMessageT;
            _tmpMessageT = _cursor.getString(_cursorIndexOfMessageT);
            _item.setMessageT(_tmpMessageT);
            final String _tmpMessageI;
            _tmpMessageI = _cursor.getString(_cursorIndexOfMessageI);
            _item.setMessageI(_tmpMessageI);
            final String _tmpMessageS;
            _tmpMessageS = _cursor.getString(_cursorIndexOfMessageS);
            _item.setMessageS(_tmpMessageS);
            final String _tmpMessageV;
            _tmpMessageV = _cursor.getString(_cursorIndexOfMessageV);
            _item.setMessageV(_tmpMessageV);
            final String _tmpMessageVI;
            _tmpMessageVI = _cursor.getString(_cursorIndexOfMessageVI);
            _item.setMessageVI(_tmpMessageVI);
            final String _tmpMessageLTitle;
            _tmpMessageLTitle = _cursor.getString(_cursorIndexOfMessageLTitle);
            _item.setMessageLTitle(_tmpMessageLTitle);
            final String _tmpMessageLCanUrl;
            _tmpMessageLCanUrl = _cursor.getString(_cursorIndexOfMessageLCanUrl);
            _item.setMessageLCanUrl(_tmpMessageLCanUrl);
            final String _tmpMessageLPageUrl;
            _tmpMessageLPageUrl = _cursor.getString(_cursorIndexOfMessageLPageUrl);
            _item.setMessageLPageUrl(_tmpMessageLPageUrl);
            final String _tmpMessageLImgUrl;
            _tmpMessageLImgUrl = _cursor.getString(_cursorIndexOfMessageLImgUrl);
            _item.setMessageLImgUrl(_tmpMessageLImgUrl);
            final String _tmpMessageLPlay;
            _tmpMessageLPlay = _cursor.getString(_cursorIndexOfMessageLPlay);
            _item.setMessageLPlay(_tmpMessageLPlay);
            final String _tmpFriendId;
            _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            _item.setFriendId(_tmpFriendId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpProfileImg;
            _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            _item.setProfileImg(_tmpProfileImg);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            _item.setMessageType(_tmpMessageType);
            final int _tmpMessageDirection;
            // The status columns are read with getInt, matching the integer values the adapters
            // bound with bindLong.
            _tmpMessageDirection = _cursor.getInt(_cursorIndexOfMessageDirection);
            _item.setMessageDirection(_tmpMessageDirection);
            final int _tmpReadStatus;
            _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.setReadStatus(_tmpReadStatus);
            final int _tmpSentReadStatus;
            _tmpSentReadStatus = _cursor.getInt(_cursorIndexOfSentReadStatus);
            _item.setSentReadStatus(_tmpSentReadStatus);
            final int _tmpDeliveredStatus;
            _tmpDeliveredStatus = _cursor.getInt(_cursorIndexOfDeliveredStatus);
            _item.setDeliveredStatus(_tmpDeliveredStatus);
            final String _tmpUserCount;
            _tmpUserCount = _cursor.getString(_cursorIndexOfUserCount);
            _item.setUserCount(_tmpUserCount);
            final int _tmpUpdateStatus;
            _tmpUpdateStatus = _cursor.getInt(_cursorIndexOfUpdateStatus);
            _item.setUpdateStatus(_tmpUpdateStatus);
            final long _tmpTime;
            // time is read with getLong so the full 64-bit value bound at insert time comes back
            // unchanged.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpMessageid;
            _tmpMessageid = _cursor.getString(_cursorIndexOfMessageid);
            _item.setMessageid(_tmpMessageid);
            final String _tmpUcdn;
            _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
            _item.setUcdn(_tmpUcdn);
            final String _tmpCdnProfileImg;
            _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
            _item.setCdnProfileImg(_tmpCdnProfileImg);
            // Rows are added in cursor order, which keeps the descending time order from the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even if mapping a row throws. This matters
          // because the Callable runs again on each table change.
          _cursor.close();
        }
      }

      // The pooled query object is returned only when the Callable itself is finalized. It has to
      // stay bound across every rerun of the query, not just one call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one fixed page of 25 messages for friendId, newest first, as a Flowable that emits
   * again after each change to Messages.
   */
  @Override
  public Flowable<List<Messages>> getAllMessagesFromFriend(String friend, int page) {
    // This query uses a real offset instead of a growing limit. Page 0 gives rows 1–25, and page 2
    // skips 50 rows and gives rows 51–75, so pages do not overlap.
    final String _sql = "Select * from Messages where friendId = ? order by time desc limit 25 offset (? * 25)";
    // As in the room query, the 2-argument query object is bound once and kept for every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null friend binds NULL, which matches no friendId, so every emission is an empty list.
    if (friend == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friend);
    }
    _argIndex = 2;
    // page is bound as an integer so SQLite can compute the offset page*25 itself.
    _statement.bindLong(_argIndex, page);
    // The Flowable watches the same Messages table, so inserts, updates and deletes from this DAO
    // all cause a new emission.
    return RxRoom.createFlowable(__db, new String[]{"Messages"}, new Callable<List<Messages>>() {
      @Override
      public List<Messages> call() throws Exception {
        // Each call opens a fresh cursor over the current contents of the table.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are again resolved by name, so a renamed or missing column fails here
          // instead of filling fields with data from the wrong column.
          final int _cursorIndexOfClientMessageId = _cursor.getColumnIndexOrThrow("clientMessageId");
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfMessageT = _cursor.getColumnIndexOrThrow("messageT");
          final int _cursorIndexOfMessageI = _cursor.getColumnIndexOrThrow("messageI");
          final int _cursorIndexOfMessageS = _cursor.getColumnIndexOrThrow("messageS");
          final int _cursorIndexOfMessageV = _cursor.getColumnIndexOrThrow("messageV");
          final int _cursorIndexOfMessageVI = _cursor.getColumnIndexOrThrow("messageVI");
          final int _cursorIndexOfMessageLTitle = _cursor.getColumnIndexOrThrow("messageLTitle");
          final int _cursorIndexOfMessageLCanUrl = _cursor.getColumnIndexOrThrow("messageLCanUrl");
          final int _cursorIndexOfMessageLPageUrl = _cursor.getColumnIndexOrThrow("messageLPageUrl");
          final int _cursorIndexOfMessageLImgUrl = _cursor.getColumnIndexOrThrow("messageLImgUrl");
          final int _cursorIndexOfMessageLPlay = _cursor.getColumnIndexOrThrow("messageLPlay");
          final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfMessageDirection = _cursor.getColumnIndexOrThrow("messageDirection");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfSentReadStatus = _cursor.getColumnIndexOrThrow("sentReadStatus");
          final int _cursorIndexOfDeliveredStatus = _cursor.getColumnIndexOrThrow("deliveredStatus");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
          final int _cursorIndexOfUpdateStatus = _cursor.getColumnIndexOrThrow("updateStatus");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfMessageid = _cursor.getColumnIndexOrThrow("messageid");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          // The list is sized from the cursor count, and no matching rows gives an empty list.
          final List<Messages> _result = new ArrayList<Messages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Messages _item;
            _item = new Messages();
            final String _tmpClientMessageId;
            _tmpClientMessageId = _cursor.getString(_cursorIndexOfClientMessageId);
            _item.setClientMessageId(_tmpClientMessageId);
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpMessageT;
            _tmpMessageT = _cursor.getString(_cursorIndexOfMessageT);
            _item.setMessageT(_tmpMessageT);
            final String _tmpMessageI;
            _tmpMessageI = _cursor.getString(_cursorIndexOfMessageI);
            _item.setMessageI(_tmpMessageI);
            final String _tmpMessageS;
            _tmpMessageS = _cursor.getString(_cursorIndexOfMessageS);
            _item.setMessageS(_tmpMessageS);
            final String _tmpMessageV;
            _tmpMessageV = _cursor.getString(_cursorIndexOfMessageV);
            _item.setMessageV(_tmpMessageV);
            final String _tmpMessageVI;
            _tmpMessageVI = _cursor.getString(_cursorIndexOfMessageVI);
            _item.setMessageVI(_tmpMessageVI);
            final String _tmpMessageLTitle;
            _tmpMessageLTitle = _cursor.getString(_cursorIndexOfMessageLTitle);
            _item.setMessageLTitle(_tmpMessageLTitle);
            final String _tmpMessageLCanUrl;
            _tmpMessageLCanUrl = _cursor.getString(_cursorIndexOfMessageLCanUrl);
            _item.setMessageLCanUrl(_tmpMessageLCanUrl);
            final String _tmpMessageLPageUrl;
            _tmpMessageLPageUrl = _cursor.getString(_cursorIndexOfMessageLPageUrl);
            _item.setMessageLPageUrl(_tmpMessageLPageUrl);
            final String _tmpMessageLImgUrl;
            _tmpMessageLImgUrl = _cursor.getString(_cursorIndexOfMessageLImgUrl);
            _item.setMessageLImgUrl(_tmpMessageLImgUrl);
            final String _tmpMessageLPlay;
            _tmpMessageLPlay = _cursor.getString(_cursorIndexOfMessageLPlay);
            _item.setMessageLPlay(_tmpMessageLPlay);
            final String _tmpFriendId;
            _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            _item.setFriendId(_tmpFriendId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpProfileImg;
            _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            _item.setProfileImg(_tmpProfileImg);
            final String _tmpMessageType;
            _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            _item.setMessageType(_tmpMessageType);
            final int _tmpMessageDirection;
            _tmpMessageDirection = _cursor.getInt(_cursorIndexOfMessageDirection);
            _item.setMessageDirection(_tmpMessageDirection);
            final int _tmpReadStatus;
            _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.setReadStatus(_tmpReadStatus);
            final int _tmpSentReadStatus;
            _tmpSentReadStatus = _cursor.getInt(_cursorIndexOfSentReadStatus);
            _item.setSentReadStatus(_tmpSentReadStatus);
            final int _tmpDeliveredStatus;
            _tmpDeliveredStatus = _cursor.getInt(_cursorIndexOfDeliveredStatus);
            _item.setDeliveredStatus(_tmpDeliveredStatus);
            final String _tmpUserCount;
            _tmpUserCount = _cursor.getString(_cursorIndexOfUserCount);
            _item.setUserCount(_tmpUserCount);
            final int _tmpUpdateStatus;
            _tmpUpdateStatus = _cursor.getInt(_cursorIndexOfUpdateStatus);
            _item.setUpdateStatus(_tmpUpdateStatus);
            final long _tmpTime;
            // time is read as a long, the same column this query sorts on.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpMessageid;
            _tmpMessageid = _cursor.getString(_cursorIndexOfMessageid);
            _item.setMessageid(_tmpMessageid);
            final String _tmpUcdn;
            _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
            _item.setUcdn(_tmpUcdn);
            final String _tmpCdnProfileImg;
            _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
            _item.setCdnProfileImg(_tmpCdnProfileImg);
            // Rows are appended in cursor order, which keeps the newest message first.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so that a failure while mapping does not leak it
          // between reruns.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is finalized, because it must stay bound
      // for every emission of the Flowable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
