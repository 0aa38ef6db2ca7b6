/*
 * Gives each data provider a common setup, all taken when the provider is constructed: its own
 * single-thread executor, the application context, the local database and the web-service
 * consumer.
 */
package com.selsavio.u_attendance.Respository.DataProviders.Base;

import android.content.Context;

import com.selsavio.u_attendance.Application.App;
import com.selsavio.u_attendance.Respository.LocalDatabase.Creation.DatabaseCreator;
import com.selsavio.u_attendance.Respository.Server.Consumer.WebServiceConsumer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class BaseDataProvider<D> {
    public Context context;
    public Executor executor;
    public DatabaseCreator databaseCreator;
    public WebServiceConsumer webServiceConsumer;

    public BaseDataProvider() {
        // One thread per provider, so tasks submitted to it run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor();
        // Read once here, so a provider built before App.onCreate holds a null context.
        context = App.applicationContext;
        databaseCreator = DatabaseCreator.getDatabase(context);
        webServiceConsumer = WebServiceConsumer.instance;

    }
}
