/*
 * Declares the Room operations on the MessageStatus table: a replacing bulk insert, a delete of
 * every row, a lookup by messageId returned as a Single, and a delete of one entity.
 */
package com.telvavan.pawpular.chat.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.telvavan.pawpular.chat.entities.MessageStatus;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MessageStatusDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessageStatus(List<MessageStatus> statusList);

    @Query("Delete from MessageStatus")
    void delete();

    /**
     * The Single fails instead of emitting when no row has this messageId.
     */
    @Query("Select * from MessageStatus where messageId=?")
    public Single<MessageStatus> getMessageInfo(String tUid);

    @Delete
    void deleteMessageStatus(MessageStatus statusList);
}
