/*
 * Retrofit endpoint that POSTs a DeRegister body to device/add. Its reply is emitted as a String,
 * so the Retrofit instance needs a converter able to read the body that way.
 */
package com.TelroDor.VirtualIRAN.interfase;

import com.TelroDor.VirtualIRAN.model.DeRegister;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRRegisterDevice {
    @POST("device/add")
    Observable<String> observable(@Body DeRegister deRegister);
}
