/*
 * Retrofit endpoint that POSTs a UrUnRegisterMtn body to user/deactive and returns a Call that
 * yields the shared Response envelope.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrUnRegisterMtn;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRDeActive {
    @POST("user/deactive")
    Call<Response> CALL(@Body UrUnRegisterMtn urUnRegisterMtn);
}
