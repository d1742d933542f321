/*
 * Declares the data-access contract for the Friends table: a bulk insert that replaces clashing
 * rows, a delete and an update that match on friendNodeId, a full wipe, a live list stream and a
 * one-shot lookup by roomId.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.telvavan.pawpular.chat.entities.Friends;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface FriendsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriends(List<Friends> friendsList);

    @Delete
    void deleteFriend(Friends friends);

    @Update
    void updateFriends(Friends friends);

    @Query("Delete from Friends")
    void delete();

    @Query("Select * from Friends")
    Flowable<List<Friends>> getAllFriends();

    /**
     * The Single fails with EmptyResultSetException rather than emitting null when no row has that
     * roomId.
     */
    @Query("Select * from Friends where roomId = :roomId")
    Single<Friends> getFriendsAt(String roomId);
}
