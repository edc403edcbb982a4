/*
 * Builds and caches the single Retrofit instance that the app's API calls share. It rebuilds that
 * instance whenever the static baseUrl text differs from the URL the cached instance was built
 * with. A caller, tests included, can therefore point the app at another server by assigning
 * baseUrl before the next getClient call.
 */
package app.data;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client.
 */
public class ApiClient {

    /**
     * The API's base URL, a setting: the system property hashtags.api, else the API server on
     * this machine.
     */
    public static String baseUrl = System.getProperty("hashtags.api", "http://127.0.0.1:8080/");

    /**
     * Null until the first getClient call, then replaced each time baseUrl changes; getClient
     * reads and writes it without synchronization.
     */
    private static Retrofit retrofit;

    /**
     * The Retrofit for baseUrl, built once for it, whose JSON keys are the table's column names
     * (created_at for createdAt), with its callbacks on the main thread.
     */
    public static Retrofit getClient() {
        // The cache is keyed only by the URL text the built instance reports, so a new instance
        // replaces the old one whenever that text differs from baseUrl.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Posting through a handler on the main looper makes Retrofit deliver enqueued
            // callbacks on the main thread, where they may touch views.
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }
}
