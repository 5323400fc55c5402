/*
 * Builds and caches Retrofit instances for two base hosts and makes multipart and text request
 * parts. Each getter builds its Retrofit on its first call and returns that same instance
 * afterwards, so base URL, client and converters are fixed by the first call. getClient and
 * getClient2 share one setup and differ only in host and cache field; getClientHeader adds fixed
 * headers and uses a default Gson.
 */
package videoapp.hd.videoplayer.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    //server
    // the system properties backend.host and backend.host2 set them (runs and tests point them at this machine)
    public static String HOST = System.getProperty("backend.host", "https://backend.example/");
    /**
     * Both hosts are read once when the class loads. Reassigning one affects only a Retrofit not
     * yet cached. Retrofit rejects a base URL whose path does not end in a slash, so an override
     * must end with one.
     */
    public static String HOST2 = System.getProperty("backend.host2", "https://mockapi.eolinker.com/");


    /**
     * One cache per getter, each null until that getter's first call; nothing here resets them.
     */
    private static Retrofit retrofit = null;
    private static Retrofit retrofit2 = null;
    private static Retrofit retrofitHeader = null;
    // answers reach the callbacks on the main thread (Retrofit picks this itself only on a Dalvik VM)
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());



    /**
     * A new interceptor, OkHttpClient and Gson are built on every call, but only the objects from
     * the first call end up inside the cached instance.
     */
    public static Retrofit getClient()
    {

        // passes every request on unchanged
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);

        OkHttpClient client = clientBuilder.build();
        // lenient Gson
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();


        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl(HOST);
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                    retrofitBuilder.client(client);
                    retrofitBuilder.callbackExecutor(MAIN_THREAD::post);
                    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
                    retrofit = retrofitBuilder.build();

        }
        return retrofit;
    }

    /**
     * Same as getClient but on HOST2, cached in retrofit2 with its own OkHttpClient.
     */
    public static Retrofit getClient2()
    {

        // passes every request on unchanged
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);

        OkHttpClient client = clientBuilder.build();
        // lenient Gson
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();


        if (retrofit2 == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(HOST2);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.client(client);
            retrofitBuilder.callbackExecutor(MAIN_THREAD::post);
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
            retrofit2 = retrofitBuilder.build();

        }
        return retrofit2;
    }

    /**
     * Third cached instance on HOST, separate from getClient's, with plain Gson and no scalars
     * converter.
     */
    public static Retrofit getClientHeader(Context context)
    {

        Log.i("tokan", "new PrefManager(context).getPrefrences(BEARERTOKEN)");
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder requestBuilder = original.newBuilder();

                requestBuilder.addHeader("Authorization", "Bearer new PrefManager(context).getPrefrences(BEARERTOKEN)");
                // addHeader appends rather than replaces, so a request already carrying one of
                // these names sends it twice.
                requestBuilder.addHeader("Cache-Control", "no-cache");
                requestBuilder.addHeader("Accept", "*/*");
                requestBuilder.addHeader("Content-Type", "application/json");


                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(interceptor);

        OkHttpClient client = clientBuilder.build();

        // The headers of the client from the first call apply for the rest of the process.
        if (retrofitHeader == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(HOST);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            retrofitBuilder.client(client);
            retrofitBuilder.callbackExecutor(MAIN_THREAD::post);
            retrofitHeader = retrofitBuilder.build();

        }
        return retrofitHeader;
    }

    /**
     * Wraps a file as a form-data part named key, taking the file's own name as filename, so key
     * avatar with photos/a.png gives filename a.png. With a null file it still returns a part
     * under key, with an empty filename and an empty body.
     */
    public static MultipartBody.Part makeMultipartRequestBody(String key, File file){
        MultipartBody.Part body = null;
        if (file != null) {
            body = MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        } else {
            body = MultipartBody.Part.createFormData(key,"",RequestBody.create(MediaType.parse("multipart/form-data"), ""));
        }
        return body;
    }



    /**
     * Sends String.valueOf of the value as text/plain, so 42 becomes 42 and null becomes the text
     * null.
     */
    public static RequestBody makeTextRequestBody(Object value){
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

}
