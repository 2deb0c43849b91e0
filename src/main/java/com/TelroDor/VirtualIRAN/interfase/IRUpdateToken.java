/*
 * Retrofit endpoint that POSTs a UrUpdateToken body to user/update/token/mci and returns the
 * Response envelope through a Call.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.Response;
import com.TelroDor.VirtualIRAN.model.UrUpdateToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRUpdateToken {
    @POST("user/update/token/mci")
    Call<Response> CALL(@Body UrUpdateToken urUpdateToken);
}
