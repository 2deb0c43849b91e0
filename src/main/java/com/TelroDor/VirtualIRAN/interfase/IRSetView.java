/*
 * Retrofit endpoint that POSTs a SetView body to content/set/view and emits the Response envelope
 * through an Observable rather than a Call.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.SetView;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRSetView {
    @POST("content/set/view")
    Observable<Response> Call(@Body SetView sv);
}
