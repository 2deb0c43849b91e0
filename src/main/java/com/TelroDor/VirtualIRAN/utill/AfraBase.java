/*
 * Builds a single Retrofit instance when the class is first loaded and exposes every server API
 * interface made from it as a public static field, so callers use fields such as
 * AfraBase.irInitApp directly. Static initializers run top to bottom: BaseUrl, then the OkHttp
 * builder carrying MainHttpInterceptor, then retrofit, then the service proxies, so each field
 * relies only on those above it. Bodies are converted with Gson and calls are adapted to RxJava 2
 * types.
 */
package com.TelroDor.VirtualIRAN.utill;

import com.TelroDor.VirtualIRAN.interfase.IRDeActive;
import com.TelroDor.VirtualIRAN.interfase.IRGetContent;
import com.TelroDor.VirtualIRAN.interfase.IRGuestRegister;
import com.TelroDor.VirtualIRAN.interfase.IRInitApp;
import com.TelroDor.VirtualIRAN.interfase.IRMciRegister;
import com.TelroDor.VirtualIRAN.interfase.IRMciVerify;
import com.TelroDor.VirtualIRAN.interfase.IRMtnRegister;
import com.TelroDor.VirtualIRAN.interfase.IRRegisterDevice;
import com.TelroDor.VirtualIRAN.interfase.IRSetView;
import com.TelroDor.VirtualIRAN.interfase.IRUpdateToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AfraBase {

    /**
     * The API server's address; the system property virtualiran.api points it elsewhere (a server
     * on this machine).
     */
    public static String BaseUrl = System.getProperty("virtualiran.api", "http://203.0.113.4:8082/");

    /**
     * Kept as a builder; retrofit calls build() once during class initialization, so interceptors
     * added to this builder afterwards never reach the existing services.
     */
    public static OkHttpClient.Builder client = new OkHttpClient.Builder()
            .addInterceptor(new MainHttpInterceptor());

    /**
     * BaseUrl is copied into Retrofit here, so assigning a new value to BaseUrl later does not
     * redirect any service.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BaseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    public static IRMciRegister irMciRegister = retrofit.create(IRMciRegister.class);

    public static IRMtnRegister irMtnRegister = retrofit.create(IRMtnRegister.class);

    public static IRMciVerify irMciVerify = retrofit.create(IRMciVerify.class);

    public static IRGuestRegister irGuestRegister = retrofit.create(IRGuestRegister.class);

    public static IRUpdateToken irUpdateToken = retrofit.create(IRUpdateToken.class);

    public static IRInitApp irInitApp = retrofit.create(IRInitApp.class);

    public static IRDeActive irDeActive = retrofit.create(IRDeActive.class);

    public static IRGetContent irGetContent = retrofit.create(IRGetContent.class);

    public static IRSetView irSetView = retrofit.create(IRSetView.class);

    public static IRRegisterDevice irRegisterDevice = retrofit.create(IRRegisterDevice.class);

}
