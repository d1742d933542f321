/*
 * Implements FriendsDao on top of a RoomDatabase by pairing each operation with its own SQL
 * statement. Four statement holders are built once in the constructor and reused on every call,
 * while each of the two queries acquires a fresh RoomSQLiteQuery per call. Every write runs in its
 * own transaction, which commits only if setTransactionSuccessful is reached before endTransaction
 * in the finally block. Reads look up cursor columns by name and copy them into new Friends
 * objects through their setters. getAllFriends runs its query again whenever the Friends table is
 * invalidated, while getFriendsAt runs it once per subscription.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.telvavan.pawpular.chat.entities.Friends;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public class FriendsDao_Impl implements FriendsDao {
    /**
     * The database that every adapter, statement and transaction below goes through.
     */
    private final RoomDatabase __db;

    /**
     * Used only by insertFriends; it binds one Friends at a time into the eleven-placeholder
     * INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFriends;

    /**
     * Used only by deleteFriend; it binds just the friendNodeId key.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriends;

    /**
     * Used only by updateFriends; it binds all eleven columns plus friendNodeId again as the WHERE
     * key.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFriends;

    /**
     * Holds the reusable DELETE-all statement, which delete() acquires and releases on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Builds each adapter once, so later calls reuse the same holders instead of creating new ones
     * per operation.
     */
    public FriendsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key
        // before inserting. friendNodeId is the key the DELETE and UPDATE below match on, so
        // sending a friend that is already stored overwrites that row instead of failing.
        this.__insertionAdapterOfFriends = new EntityInsertionAdapter<Friends>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Friends`(`roomId`,`friendNodeId`,`userName`,`profileImg`,`firstName`,`lastName`,`ucdn`,`cdnProfileImg`,`isOnline`,`checkStatus`,`loginUserId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Friends value) {
                // Placeholders are 1-based and must follow the column order in createQuery. A null
                // string field binds SQL NULL instead of being passed to bindString.
                if (value.getRoomId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomId());
                }
                if (value.getFriendNodeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFriendNodeId());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getProfileImg() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProfileImg());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastName());
                }
                if (value.getUcdn() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUcdn());
                }
                if (value.getCdnProfileImg() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCdnProfileImg());
                }
                if (value.getIsOnline() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIsOnline());
                }
                // checkStatus is a primitive int, so it has no null branch and is widened to long
                // for binding; a status of 2 binds as 2L.
                stmt.bindLong(10, value.getCheckStatus());
                if (value.getLoginUserId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLoginUserId());
                }
            }
        };
        // Only the key is bound, so the other fields of the passed Friends do not matter. A
        // friendNodeId that matches no row deletes nothing and raises no error.
        this.__deletionAdapterOfFriends = new EntityDeletionOrUpdateAdapter<Friends>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Friends` WHERE `friendNodeId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Friends value) {
                // A null friendNodeId binds NULL, and in SQL "= NULL" is never true, so no row is
                // deleted.
                if (value.getFriendNodeId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFriendNodeId());
                }
            }
        };
        // UPDATE OR ABORT stops the statement on a constraint violation. The exception then leaves
        // updateFriends before setTransactionSuccessful, so the transaction is rolled back.
        this.__updateAdapterOfFriends = new EntityDeletionOrUpdateAdapter<Friends>(__db) {
            @Override
            public String createQuery() {
                // The SET list rewrites every column, including friendNodeId itself, while the row
                // is still located by the friendNodeId bound in placeholder 12.
                return "UPDATE OR ABORT `Friends` SET `roomId` = ?,`friendNodeId` = ?,`userName` = ?,`profileImg` = ?,`firstName` = ?,`lastName` = ?,`ucdn` = ?,`cdnProfileImg` = ?,`isOnline` = ?,`checkStatus` = ?,`loginUserId` = ? WHERE `friendNodeId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Friends value) {
                if (value.getRoomId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getRoomId());
                }
                if (value.getFriendNodeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFriendNodeId());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getProfileImg() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProfileImg());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastName());
                }
                if (value.getUcdn() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUcdn());
                }
                if (value.getCdnProfileImg() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCdnProfileImg());
                }
                if (value.getIsOnline() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIsOnline());
                }
                // Same widening as in the insert adapter: the int status becomes the long for
                // placeholder 10.
                stmt.bindLong(10, value.getCheckStatus());
                if (value.getLoginUserId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLoginUserId());
                }
                // Placeholder 12 is the WHERE key. It repeats the value bound at 2, so the update
                // only changes non-key columns of the row it finds.
                if (value.getFriendNodeId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFriendNodeId());
                }
            }
        };
        // The shared statement reuses a single compiled "Delete from Friends" across delete()
        // calls for as long as it is released after each use.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from Friends";
                return _query;
            }
        };
    }

    /**
     * The whole list goes in as one unit: if any row throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back every row from this call. An empty list opens and commits an
     * empty transaction.
     */
    @Override
    public void insertFriends(List<Friends> friendsList) {
        __db.beginTransaction();
        try {
            // Runs the insert once per element, reusing the same bound statement each time.
            __insertionAdapterOfFriends.insert(friendsList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes at most the one row whose friendNodeId equals the argument's. The transaction is
     * committed only if handle returns normally.
     */
    @Override
    public void deleteFriend(Friends friends) {
        __db.beginTransaction();
        try {
            // handle binds the entity through the deletion adapter and executes the DELETE.
            __deletionAdapterOfFriends.handle(friends);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites the stored row that has the argument's friendNodeId. If no row matches, nothing
     * changes and no insert takes place.
     */
    @Override
    public void updateFriends(Friends friends) {
        __db.beginTransaction();
        try {
            // Binds all twelve placeholders through the update adapter and runs the UPDATE once.
            __updateAdapterOfFriends.handle(friends);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties the Friends table in a single statement.
     */
    @Override
    public void delete() {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it goes back to the holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; that count is discarded
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Emits a fresh list each time the Friends table is invalidated, as well as on subscription.
     */
    @Override
    public Flowable<List<Friends>> getAllFriends() {
        final String _sql = "Select * from Friends";
        // A query with zero bind arguments. It is released only in the callable's finalize, so it
        // stays alive as long as the Flowable that holds the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells RxRoom which table's invalidation triggers the Callable
        // again. Each run opens a new cursor and builds a new list, so earlier emissions are never
        // changed in place.
        return RxRoom.createFlowable(__db, new String[]{"Friends"}, new Callable<List<Friends>>() {
            @Override
            public List<Friends> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indexes are resolved by name, so the physical column order does not
                    // matter. getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing.
                    final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
                    final int _cursorIndexOfFriendNodeId = _cursor.getColumnIndexOrThrow("friendNodeId");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
                    final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
                    final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
                    final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
                    final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
                    final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
                    final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
                    final int _cursorIndexOfCheckStatus = _cursor.getColumnIndexOrThrow("checkStatus");
                    final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("loginUserId");
                    // Presizing to the row count avoids regrowth. An empty table yields an empty
                    // list, never null.
                    final List<Friends> _result = new java.util.ArrayList<Friends>(_cursor.getCount());
                    // Each row becomes a new Friends object. Nullable text columns arrive as null
                    // strings, and checkStatus is read with getInt.
                    while(_cursor.moveToNext()) {
                        final Friends _item;
                        _item = new Friends();
                        final String _tmpRoomId;
                        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
                        _item.setRoomId(_tmpRoomId);
                        final String _tmpFriendNodeId;
                        _tmpFriendNodeId = _cursor.getString(_cursorIndexOfFriendNodeId);
                        _item.setFriendNodeId(_tmpFriendNodeId);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _item.setUserName(_tmpUserName);
                        final String _tmpProfileImg;
                        _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
                        _item.setProfileImg(_tmpProfileImg);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        _item.setFirstName(_tmpFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        _item.setLastName(_tmpLastName);
                        final String _tmpUcdn;
                        _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
                        _item.setUcdn(_tmpUcdn);
                        final String _tmpCdnProfileImg;
                        _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
                        _item.setCdnProfileImg(_tmpCdnProfileImg);
                        final String _tmpIsOnline;
                        _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
                        _item.setIsOnline(_tmpIsOnline);
                        final int _tmpCheckStatus;
                        _tmpCheckStatus = _cursor.getInt(_cursorIndexOfCheckStatus);
                        _item.setCheckStatus(_tmpCheckStatus);
                        final String _tmpLoginUserId;
                        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
                        _item.setLoginUserId(_tmpLoginUserId);
                        _result.add(_item);
                    }
                    // Rows are listed in whatever order SQLite returns them, because the query has
                    // no ORDER BY.
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is released even when mapping a row
                    // throws.
                    _cursor.close();
                }
            }

            // The query object goes back to RoomSQLiteQuery's pool only when this callable is
            // garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Friends> getFriendsAt(String roomId) {
        // Looks up the first row with the given roomId.
        final String _sql = "Select * from Friends where roomId = ?";
        // A query with one bind argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding happens when getFriendsAt is called, not when the Single is subscribed, so every
        // subscription reruns the same bound roomId. A null roomId binds NULL, which matches no
        // row, so the Single errors.
        if (roomId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, roomId);
        }
        // fromCallable defers the query until subscription, and it runs on whatever scheduler the
        // caller subscribes on.
        return Single.fromCallable(new Callable<Friends>() {
            @Override
            public Friends call() throws Exception {
                // This query reads directly and opens no transaction.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
                    final int _cursorIndexOfFriendNodeId = _cursor.getColumnIndexOrThrow("friendNodeId");
                    final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
                    final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
                    final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
                    final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
                    final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
                    final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
                    final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
                    final int _cursorIndexOfCheckStatus = _cursor.getColumnIndexOrThrow("checkStatus");
                    final int _cursorIndexOfLoginUserId = _cursor.getColumnIndexOrThrow("loginUserId");
                    final Friends _result;
                    // Only the first row is read. If several rows share the roomId, the others are
                    // ignored, and the query does not fix which one comes first.
                    if(_cursor.moveToFirst()) {
                        _result = new Friends();
                        final String _tmpRoomId;
                        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
                        _result.setRoomId(_tmpRoomId);
                        final String _tmpFriendNodeId;
                        _tmpFriendNodeId = _cursor.getString(_cursorIndexOfFriendNodeId);
                        _result.setFriendNodeId(_tmpFriendNodeId);
                        final String _tmpUserName;
                        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        _result.setUserName(_tmpUserName);
                        final String _tmpProfileImg;
                        _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
                        _result.setProfileImg(_tmpProfileImg);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        _result.setFirstName(_tmpFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        _result.setLastName(_tmpLastName);
                        final String _tmpUcdn;
                        _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
                        _result.setUcdn(_tmpUcdn);
                        final String _tmpCdnProfileImg;
                        _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
                        _result.setCdnProfileImg(_tmpCdnProfileImg);
                        final String _tmpIsOnline;
                        _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
                        _result.setIsOnline(_tmpIsOnline);
                        final int _tmpCheckStatus;
                        _tmpCheckStatus = _cursor.getInt(_cursorIndexOfCheckStatus);
                        _result.setCheckStatus(_tmpCheckStatus);
                        final String _tmpLoginUserId;
                        _tmpLoginUserId = _cursor.getString(_cursorIndexOfLoginUserId);
                        _result.setLoginUserId(_tmpLoginUserId);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so an empty result becomes an
                    // EmptyResultSetException error whose message includes the SQL text.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in getAllFriends, the pooled query is released only when this callable is
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
