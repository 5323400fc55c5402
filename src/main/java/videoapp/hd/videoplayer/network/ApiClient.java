package videoapp.hd.videoplayer.network;

import android.content.Context;
import android.util.Log;

import c.i.e.k_2;
import c.i.e.l_2;

import java.io.File;

import n.c0;
import n.f0;
import n.g0;
import n.h0;
import n.m0.h.f;
import n.w;
import n.x;
import n.y;
import n.z;

import q.a0;

public class ApiClient {
    //server
    public static final String HOST = "https://backend.example/";
    public static final String HOST2 = "https://mockapi.eolinker.com/";


    private static a0 retrofit = null;
    private static a0 retrofit2 = null;
    private static a0 retrofitHeader = null;



    /**
     * The interceptor and client are rebuilt on every call but used only on the first call. Later
     * calls return the cached instance.
     */
    public static a0 getClient()
    {

        // passes every request on unchanged
        w interceptor = new w() {
            @Override
            public h0 intercept(w.a chain) {
                f realChain = (f) chain;
                c0 original = realChain.e;

                c0.a requestBuilder = new c0.a(original);

                c0 request = requestBuilder.a();
                return realChain.b(request, realChain.b, realChain.c_4);
            }
        };
        z.b clientBuilder = new z.b();
        clientBuilder.a(interceptor);

        z client = new z(clientBuilder);
        // lenient Gson
        l_2 gsonBuilder = new l_2();
        gsonBuilder.j = true;
        k_2 gson = gsonBuilder.a();


        if (retrofit == null) {
            a0.b retrofitBuilder = new a0.b();
                    retrofitBuilder.a(HOST);
                    retrofitBuilder.d.add(new q.f0.a.a(gson));
                    retrofitBuilder.c(client);
                    retrofitBuilder.d.add(new q.f0.b.k_2());
                    retrofit = retrofitBuilder.b();

        }
        return retrofit;
    }

    /**
     * Same as getClient, except that requests go to HOST2 and the result is cached separately.
     */
    public static a0 getClient2()
    {

        // passes every request on unchanged
        w interceptor = new w() {
            @Override
            public h0 intercept(w.a chain) {
                f realChain = (f) chain;
                c0 original = realChain.e;

                c0.a requestBuilder = new c0.a(original);

                c0 request = requestBuilder.a();
                return realChain.b(request, realChain.b, realChain.c_4);
            }
        };
        z.b clientBuilder = new z.b();
        clientBuilder.a(interceptor);

        z client = new z(clientBuilder);
        // lenient Gson
        l_2 gsonBuilder = new l_2();
        gsonBuilder.j = true;
        k_2 gson = gsonBuilder.a();


        if (retrofit2 == null) {
            a0.b retrofitBuilder = new a0.b();
            retrofitBuilder.a(HOST2);
            retrofitBuilder.d.add(new q.f0.a.a(gson));
            retrofitBuilder.c(client);
            retrofitBuilder.d.add(new q.f0.b.k_2());
            retrofit2 = retrofitBuilder.b();

        }
        return retrofit2;
    }

    /**
     * The cached instance is built on the first call. Unlike getClient, it uses default Gson
     * settings and adds only one converter factory.
     */
    public static a0 getClientHeader(Context context)
    {

        Log.i("tokan", "new PrefManager(context).getPrefrences(BEARERTOKEN)");
        w interceptor = new w() {
            @Override
            public h0 intercept(w.a chain) {
                f realChain = (f) chain;
                c0 original = realChain.e;

                c0.a requestBuilder = new c0.a(original);

                // These four headers are added to every request sent through this client.
                requestBuilder.c_4.a("Authorization", "Bearer new PrefManager(context).getPrefrences(BEARERTOKEN)");
                requestBuilder.c_4.a("Cache-Control", "no-cache");
                requestBuilder.c_4.a("Accept", "*/*");
                requestBuilder.c_4.a("Content-Type", "application/json");


                c0 request = requestBuilder.a();
                return realChain.b(request, realChain.b, realChain.c_4);
            }
        };
        z.b clientBuilder = new z.b();
        clientBuilder.a(interceptor);

        z client = new z(clientBuilder);

        if (retrofitHeader == null) {
            a0.b retrofitBuilder = new a0.b();
            retrofitBuilder.a(HOST);
            k_2 gson = new k_2();
            retrofitBuilder.d.add(new q.f0.a.a(gson));
            retrofitBuilder.c(client);
            retrofitHeader = retrofitBuilder.b();

        }
        return retrofitHeader;
    }

    /**
     * A null file still yields a part under the key, with an empty file name and an empty body.
     */
    public static y.b makeMultipartRequestBody(String key, File file){
        y.b body = null;
        if (file != null) {
            x mediaType = x.b("multipart/form-data");
            f0 requestBody = new f0(mediaType,file);
            body = y.b.b(key, file.getName(), requestBody);
        } else {
            body = y.b.b(key,"",g0.c(x.b("multipart/form-data"), ""));
        }
        return body;
    }



    /**
     * String.valueOf turns a null value into the text "null".
     */
    public static g0 makeTextRequestBody(Object value){
        return g0.c(x.b("text/plain"), String.valueOf(value));
    }

}
