package com.selsavio.u_attendance.Respository.DataProviders.Locations;

import com.selsavio.u_attendance.Respository.DataProviders.Base.BaseDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.LocationsDao;

public class LocationsDataProvider extends BaseDataProvider<LocationsDao> {

    public static LocationsDataProvider instance = new LocationsDataProvider();

    public LocationsDao getLocationsDao(){
        return databaseCreator.locationsDao();
    }


    /**
     * After this call the table holds only the given locations. The deletion and insert run on the
     * caller's thread.
     */
    public void saveLocations(Locations locations){
        getLocationsDao().deleteAll();
        getLocationsDao().insert(locations);
    }



}
