/*
 * Wraps one lazily built Retrofit service whose four calls each take a full address. Every public
 * method rewrites the address through address, builds the call and passes it to send. send runs
 * the request on the io scheduler and delivers the result to the given observer on the Android
 * main thread. The api field is static and created on first use under the class lock, so every
 * instance shares one service and one OkHttp client.
 */
package io.dcloud.yuxue.model;

import java.util.HashMap;
import java.util.Map;

import io.dcloud.yuxue.base.Constants;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Sends the presenters' requests: the two-map forms take (url, headers, params), the one-map
 * getDatas/postDatas send their map as headers, getData(url, params) sends parameters only. Answers
 * arrive as raw bodies on the main thread. The system property yuxue.server (e.g.
 * http://127.0.0.1:8080) replaces the scheme, host and port of every address.
 */
public class RxJavaDataImp {
    /**
     * Built once by api() and shared by every instance.
     */
    private static Api api;

    interface Api {
        @GET
        Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> params);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, Object> headers, @FieldMap Map<String, Object> params);

        /**
         * A POST without form fields, which postData picks for an empty parameter map.
         */
        @POST
        Observable<ResponseBody> postEmpty(@Url String url, @HeaderMap Map<String, Object> headers);

        /**
         * Multipart with a text part named type and the caller's file part.
         */
        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @Part("type") RequestBody type, @Part MultipartBody.Part file);
    }

    /**
     * Synchronized so that two first calls on different threads build one service, not two.
     */
    private static synchronized Api api() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(Constants.BASEURL)
                    .client(new OkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    static String address(String url) {
        // When the property is set, only the scheme, host and port are swapped and the path and
        // query are kept. When it is unset or empty, the address is returned unchanged.
        String server = System.getProperty("yuxue.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // HttpUrl.get throws on a malformed server value or address, so such a value makes the
        // public method throw before any request is sent.
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    private static void send(Observable<ResponseBody> call, Observer<ResponseBody> observer) {
        // subscribeOn moves the network call off the caller's thread, and observeOn brings results
        // back to the main thread, where views are touched.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getData(String url, Observer<ResponseBody> observer) {
        send(api().get(address(url), new HashMap<>(), new HashMap<>()), observer);
    }

    public void getData(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        send(api().get(address(url), new HashMap<>(), params), observer);
    }

    public void getData(String url, Map<String, Object> headers, Map<String, Object> params, Observer<ResponseBody> observer) {
        send(api().get(address(url), headers, params), observer);
    }

    public void getDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        send(api().get(address(url), headers, new HashMap<>()), observer);
    }

    public void postData(String url, Map<String, Object> headers, Map<String, Object> params, Observer<ResponseBody> observer) {
        // An empty params map sends a POST without a form body, through postEmpty.
        send(params.isEmpty() ? api().postEmpty(address(url), headers) : api().post(address(url), headers, params), observer);
    }

    public void postDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        send(api().postEmpty(address(url), headers), observer);
    }

    public void uploadFile(String type, MultipartBody.Part part, Observer<ResponseBody> observer) {
        // Always posts to Constants.Upload followed by "upload", with type sent as a plain text
        // part.
        send(api().upload(address(Constants.Upload + "upload"), RequestBody.create(null, type), part), observer);
    }
}
