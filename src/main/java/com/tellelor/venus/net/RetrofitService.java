package com.tellelor.venus.net;

import com.google.gson.Gson;
import com.xh.basic.Config;
import com.xh.basic_core.base.BaseModel;
import com.xh.repository.net.IIMGApi;
import com.xh.repository.net.IXHApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络服务: both APIs at Config.BASE_URL, parsed with the models' Gson. Requests carry no auth
 * header; the calls that need the user pass it as parameters.
 */
public class RetrofitService {

    private static Retrofit sRetrofit;
    private static IXHApi sAppService;
    private static IIMGApi sIMGService;

    public static synchronized IXHApi getAppService() {
        if (sAppService == null) {
            sAppService = retrofit().create(IXHApi.class);
        }
        return sAppService;
    }

    public static synchronized IIMGApi getIMGService() {
        if (sIMGService == null) {
            sIMGService = retrofit().create(IIMGApi.class);
        }
        return sIMGService;
    }

    private static Retrofit retrofit() {
        if (sRetrofit == null) {
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Config.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(new GsonHolder().gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Reaches BaseModel's Gson (null strings read as "").
     */
    private static class GsonHolder extends BaseModel {
        Gson gson() {
            return mGson;
        }
    }
}
