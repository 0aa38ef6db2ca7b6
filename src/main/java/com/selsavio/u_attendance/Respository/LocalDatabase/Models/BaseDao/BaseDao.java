package com.selsavio.u_attendance.Respository.LocalDatabase.Models.BaseDao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * REPLACE: inserting a row whose primary key already exists overwrites that row rather than
 * failing.
 */
@Dao
public interface BaseDao<S> {

    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(S obj);


}
