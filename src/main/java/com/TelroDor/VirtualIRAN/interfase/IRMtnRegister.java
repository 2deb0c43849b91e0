/*
 * Retrofit endpoint that POSTs a UrRegisterMtn body to user/register/mtn and returns the Response
 * envelope through a Call.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrRegisterMtn;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRMtnRegister {
    @POST("user/register/mtn")
    Call<Response> CALL(@Body UrRegisterMtn urRegisterMtn);
}
