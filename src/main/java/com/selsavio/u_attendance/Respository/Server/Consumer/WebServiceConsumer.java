/*
 * Builds and holds the app's single Retrofit client, sends requests through it, and turns every
 * outcome into a listener callback. The constructor runs initialize. It joins the saved server
 * address and service path from shared preferences into serverUrl. Only when SplashActivity
 * reports a certificate does it build Retrofit with createRetrofit and then the endpoint from it.
 * sendRequest checks connectivity, enqueues the call and passes replies to handleResponse, which
 * chooses between onResponse and onError.
 */
package com.selsavio.u_attendance.Respository.Server.Consumer;

import android.content.Context;
import android.widget.Toast;

import com.selsavio.u_attendance.Activities.Splash.View.SplashActivity;
import com.selsavio.u_attendance.Application.App;
import com.selsavio.u_attendance.R;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Utilities.NetworkUtil;
import com.selsavio.u_attendance.Utilities.SharedPreferenceHelper;
import com.yemensoft.yslibrary.AddHeaderInterceptor;
import com.yemensoft.yslibrary.TLSSocketFactory;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebServiceConsumer {

    /**
     * Holds both the default URL pieces and the preference keys they are stored under; value is
     * the literal string each constant carries.
     */
    public enum Keys {
        DEFAULT_SERVER_URL("https://server.example"),
        SERVICE_PATH_SQL("/UltimateAttendanceServiceSSL/Service.svc/"),
        SERVICE_PATH_ORACLE("/OracleUltimateAttendanceServiceSSL/Service.svc/"),
        SERVICE_PATH_DEFAULT("/DataRepositoryServiceSSL/Service.svc/"),
        SERVER_KEY("server_url"),
        SERVER_PATH_KEY("server_path"),
        YEAR_KEY("year"),
        UNIT_KEY("unit");

        public String value;

        Keys(String value) {
            this.value = value;
        }
    }

    public String serverUrl;
    public Context context;

    public MyApiEndpointInterface endpoint;
    public Retrofit retrofit;

    /**
     * Created when the class is first loaded, so App.applicationContext must already be set by
     * then, because the constructor reads it through initialize.
     */
    public static WebServiceConsumer instance = new WebServiceConsumer();

    public WebServiceConsumer() {
        initialize();
    }

    /**
     * Can be called again to rebuild from the preferences; retrofit is only reassigned when
     * hasCertificate returns true, otherwise it keeps its earlier value, which is null on the
     * first call, and endpoint is then left unset.
     */
    public final void initialize() {
        context = App.applicationContext;
        serverUrl = SharedPreferenceHelper.getString(context, Keys.SERVER_KEY.value, Keys.DEFAULT_SERVER_URL.value);
        serverUrl += SharedPreferenceHelper.getString(context, Keys.SERVER_PATH_KEY.value, Keys.SERVICE_PATH_DEFAULT.value);
        try {
            if (SplashActivity.hasCertificate())
                retrofit = createRetrofit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (retrofit != null) {
            endpoint = retrofit.create(MyApiEndpointInterface.class);
        }
    }

    /**
     * Any exception while building, such as a URL Retrofit rejects, shows the invalid_url toast
     * and returns null instead of throwing.
     */
    public final Retrofit createRetrofit() {
        Retrofit retrofit;
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            TLSSocketFactory tlsSocketFactory = new TLSSocketFactory(context);

            // Connect and read both time out after 60 seconds; the logging interceptor is set to
            // NONE, so it records nothing.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new AddHeaderInterceptor());

            // Handshakes use the TLSSocketFactory's delegate and the trust manager it loads
            // instead of OkHttp's defaults.
            builder.sslSocketFactory(tlsSocketFactory.delegate, tlsSocketFactory.loadTrustManager());
            builder.hostnameVerifier(new HostnameVerifier() {
                // accepts only the host of the configured server URL
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // serverUrl is parsed again on every handshake and compared without regard to
                    // case, so any other host fails verification.
                    return hostname.equalsIgnoreCase(HttpUrl.get(serverUrl).host());
                }
            });

            OkHttpClient client = builder.build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.invalid_url, Toast.LENGTH_SHORT).show();
            retrofit = null;
        }
        return retrofit;
    }

    public <T extends ResponseObject> void sendRequest(Call<T> call, final OnDataProviderResponseListener<T> t) {
        // Any non-zero status counts as connected; with none, the listener gets an error Result at
        // once and no call is made.
        boolean connected = NetworkUtil.getConnectivityStatus(context) != 0;
        if (connected) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    handleResponse(WebServiceConsumer.this, response, t);
                }

                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    // Transport failures bring no server Result, so one is built from the
                    // exception's message.
                    Result result = new Result();
                    result.errorMessage = throwable.getLocalizedMessage();
                    t.onError(result);
                }
            });
        } else {
            Result result = new Result();
            result.errorMessage = context.getString(R.string.no_internet_connection);
            t.onError(result);
        }
    }

    /**
     * Reports success only for an HTTP 2xx whose body has a Result with errorCode 0; every other
     * case ends in exactly one onError call.
     */
    public static <T extends ResponseObject> void handleResponse(WebServiceConsumer webServiceConsumer, Response<T> response, OnDataProviderResponseListener<T> t) {
        try {
            Result result;
            if (response.isSuccessful()) {
                // A non-zero errorCode skips both branches and falls through, passing the server's
                // own Result to onError unchanged.
                if ((result = response.body().result) != null) {
                    if (result.errorCode == 0) {
                        t.onResponse(response.body());
                        return;
                    }
                } else {
                    result = new Result();
                    result.errorMessage = response.message();
                }
            } else {
                result = new Result();
                if (response.errorBody() != null) {
                    // For status 400 and above the reason text from the status line is used, for
                    // example on a 404; below 400 the raw error body text is used.
                    result.errorMessage = response.code() >= 400 ? response.message() : response.errorBody().string();
                }
                else
                    result.errorMessage = response.toString();
            }
            t.onError(result);
        } catch (Exception e) {
            e.printStackTrace();
            Result result = new Result();
            result.errorMessage = e.getLocalizedMessage();
            t.onError(result);
        }
    }
}
