/*
 * Declares the Room operations on the Groups table: a replacing bulk insert, a delete of every
 * row, and two Flowable reads, one of all groups and one of a group selected by roomId and
 * groupId.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvavan.pawpular.chat.entities.Groups;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface GroupsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGroups(List<Groups> groups);

    @Query("Delete from Groups")
    void delete();

    @Query("Select * from Groups")
    Flowable<List<Groups>> getAllGroups();

    @Query("Select * from Groups where roomId =? and groupId=?")
    Flowable<Groups> getGroup(String roomId, String groupId);

}
