/*
 * Declares the data-access contract for the GroupMembers table: a bulk insert that replaces
 * clashing rows, a single-member delete, a wipe of every row, and a live list of the members whose
 * groupId equals the given room_id.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvavan.pawpular.chat.entities.GroupMembers;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface GroupMembersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMembers(List<GroupMembers> groupMembers);

    @Delete
    void deleteMembers(GroupMembers groupMembers);

    @Query("Delete from GroupMembers")
    void delete();

    @Query("Select * from GroupMembers where groupId = :room_id")
    Flowable<List<GroupMembers>> getAllGroupMembers(String room_id);
}
