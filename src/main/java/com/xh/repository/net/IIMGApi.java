/*
 * Retrofit service with one multipart POST that sends two named text parts plus a file part and
 * emits the raw response body as a Flowable.
 */
package com.xh.repository.net;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IIMGApi {

    @POST("/goswf")
    @Multipart
    Flowable<ResponseBody> upImg(
            @Part("base") RequestBody base,
            @Part("param") RequestBody param,
            @Part MultipartBody.Part file
    );
}
