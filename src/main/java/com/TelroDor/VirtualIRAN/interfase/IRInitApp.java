/*
 * Retrofit GET to application/init with no body, emitting a single AppInit through an Observable.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.AppInit;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IRInitApp {
    @GET("application/init")
    Observable<AppInit> CALL();
}
