/*
 * Keeps a chat app's local data in six SQLite tables and hands out six data-access objects that
 * read and write them through this database. createOpenHelper builds a RoomOpenHelper whose
 * delegate does three jobs: it creates the tables on a new file, checks their exact shape after a
 * migration, and records the open connection before running registered callbacks.
 * createInvalidationTracker names the same six tables, so code watching them hears about changes.
 * clearAllTables empties every table in one transaction and then compacts the file. Each DAO
 * getter builds its object on first use and then returns that one instance to every caller on
 * every thread.
 */
package com.telvavan.pawpular.chat;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.telvavan.pawpular.chat.dao.FriendsDao;
import com.telvavan.pawpular.chat.dao.FriendsDao_Impl;
import com.telvavan.pawpular.chat.dao.GroupMembersDao;
import com.telvavan.pawpular.chat.dao.GroupMembersDao_Impl;
import com.telvavan.pawpular.chat.dao.GroupsDao;
import com.telvavan.pawpular.chat.dao.GroupsDao_Impl;
import com.telvavan.pawpular.chat.dao.MessageStatusDao;
import com.telvavan.pawpular.chat.dao.MessageStatusDao_Impl;
import com.telvavan.pawpular.chat.dao.MessagesDao;
import com.telvavan.pawpular.chat.dao.MessagesDao_Impl;
import com.telvavan.pawpular.chat.dao.RecentDao;
import com.telvavan.pawpular.chat.dao.RecentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database class. Each of the six DAO fields is filled at most once by its getter and
 * then shared.
 */
@SuppressWarnings("unchecked")
public class Chatdatabase_Impl extends Chatdatabase {
  /**
   * Volatile so that a thread reading a non-null value outside the lock also sees a fully built
   * object. The five fields below follow the same rule.
   */
  private volatile FriendsDao _friendsDao;

  private volatile GroupsDao _groupsDao;

  private volatile MessagesDao _messagesDao;

  private volatile RecentDao _recentDao;

  private volatile GroupMembersDao _groupMembersDao;

  private volatile MessageStatusDao _messageStatusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's constructor argument is the schema version, here 2. The first hash string
    // passed at the end of this call is the same text that createAllTables writes into
    // room_master_table. That lets the helper tell whether a stored file was built for this
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Friends holds one row per friendNodeId, its only key column. checkStatus is the only
        // column that can never be null, so any insert must give it a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Friends` (`roomId` TEXT, `friendNodeId` TEXT NOT NULL, `userName` TEXT, `profileImg` TEXT, `firstName` TEXT, `lastName` TEXT, `ucdn` TEXT, `cdnProfileImg` TEXT, `isOnline` TEXT, `checkStatus` INTEGER NOT NULL, `loginUserId` TEXT, PRIMARY KEY(`friendNodeId`))");
        // The key is the pair (groupId, friendId). The same friend can be in many groups but has
        // only one row per group.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupMembers` (`groupId` TEXT NOT NULL, `friendId` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `ucdn` TEXT, `profileImg` TEXT, `cdnProfileImg` TEXT, `userName` TEXT, `isOnline` TEXT, `isAdmin` TEXT, `invitedByFirstName` TEXT, `invitedByLastName` TEXT, `invitedById` TEXT, `createdBy` TEXT, `leftDate` TEXT, `joinDate` TEXT, PRIMARY KEY(`groupId`, `friendId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Groups` (`roomId` TEXT NOT NULL, `groupId` TEXT, `groupName` TEXT, `profileImg` TEXT, `ucdn` TEXT, `cdnProfileImg` TEXT, `createdOn` TEXT, `userCount` INTEGER NOT NULL, `isDelete` TEXT, `custom` TEXT, PRIMARY KEY(`roomId`))");
        // Messages are keyed by clientMessageId, while messageid is a separate column that may be
        // null. Six columns are INTEGER NOT NULL: messageDirection, readStatus, sentReadStatus,
        // deliveredStatus, updateStatus and time. userCount is TEXT here but INTEGER in Groups and
        // RecentMessages.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`clientMessageId` TEXT NOT NULL, `roomId` TEXT, `messageT` TEXT, `messageI` TEXT, `messageS` TEXT, `messageV` TEXT, `messageVI` TEXT, `messageLTitle` TEXT, `messageLCanUrl` TEXT, `messageLPageUrl` TEXT, `messageLImgUrl` TEXT, `messageLPlay` TEXT, `friendId` TEXT, `userId` TEXT, `userName` TEXT, `firstName` TEXT, `lastName` TEXT, `profileImg` TEXT, `messageType` TEXT, `messageDirection` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `sentReadStatus` INTEGER NOT NULL, `deliveredStatus` INTEGER NOT NULL, `userCount` TEXT, `updateStatus` INTEGER NOT NULL, `time` INTEGER NOT NULL, `messageid` TEXT, `ucdn` TEXT, `cdnProfileImg` TEXT, PRIMARY KEY(`clientMessageId`))");
        // The key is the pair (messageId, friendId), giving one status row per message for each
        // friend. readTime and deliveredTime are stored as TEXT, not as integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageStatus` (`messageId` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `profileImg` TEXT, `ucdn` TEXT, `cdnProfileImg` TEXT, `readTime` TEXT, `messageType` TEXT, `deliveredTime` TEXT, `readStatus` INTEGER NOT NULL, `deliveredStatus` INTEGER NOT NULL, `userCount` TEXT, `friendId` TEXT NOT NULL, `recieverUserId` TEXT, PRIMARY KEY(`messageId`, `friendId`))");
        // One row per roomId. unReadCount, userCount and lastActivityTime are NOT NULL integers,
        // so every insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentMessages` (`roomId` TEXT NOT NULL, `friendId` TEXT, `firstName` TEXT, `lastName` TEXT, `profileImg` TEXT, `ucdn` TEXT, `cdnProfileImg` TEXT, `isOnline` TEXT, `groupId` TEXT, `groupName` TEXT, `userCount` INTEGER NOT NULL, `recentFriendId` TEXT, `unReadCount` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessageType` TEXT, `lastActivityTime` INTEGER NOT NULL, `custom` TEXT, PRIMARY KEY(`roomId`))");
        // Holds the single bookkeeping row the helper compares against its identity hash. IF NOT
        // EXISTS and INSERT OR REPLACE mean a second run rewrites the row with id 42 instead of
        // adding another row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b74a2fea76945348cd1dac481f02f3de\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the six data tables but leaves room_master_table, so the recorded identity row
        // survives until createAllTables replaces it.
        _db.execSQL("DROP TABLE IF EXISTS `Friends`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupMembers`");
        _db.execSQL("DROP TABLE IF EXISTS `Groups`");
        _db.execSQL("DROP TABLE IF EXISTS `Messages`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentMessages`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped. Otherwise
        // each callback runs in the order it was registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the inherited field first, then starts the invalidation
        // tracker on it, and only after that calls the callbacks.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table and reads the real one with TableInfo.read,
        // comparing them in the order Friends, GroupMembers, Groups, Messages, MessageStatus,
        // RecentMessages. The first mismatch throws IllegalStateException with both descriptions,
        // and later tables are not checked. Column arguments are name, type, not-null and
        // primary-key position, where 0 means the column is not in the key. For example,
        // friendNodeId is ("TEXT", true, 1).
        final HashMap<String, TableInfo.Column> _columnsFriends = new HashMap<String, TableInfo.Column>(11);
        _columnsFriends.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsFriends.put("friendNodeId", new TableInfo.Column("friendNodeId", "TEXT", true, 1));
        _columnsFriends.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsFriends.put("profileImg", new TableInfo.Column("profileImg", "TEXT", false, 0));
        _columnsFriends.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsFriends.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsFriends.put("ucdn", new TableInfo.Column("ucdn", "TEXT", false, 0));
        _columnsFriends.put("cdnProfileImg", new TableInfo.Column("cdnProfileImg", "TEXT", false, 0));
        _columnsFriends.put("isOnline", new TableInfo.Column("isOnline", "TEXT", false, 0));
        _columnsFriends.put("checkStatus", new TableInfo.Column("checkStatus", "INTEGER", true, 0));
        _columnsFriends.put("loginUserId", new TableInfo.Column("loginUserId", "TEXT", false, 0));
        // The expected Friends schema declares no foreign keys and no indices. Adding either to
        // the table's definition means updating these sets too, or the comparison fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriends = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriends = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriends = new TableInfo("Friends", _columnsFriends, _foreignKeysFriends, _indicesFriends);
        final TableInfo _existingFriends = TableInfo.read(_db, "Friends");
        // A migration that leaves, say, checkStatus nullable produces a TableInfo that does not
        // equal this one, so this branch throws.
        if (! _infoFriends.equals(_existingFriends)) {
          throw new IllegalStateException("Migration didn't properly handle Friends(com.telvavan.pawpular.chat.entities.Friends).\n"
                  + " Expected:\n" + _infoFriends + "\n"
                  + " Found:\n" + _existingFriends);
        }
        // groupId and friendId take key positions 1 and 2. Swapping those numbers describes a
        // different key and would fail against a table created by createAllTables.
        final HashMap<String, TableInfo.Column> _columnsGroupMembers = new HashMap<String, TableInfo.Column>(16);
        _columnsGroupMembers.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1));
        _columnsGroupMembers.put("friendId", new TableInfo.Column("friendId", "TEXT", true, 2));
        _columnsGroupMembers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsGroupMembers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsGroupMembers.put("ucdn", new TableInfo.Column("ucdn", "TEXT", false, 0));
        _columnsGroupMembers.put("profileImg", new TableInfo.Column("profileImg", "TEXT", false, 0));
        _columnsGroupMembers.put("cdnProfileImg", new TableInfo.Column("cdnProfileImg", "TEXT", false, 0));
        _columnsGroupMembers.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsGroupMembers.put("isOnline", new TableInfo.Column("isOnline", "TEXT", false, 0));
        _columnsGroupMembers.put("isAdmin", new TableInfo.Column("isAdmin", "TEXT", false, 0));
        _columnsGroupMembers.put("invitedByFirstName", new TableInfo.Column("invitedByFirstName", "TEXT", false, 0));
        _columnsGroupMembers.put("invitedByLastName", new TableInfo.Column("invitedByLastName", "TEXT", false, 0));
        _columnsGroupMembers.put("invitedById", new TableInfo.Column("invitedById", "TEXT", false, 0));
        _columnsGroupMembers.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsGroupMembers.put("leftDate", new TableInfo.Column("leftDate", "TEXT", false, 0));
        _columnsGroupMembers.put("joinDate", new TableInfo.Column("joinDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMembers = new TableInfo("GroupMembers", _columnsGroupMembers, _foreignKeysGroupMembers, _indicesGroupMembers);
        final TableInfo _existingGroupMembers = TableInfo.read(_db, "GroupMembers");
        if (! _infoGroupMembers.equals(_existingGroupMembers)) {
          throw new IllegalStateException("Migration didn't properly handle GroupMembers(com.telvavan.pawpular.chat.entities.GroupMembers).\n"
                  + " Expected:\n" + _infoGroupMembers + "\n"
                  + " Found:\n" + _existingGroupMembers);
        }
        // In Groups only roomId (the key) and userCount are marked not-null. groupId is an
        // ordinary nullable column here.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(10);
        _columnsGroups.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1));
        _columnsGroups.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsGroups.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsGroups.put("profileImg", new TableInfo.Column("profileImg", "TEXT", false, 0));
        _columnsGroups.put("ucdn", new TableInfo.Column("ucdn", "TEXT", false, 0));
        _columnsGroups.put("cdnProfileImg", new TableInfo.Column("cdnProfileImg", "TEXT", false, 0));
        _columnsGroups.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsGroups.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0));
        _columnsGroups.put("isDelete", new TableInfo.Column("isDelete", "TEXT", false, 0));
        _columnsGroups.put("custom", new TableInfo.Column("custom", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("Groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(_db, "Groups");
        if (! _infoGroups.equals(_existingGroups)) {
          throw new IllegalStateException("Migration didn't properly handle Groups(com.telvavan.pawpular.chat.entities.Groups).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // Messages has 29 columns, matching the map's initial capacity. Each of the six INTEGER
        // NOT NULL columns must be reported as not-null by the migrated table.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(29);
        _columnsMessages.put("clientMessageId", new TableInfo.Column("clientMessageId", "TEXT", true, 1));
        _columnsMessages.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0));
        _columnsMessages.put("messageT", new TableInfo.Column("messageT", "TEXT", false, 0));
        _columnsMessages.put("messageI", new TableInfo.Column("messageI", "TEXT", false, 0));
        _columnsMessages.put("messageS", new TableInfo.Column("messageS", "TEXT", false, 0));
        _columnsMessages.put("messageV", new TableInfo.Column("messageV", "TEXT", false, 0));
        _columnsMessages.put("messageVI", new TableInfo.Column("messageVI", "TEXT", false, 0));
        _columnsMessages.put("messageLTitle", new TableInfo.Column("messageLTitle", "TEXT", false, 0));
        _columnsMessages.put("messageLCanUrl", new TableInfo.Column("messageLCanUrl", "TEXT", false, 0));
        _columnsMessages.put("messageLPageUrl", new TableInfo.Column("messageLPageUrl", "TEXT", false, 0));
        _columnsMessages.put("messageLImgUrl", new TableInfo.Column("messageLImgUrl", "TEXT", false, 0));
        _columnsMessages.put("messageLPlay", new TableInfo.Column("messageLPlay", "TEXT", false, 0));
        _columnsMessages.put("friendId", new TableInfo.Column("friendId", "TEXT", false, 0));
        _columnsMessages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsMessages.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsMessages.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsMessages.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsMessages.put("profileImg", new TableInfo.Column("profileImg", "TEXT", false, 0));
        _columnsMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
        _columnsMessages.put("messageDirection", new TableInfo.Column("messageDirection", "INTEGER", true, 0));
        _columnsMessages.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        _columnsMessages.put("sentReadStatus", new TableInfo.Column("sentReadStatus", "INTEGER", true, 0));
        _columnsMessages.put("deliveredStatus", new TableInfo.Column("deliveredStatus", "INTEGER", true, 0));
        _columnsMessages.put("userCount", new TableInfo.Column("userCount", "TEXT", false, 0));
        _columnsMessages.put("updateStatus", new TableInfo.Column("updateStatus", "INTEGER", true, 0));
        _columnsMessages.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsMessages.put("messageid", new TableInfo.Column("messageid", "TEXT", false, 0));
        _columnsMessages.put("ucdn", new TableInfo.Column("ucdn", "TEXT", false, 0));
        _columnsMessages.put("cdnProfileImg", new TableInfo.Column("cdnProfileImg", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("Messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "Messages");
        if (! _infoMessages.equals(_existingMessages)) {
          throw new IllegalStateException("Migration didn't properly handle Messages(com.telvavan.pawpular.chat.entities.Messages).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Key positions come from the last argument, not from the order of the put calls. friendId
        // is added thirteenth but is key position 2, after messageId at position 1.
        final HashMap<String, TableInfo.Column> _columnsMessageStatus = new HashMap<String, TableInfo.Column>(14);
        _columnsMessageStatus.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1));
        _columnsMessageStatus.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsMessageStatus.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsMessageStatus.put("profileImg", new TableInfo.Column("profileImg", "TEXT", false, 0));
        _columnsMessageStatus.put("ucdn", new TableInfo.Column("ucdn", "TEXT", false, 0));
        _columnsMessageStatus.put("cdnProfileImg", new TableInfo.Column("cdnProfileImg", "TEXT", false, 0));
        _columnsMessageStatus.put("readTime", new TableInfo.Column("readTime", "TEXT", false, 0));
        _columnsMessageStatus.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
        _columnsMessageStatus.put("deliveredTime", new TableInfo.Column("deliveredTime", "TEXT", false, 0));
        _columnsMessageStatus.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
        _columnsMessageStatus.put("deliveredStatus", new TableInfo.Column("deliveredStatus", "INTEGER", true, 0));
        _columnsMessageStatus.put("userCount", new TableInfo.Column("userCount", "TEXT", false, 0));
        _columnsMessageStatus.put("friendId", new TableInfo.Column("friendId", "TEXT", true, 2));
        _columnsMessageStatus.put("recieverUserId", new TableInfo.Column("recieverUserId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageStatus = new TableInfo("MessageStatus", _columnsMessageStatus, _foreignKeysMessageStatus, _indicesMessageStatus);
        final TableInfo _existingMessageStatus = TableInfo.read(_db, "MessageStatus");
        if (! _infoMessageStatus.equals(_existingMessageStatus)) {
          throw new IllegalStateException("Migration didn't properly handle MessageStatus(com.telvavan.pawpular.chat.entities.MessageStatus).\n"
                  + " Expected:\n" + _infoMessageStatus + "\n"
                  + " Found:\n" + _existingMessageStatus);
        }
        // RecentMessages has 17 columns, and only roomId forms its key. The three not-null
        // integers checked here match the CREATE statement in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsRecentMessages = new HashMap<String, TableInfo.Column>(17);
        _columnsRecentMessages.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1));
        _columnsRecentMessages.put("friendId", new TableInfo.Column("friendId", "TEXT", false, 0));
        _columnsRecentMessages.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsRecentMessages.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsRecentMessages.put("profileImg", new TableInfo.Column("profileImg", "TEXT", false, 0));
        _columnsRecentMessages.put("ucdn", new TableInfo.Column("ucdn", "TEXT", false, 0));
        _columnsRecentMessages.put("cdnProfileImg", new TableInfo.Column("cdnProfileImg", "TEXT", false, 0));
        _columnsRecentMessages.put("isOnline", new TableInfo.Column("isOnline", "TEXT", false, 0));
        _columnsRecentMessages.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsRecentMessages.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsRecentMessages.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0));
        _columnsRecentMessages.put("recentFriendId", new TableInfo.Column("recentFriendId", "TEXT", false, 0));
        _columnsRecentMessages.put("unReadCount", new TableInfo.Column("unReadCount", "INTEGER", true, 0));
        _columnsRecentMessages.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0));
        _columnsRecentMessages.put("lastMessageType", new TableInfo.Column("lastMessageType", "TEXT", false, 0));
        _columnsRecentMessages.put("lastActivityTime", new TableInfo.Column("lastActivityTime", "INTEGER", true, 0));
        _columnsRecentMessages.put("custom", new TableInfo.Column("custom", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentMessages = new TableInfo("RecentMessages", _columnsRecentMessages, _foreignKeysRecentMessages, _indicesRecentMessages);
        final TableInfo _existingRecentMessages = TableInfo.read(_db, "RecentMessages");
        if (! _infoRecentMessages.equals(_existingRecentMessages)) {
          throw new IllegalStateException("Migration didn't properly handle RecentMessages(com.telvavan.pawpular.chat.entities.RecentMessages).\n"
                  + " Expected:\n" + _infoRecentMessages + "\n"
                  + " Found:\n" + _existingRecentMessages);
        }
      }
    }, "b74a2fea76945348cd1dac481f02f3de", "fb7c48c1605c28a4fe828670efde0db0");
    // The file name comes from the configuration passed in. In Android's SQLite helper a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration picks the concrete helper. This method only
    // provides the name and the callback built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE statements exactly. A table missing from this list would
    // change without notifying anyone watching it.
    return new InvalidationTracker(this, "Friends","GroupMembers","Groups","Messages","MessageStatus","RecentMessages");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM all
    // block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes run in one transaction, so either every table ends up empty or, if one
      // statement fails, none of the deletes is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Friends`");
      _db.execSQL("DELETE FROM `GroupMembers`");
      _db.execSQL("DELETE FROM `Groups`");
      _db.execSQL("DELETE FROM `Messages`");
      _db.execSQL("DELETE FROM `MessageStatus`");
      _db.execSQL("DELETE FROM `RecentMessages`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally rolls it back when an exception skipped
      // setTransactionSuccessful, and releases it in every case.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file. The cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open after this one ends.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FriendsDao getFriendsDao() {
    // Double-checked locking. The first read avoids the lock once the object exists. Inside the
    // lock a second check stops two threads that both saw null from building two objects: the
    // second thread finds the field set and returns the first thread's instance.
    if (_friendsDao != null) {
      return _friendsDao;
    } else {
      synchronized(this) {
        if(_friendsDao == null) {
          _friendsDao = new FriendsDao_Impl(this);
        }
        return _friendsDao;
      }
    }
  }

  @Override
  public GroupsDao getGroupsDao() {
    // Same lazy pattern as getFriendsDao: one GroupsDao_Impl per database, built under this
    // object's lock on first use.
    if (_groupsDao != null) {
      return _groupsDao;
    } else {
      synchronized(this) {
        if(_groupsDao == null) {
          _groupsDao = new GroupsDao_Impl(this);
        }
        return _groupsDao;
      }
    }
  }

  @Override
  public MessagesDao getMessagesDao() {
    // Same lazy pattern. The MessagesDao_Impl is given this database and is built at most once per
    // database object.
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        if(_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }

  @Override
  public RecentDao getRecentDao() {
    // Same lazy pattern, locking on this database object like every other getter here. A thread
    // first building one DAO briefly blocks first calls to the others.
    if (_recentDao != null) {
      return _recentDao;
    } else {
      synchronized(this) {
        if(_recentDao == null) {
          _recentDao = new RecentDao_Impl(this);
        }
        return _recentDao;
      }
    }
  }

  @Override
  public GroupMembersDao getGroupMembersDao() {
    // Same lazy pattern. Once set, the field is never cleared, so later calls return the same
    // GroupMembersDao_Impl.
    if (_groupMembersDao != null) {
      return _groupMembersDao;
    } else {
      synchronized(this) {
        if(_groupMembersDao == null) {
          _groupMembersDao = new GroupMembersDao_Impl(this);
        }
        return _groupMembersDao;
      }
    }
  }

  @Override
  public MessageStatusDao getMessageStatusDao() {
    // Same lazy pattern for the last DAO. After the first call, readers take the unlocked branch
    // and return the cached instance.
    if (_messageStatusDao != null) {
      return _messageStatusDao;
    } else {
      synchronized(this) {
        if(_messageStatusDao == null) {
          _messageStatusDao = new MessageStatusDao_Impl(this);
        }
        return _messageStatusDao;
      }
    }
  }
}
