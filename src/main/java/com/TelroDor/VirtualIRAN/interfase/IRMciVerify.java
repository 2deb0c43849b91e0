/*
 * Retrofit endpoint that POSTs a UrVerify body to user/verify/mci and returns the Response
 * envelope through a Call.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrVerify;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRMciVerify {
    @POST("user/verify/mci")
    Call<Response> CALL(@Body UrVerify urVerify);
}
