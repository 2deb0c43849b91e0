/*
 * Retrofit endpoint that POSTs a UrRegister body to user/register/mci. The returned Call does
 * nothing until it is executed or enqueued.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrRegister;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRMciRegister {
    @POST("user/register/mci")
    Call<Response> CALL(@Body UrRegister urRegister);
}
