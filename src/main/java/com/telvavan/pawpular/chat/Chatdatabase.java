/*
 * Declares the Room database for local chat storage, holding recent messages, messages, friends,
 * groups, group members and message statuses at schema version 2. Room generates the
 * implementations of the DAO getters, and the migration from version 1 adds the columns needed to
 * reach version 2.
 */
package com.telvavan.pawpular.chat;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;

import com.telvavan.pawpular.chat.dao.FriendsDao;
import com.telvavan.pawpular.chat.dao.GroupMembersDao;
import com.telvavan.pawpular.chat.dao.GroupsDao;
import com.telvavan.pawpular.chat.dao.MessageStatusDao;
import com.telvavan.pawpular.chat.dao.MessagesDao;
import com.telvavan.pawpular.chat.dao.RecentDao;
import com.telvavan.pawpular.chat.entities.Friends;
import com.telvavan.pawpular.chat.entities.GroupMembers;
import com.telvavan.pawpular.chat.entities.Groups;
import com.telvavan.pawpular.chat.entities.MessageStatus;
import com.telvavan.pawpular.chat.entities.Messages;
import com.telvavan.pawpular.chat.entities.RecentMessages;

/**
 * With exportSchema false, no schema JSON is written at build time; version 2 must match the end
 * version of the migration below.
 */
@Database(entities = {RecentMessages.class, Messages.class, Friends.class, Groups.class, GroupMembers.class, MessageStatus.class}, version = 2,  exportSchema = false)
public abstract class Chatdatabase extends RoomDatabase {
    public abstract RecentDao getRecentDao();
    public abstract MessagesDao getMessagesDao();
    public abstract FriendsDao getFriendsDao();
    public abstract GroupsDao getGroupsDao();
    public abstract GroupMembersDao getGroupMembersDao();
    public abstract MessageStatusDao getMessageStatusDao();
    // Takes effect only when passed to the Room builder's addMigrations; without it, opening a
    // version 1 database fails unless destructive migration is allowed.
    public static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // The added columns are nullable TEXT, so existing rows get NULL for custom; the
            // entities must declare a matching field or Room's schema check throws on open.
            db.execSQL("ALTER TABLE RecentMessages ADD COLUMN custom TEXT");
            db.execSQL("ALTER TABLE Groups ADD COLUMN custom TEXT");
        }
    };

    public void clearAllData() {
    }

}
