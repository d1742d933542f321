package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.telvavan.pawpular.chat.entities.RecentMessages;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecentDao_Impl implements RecentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecentMessages;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecentMessages;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecentMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecentMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecentMsg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecentOnline;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentMessages = new EntityInsertionAdapter<RecentMessages>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentMessages`(`roomId`,`friendId`,`firstName`,`lastName`,`profileImg`,`ucdn`,`cdnProfileImg`,`isOnline`,`groupId`,`groupName`,`userCount`,`recentFriendId`,`unReadCount`,`lastMessage`,`lastMessageType`,`lastActivityTime`,`custom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentMessages value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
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
        if (value.getProfileImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileImg());
        }
        if (value.getUcdn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUcdn());
        }
        if (value.getCdnProfileImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCdnProfileImg());
        }
        if (value.getIsOnline() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsOnline());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupName());
        }
        stmt.bindLong(11, value.getUserCount());
        if (value.getRecentFriendId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRecentFriendId());
        }
        stmt.bindLong(13, value.getUnReadCount());
        if (value.getLastMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastMessage());
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastMessageType());
        }
        stmt.bindLong(16, value.getLastActivityTime());
        if (value.getCustom() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCustom());
        }
      }
    };
    this.__deletionAdapterOfRecentMessages = new EntityDeletionOrUpdateAdapter<RecentMessages>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentMessages` WHERE `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentMessages value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
      }
    };
    this.__updateAdapterOfRecentMessages = new EntityDeletionOrUpdateAdapter<RecentMessages>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecentMessages` SET `roomId` = ?,`friendId` = ?,`firstName` = ?,`lastName` = ?,`profileImg` = ?,`ucdn` = ?,`cdnProfileImg` = ?,`isOnline` = ?,`groupId` = ?,`groupName` = ?,`userCount` = ?,`recentFriendId` = ?,`unReadCount` = ?,`lastMessage` = ?,`lastMessageType` = ?,`lastActivityTime` = ?,`custom` = ? WHERE `roomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentMessages value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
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
        if (value.getProfileImg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileImg());
        }
        if (value.getUcdn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUcdn());
        }
        if (value.getCdnProfileImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCdnProfileImg());
        }
        if (value.getIsOnline() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIsOnline());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupName());
        }
        stmt.bindLong(11, value.getUserCount());
        if (value.getRecentFriendId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRecentFriendId());
        }
        stmt.bindLong(13, value.getUnReadCount());
        if (value.getLastMessage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastMessage());
        }
        if (value.getLastMessageType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLastMessageType());
        }
        stmt.bindLong(16, value.getLastActivityTime());
        if (value.getCustom() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCustom());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRoomId());
        }
      }
    };
    this.__preparedStmtOfDeleteRecentMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from RecentMessages where groupId = ? and roomId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecentMsg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update RecentMessages set unReadCount = \"0\" where roomId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecentOnline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update RecentMessages set isOnline = ? where friendId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from RecentMessages";
        return _query;
      }
    };
  }

  @Override
  public void insertRecentMessages(List<RecentMessages> recentMessages) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentMessages.insert(recentMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecentMessage(RecentMessages recentMessage) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentMessages.insert(recentMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecentMessages(RecentMessages recentMessage) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentMessages.handle(recentMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecentMsg(RecentMessages recentMessage) {
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentMessages.handle(recentMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecentMessage(String groupId, String roomId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecentMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (groupId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, groupId);
      }
      _argIndex = 2;
      if (roomId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, roomId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecentMessage.release(_stmt);
    }
  }

  @Override
  public void updateRecentMsg(String roomId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecentMsg.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (roomId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, roomId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecentMsg.release(_stmt);
    }
  }

  @Override
  public void updateRecentOnline(String friendId, String isOnline) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecentOnline.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (isOnline == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, isOnline);
      }
      _argIndex = 2;
      if (friendId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, friendId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecentOnline.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<RecentMessages>> getRecentMessages() {
    final String _sql = "Select * from RecentMessages order by lastActivityTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"RecentMessages"}, new Callable<List<RecentMessages>>() {
      @Override
      public List<RecentMessages> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
          final int _cursorIndexOfRecentFriendId = _cursor.getColumnIndexOrThrow("recentFriendId");
          final int _cursorIndexOfUnReadCount = _cursor.getColumnIndexOrThrow("unReadCount");
          final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
          final int _cursorIndexOfLastMessageType = _cursor.getColumnIndexOrThrow("lastMessageType");
          final int _cursorIndexOfLastActivityTime = _cursor.getColumnIndexOrThrow("lastActivityTime");
          final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
          final List<RecentMessages> _result = new ArrayList<RecentMessages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentMessages _item;
            _item = new RecentMessages();
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpFriendId;
            _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            _item.setFriendId(_tmpFriendId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpProfileImg;
            _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            _item.setProfileImg(_tmpProfileImg);
            final String _tmpUcdn;
            _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
            _item.setUcdn(_tmpUcdn);
            final String _tmpCdnProfileImg;
            _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
            _item.setCdnProfileImg(_tmpCdnProfileImg);
            final String _tmpIsOnline;
            _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
            _item.setIsOnline(_tmpIsOnline);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            _item.setUserCount(_tmpUserCount);
            final String _tmpRecentFriendId;
            _tmpRecentFriendId = _cursor.getString(_cursorIndexOfRecentFriendId);
            _item.setRecentFriendId(_tmpRecentFriendId);
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _item.setUnReadCount(_tmpUnReadCount);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _item.setLastMessage(_tmpLastMessage);
            final String _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            _item.setLastMessageType(_tmpLastMessageType);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            _item.setLastActivityTime(_tmpLastActivityTime);
            final String _tmpCustom;
            _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
            _item.setCustom(_tmpCustom);
            _result.add(_item);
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

  @Override
  public Flowable<List<RecentMessages>> getRecentMessages(int page) {
    final String _sql = "Select * from RecentMessages order by lastActivityTime desc limit 25 offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    return RxRoom.createFlowable(__db, new String[]{"RecentMessages"}, new Callable<List<RecentMessages>>() {
      @Override
      public List<RecentMessages> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
          final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
          final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
          final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
          final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
          final int _cursorIndexOfRecentFriendId = _cursor.getColumnIndexOrThrow("recentFriendId");
          final int _cursorIndexOfUnReadCount = _cursor.getColumnIndexOrThrow("unReadCount");
          final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
          final int _cursorIndexOfLastMessageType = _cursor.getColumnIndexOrThrow("lastMessageType");
          final int _cursorIndexOfLastActivityTime = _cursor.getColumnIndexOrThrow("lastActivityTime");
          final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
          final List<RecentMessages> _result = new ArrayList<RecentMessages>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentMessages _item;
            _item = new RecentMessages();
            final String _tmpRoomId;
            _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            _item.setRoomId(_tmpRoomId);
            final String _tmpFriendId;
            _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            _item.setFriendId(_tmpFriendId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpProfileImg;
            _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
            _item.setProfileImg(_tmpProfileImg);
            final String _tmpUcdn;
            _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
            _item.setUcdn(_tmpUcdn);
            final String _tmpCdnProfileImg;
            _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
            _item.setCdnProfileImg(_tmpCdnProfileImg);
            final String _tmpIsOnline;
            _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
            _item.setIsOnline(_tmpIsOnline);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.setGroupName(_tmpGroupName);
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            _item.setUserCount(_tmpUserCount);
            final String _tmpRecentFriendId;
            _tmpRecentFriendId = _cursor.getString(_cursorIndexOfRecentFriendId);
            _item.setRecentFriendId(_tmpRecentFriendId);
            final int _tmpUnReadCount;
            _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
            _item.setUnReadCount(_tmpUnReadCount);
            final String _tmpLastMessage;
            _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            _item.setLastMessage(_tmpLastMessage);
            final String _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
            _item.setLastMessageType(_tmpLastMessageType);
            final long _tmpLastActivityTime;
            _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
            _item.setLastActivityTime(_tmpLastActivityTime);
            final String _tmpCustom;
            _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
            _item.setCustom(_tmpCustom);
            _result.add(_item);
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

  @Override
  public RecentMessages getRoomFromFriend(String friendId) {
    final String _sql = "Select * from RecentMessages where friendId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
      final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
      final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
      final int _cursorIndexOfRecentFriendId = _cursor.getColumnIndexOrThrow("recentFriendId");
      final int _cursorIndexOfUnReadCount = _cursor.getColumnIndexOrThrow("unReadCount");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
      final int _cursorIndexOfLastMessageType = _cursor.getColumnIndexOrThrow("lastMessageType");
      final int _cursorIndexOfLastActivityTime = _cursor.getColumnIndexOrThrow("lastActivityTime");
      final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
      final RecentMessages _result;
      if(_cursor.moveToFirst()) {
        _result = new RecentMessages();
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpFriendId;
        _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        _result.setFriendId(_tmpFriendId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final String _tmpProfileImg;
        _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
        _result.setProfileImg(_tmpProfileImg);
        final String _tmpUcdn;
        _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
        _result.setUcdn(_tmpUcdn);
        final String _tmpCdnProfileImg;
        _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
        _result.setCdnProfileImg(_tmpCdnProfileImg);
        final String _tmpIsOnline;
        _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
        _result.setIsOnline(_tmpIsOnline);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final int _tmpUserCount;
        _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _result.setUserCount(_tmpUserCount);
        final String _tmpRecentFriendId;
        _tmpRecentFriendId = _cursor.getString(_cursorIndexOfRecentFriendId);
        _result.setRecentFriendId(_tmpRecentFriendId);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _result.setUnReadCount(_tmpUnReadCount);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _result.setLastMessage(_tmpLastMessage);
        final String _tmpLastMessageType;
        _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
        _result.setLastMessageType(_tmpLastMessageType);
        final long _tmpLastActivityTime;
        _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
        _result.setLastActivityTime(_tmpLastActivityTime);
        final String _tmpCustom;
        _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
        _result.setCustom(_tmpCustom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecentMessages getRecentMsgFromRoom(String roomId) {
    final String _sql = "Select * from RecentMessages where roomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfFriendId = _cursor.getColumnIndexOrThrow("friendId");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfProfileImg = _cursor.getColumnIndexOrThrow("profileImg");
      final int _cursorIndexOfUcdn = _cursor.getColumnIndexOrThrow("ucdn");
      final int _cursorIndexOfCdnProfileImg = _cursor.getColumnIndexOrThrow("cdnProfileImg");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfUserCount = _cursor.getColumnIndexOrThrow("userCount");
      final int _cursorIndexOfRecentFriendId = _cursor.getColumnIndexOrThrow("recentFriendId");
      final int _cursorIndexOfUnReadCount = _cursor.getColumnIndexOrThrow("unReadCount");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
      final int _cursorIndexOfLastMessageType = _cursor.getColumnIndexOrThrow("lastMessageType");
      final int _cursorIndexOfLastActivityTime = _cursor.getColumnIndexOrThrow("lastActivityTime");
      final int _cursorIndexOfCustom = _cursor.getColumnIndexOrThrow("custom");
      final RecentMessages _result;
      if(_cursor.moveToFirst()) {
        _result = new RecentMessages();
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final String _tmpFriendId;
        _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        _result.setFriendId(_tmpFriendId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        _result.setLastName(_tmpLastName);
        final String _tmpProfileImg;
        _tmpProfileImg = _cursor.getString(_cursorIndexOfProfileImg);
        _result.setProfileImg(_tmpProfileImg);
        final String _tmpUcdn;
        _tmpUcdn = _cursor.getString(_cursorIndexOfUcdn);
        _result.setUcdn(_tmpUcdn);
        final String _tmpCdnProfileImg;
        _tmpCdnProfileImg = _cursor.getString(_cursorIndexOfCdnProfileImg);
        _result.setCdnProfileImg(_tmpCdnProfileImg);
        final String _tmpIsOnline;
        _tmpIsOnline = _cursor.getString(_cursorIndexOfIsOnline);
        _result.setIsOnline(_tmpIsOnline);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.setGroupName(_tmpGroupName);
        final int _tmpUserCount;
        _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _result.setUserCount(_tmpUserCount);
        final String _tmpRecentFriendId;
        _tmpRecentFriendId = _cursor.getString(_cursorIndexOfRecentFriendId);
        _result.setRecentFriendId(_tmpRecentFriendId);
        final int _tmpUnReadCount;
        _tmpUnReadCount = _cursor.getInt(_cursorIndexOfUnReadCount);
        _result.setUnReadCount(_tmpUnReadCount);
        final String _tmpLastMessage;
        _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
        _result.setLastMessage(_tmpLastMessage);
        final String _tmpLastMessageType;
        _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
        _result.setLastMessageType(_tmpLastMessageType);
        final long _tmpLastActivityTime;
        _tmpLastActivityTime = _cursor.getLong(_cursorIndexOfLastActivityTime);
        _result.setLastActivityTime(_tmpLastActivityTime);
        final String _tmpCustom;
        _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
        _result.setCustom(_tmpCustom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> getTotalUnreadCount() {
    final String _sql = "Select sum(unReadCount) from RecentMessages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"RecentMessages"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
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
