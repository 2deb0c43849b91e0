/*
 * Retrofit endpoint that POSTs a UrRegisterGuest body to user/guset. The path is used exactly as
 * written, so it must match the server route.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrRegisterGuest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRGuestRegister {
    @POST("user/guset")
    Call<Response> CALL(@Body UrRegisterGuest urRegisterGuest);
}
