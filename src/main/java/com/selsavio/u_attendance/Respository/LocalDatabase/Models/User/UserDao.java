/*
 * Room DAO for the user table: inserts come from BaseDao, and these two queries read the first row
 * or empty the table.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Models.User;

import androidx.room.Dao;
import androidx.room.Query;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.BaseDao.BaseDao;

@Dao
public interface UserDao extends BaseDao<User> {
    /**
     * Only the first row is mapped; an empty table yields null.
     */
    @Query("SELECT * FROM user")
    User getUser();

    @Query("DELETE FROM user")
    void deleteAll();
}
