/*
 * Provides one shared Room database, u_attendance.db, holding a user table and a Locations table,
 * and hands out the DAOs that read and write them. Callers go through getDatabase, which builds
 * the database on first use and returns the same instance afterwards. The DAO methods are
 * implemented by DatabaseCreator_Impl.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Creation;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.LocationsDao;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.UserDao;

/**
 * The entities listed here are the tables whose columns DatabaseCreator_Impl.OpenHelperDelegate checks, so adding
 * or changing a field means updating both places.
 */
@Database(entities = {User.class, Locations.class}, exportSchema = false, version = 1)
public abstract class DatabaseCreator extends RoomDatabase {
    // marking the instance as volatile so every thread sees the latest value
    public static volatile DatabaseCreator instance;

    // Monitor for the creation block in getDatabase; only the first caller to find instance null
    // while holding it builds the database.
    public static final Object lock = new Object();
    // Double-checked locking: the outer null test skips locking once the database is built, and
    // the inner test stops a second thread that also saw null from building another database. The
    // application context is kept, so the instance does not hold on to an Activity passed in.
    public static DatabaseCreator getDatabase(final Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    if ("u_attendance.db".trim().length() == 0) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    // Main-thread queries are allowed, and a version change with no migration
                    // drops and recreates the tables, losing their rows.
                    instance = Room.databaseBuilder(applicationContext, DatabaseCreator.class, "u_attendance.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }


    //==============================================================================================
    //                                    DAO Abstract Methods
    //==============================================================================================

    public abstract UserDao userDao();
    public abstract LocationsDao locationsDao();


}
