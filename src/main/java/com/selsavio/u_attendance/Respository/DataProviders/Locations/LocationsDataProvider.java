/*
 * Wraps the local locations table behind a static provider instance. saveLocations replaces the
 * stored locations. GetLocationsTask reads them and hands the result to a listener from whichever
 * thread runs the task.
 */
package com.selsavio.u_attendance.Respository.DataProviders.Locations;

import com.selsavio.u_attendance.Respository.DataProviders.Base.BaseDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.LocationsDao;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;

public class LocationsDataProvider extends BaseDataProvider<LocationsDao> {

    public static LocationsDataProvider instance = new LocationsDataProvider();

    public LocationsDao getLocationsDao(){
        return databaseCreator.locationsDao();
    }


    public void saveLocations(Locations locations){
        // Deleting first means the table holds only the locations given here once insert returns.
        getLocationsDao().deleteAll();
        getLocationsDao().insert(locations);
    }

    public static class GetLocationsTask implements Runnable {
        public final LocationsDataProvider provider;
        public final OnDataProviderResponseListener listener;

        public GetLocationsTask(LocationsDataProvider provider, OnDataProviderResponseListener listener) {
            this.provider = provider;
            this.listener = listener;
        }

        @Override
        public void run() {
            // The listener is called on the thread running this task, not necessarily the main
            // thread.
            this.listener.onResponse(this.provider.getLocationsDao().getLocation());
        }
    }
}
