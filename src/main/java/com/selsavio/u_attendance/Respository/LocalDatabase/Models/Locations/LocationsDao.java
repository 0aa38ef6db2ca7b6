/*
 * getLocation returns the first row or null, deleteAll empties the table, and insert comes from
 * BaseDao.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations;

import androidx.room.Dao;
import androidx.room.Query;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.BaseDao.BaseDao;

@Dao
public interface LocationsDao extends BaseDao<Locations> {
    @Query("SELECT * FROM Locations")
    Locations getLocation();

    @Query("DELETE FROM Locations")
    void deleteAll();
}
