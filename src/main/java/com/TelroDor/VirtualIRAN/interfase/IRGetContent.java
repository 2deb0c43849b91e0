/*
 * Retrofit endpoint that POSTs a GetContent body to content/get/app and emits the returned content
 * list through an RxJava Observable.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Content;
import com.TelroDor.VirtualIRAN.model.GetContent;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRGetContent {
    /**
     * An Observable return type needs an RxJava 2 call adapter on the Retrofit instance, and no
     * request is sent until it is subscribed.
     */
    @POST("content/get/app")
    Observable<List<Content>> CALL(@Body GetContent getContent);
}
