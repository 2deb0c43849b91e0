/*
 * Each public method fills a request object, turns it into a JSON tree with json(), which adds a
 * ticket field when one is given, may add more fields, and passes it to post(). post() sends the
 * tree to the base address plus a path and reads the reply into the requested Son* type. On any
 * failure it returns a fresh instance of that type carrying only an error code, so callers check
 * the code and get no exception. One shared instance holds a single OkHttpClient and a single Gson
 * for every call.
 */
package net.melsafen.jhub.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.melsafen.jhub.CharkhoneSdkApp;
import net.melsafen.jhub.DeviceInfo;
import net.melsafen.jhub.json.ReqClientData;
import net.melsafen.jhub.json.ReqConsumePurchase;
import net.melsafen.jhub.json.ReqFactor;
import net.melsafen.jhub.json.ReqGeneric;
import net.melsafen.jhub.json.ReqIPG;
import net.melsafen.jhub.json.ReqMtn;
import net.melsafen.jhub.json.ReqNumber;
import net.melsafen.jhub.json.ReqSkuListDetail;
import net.melsafen.jhub.json.SonAccount;
import net.melsafen.jhub.json.SonContent;
import net.melsafen.jhub.json.SonFactor;
import net.melsafen.jhub.json.SonIPG;
import net.melsafen.jhub.json.SonPaymentMethods;
import net.melsafen.jhub.json.SonPurchaseList;
import net.melsafen.jhub.json.SonSignIn;
import net.melsafen.jhub.json.SonSignUp;
import net.melsafen.jhub.json.SonSkuDetails;
import net.melsafen.jhub.json.SonSuccess;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the store: each call posts its json/Req* body (with the ticket of the signed-in user,
 * where the call needs one) to the store and reads the json/Son* reply. Calls are synchronous;
 * ApiTask runs them in the background. A call that cannot reach the store answers error code 252
 * (service unavailable), an HTTP error 500.
 */
public class MarketApi {

    /**
     * The store's address; the system property jhub.store points it elsewhere (a server on this
     * machine).
     */
    public static final String DEFAULT_STORE = "https://www.store.example/";

    /**
     * Unreachable is used only for an IOException; the server code covers a non-success status, a
     * missing or empty body, and a body that fails to parse.
     */
    public static final int ERROR_UNREACHABLE = 252;
    public static final int ERROR_SERVER = 500;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static MarketApi instance;

    /**
     * Connecting gives up after 15 seconds and reading after 30; a timeout is an IOException and
     * so reports 252.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized MarketApi getInstance() {
        if (instance == null) {
            instance = new MarketApi();
        }
        return instance;
    }

    public SonContent getContent(String ticket, String sku, String type, String packageName, Integer delayPayment) {
        JsonObject body = json(new ReqGeneric(), ticket);
        body.addProperty("sku", sku);
        body.addProperty("type", type);
        body.addProperty("packageName", packageName);
        body.addProperty("delayPayment", delayPayment);
        return post("store/content", body, SonContent.class);
    }

    /** The store may name the user's number in errorDetail (the facade prefills it). */
    public SonSuccess fetchIntro() {
        ReqNumber req = new ReqNumber();
        // The request carries only the current time in milliseconds.
        req.setTime(System.currentTimeMillis());
        return post("store/intro", json(req, null), SonSuccess.class);
    }

    /** The account behind the ticket: its number, whether that number is verified, its user code. */
    public SonSignUp signUp(String ticket) {
        // DeviceInfo.fill loads the device details on first use, so the first call here also reads
        // the telephony service.
        return post("store/signup", json(DeviceInfo.fill(new ReqClientData()), ticket), SonSignUp.class);
    }

    /** Sends a verification code by SMS to the number; the reply names the user if one exists. */
    public SonAccount getAccount(String tell) {
        ReqMtn req = DeviceInfo.fill(new ReqMtn());
        req.setMtnNum(tell);
        return post("store/account", json(req, null), SonAccount.class);
    }

    public SonSignIn signIn(String tell, String userName, String code) {
        ReqMtn req = DeviceInfo.fill(new ReqMtn());
        req.setMtnNum(tell);
        req.setUsername(userName);
        req.setMtnCode(code);
        return post("store/signin", json(req, null), SonSignIn.class);
    }

    public SonPaymentMethods getPaymentMethods(Long articleId) {
        ReqFactor req = new ReqFactor();
        req.setArticleId(articleId);
        // Sent without a ticket, unlike requestFactor, which uses the same ReqFactor type.
        return post("store/payment/methods", json(req, null), SonPaymentMethods.class);
    }

    public SonFactor requestFactor(String ticket, Long articleId, String type, String payment, String developerPayload,
                                   Integer delayPayment) {
        ReqFactor req = new ReqFactor();
        req.setArticleId(articleId);
        req.setType(type);
        req.setPayment(payment);
        req.setDeveloperPayload(developerPayload);
        req.setDelayPayment(delayPayment);
        return post("store/factor", json(req, ticket), SonFactor.class);
    }

    /** Pays the factor from the SIM credit. */
    public SonSuccess buy(String ticket, Long factorId, String type) {
        ReqFactor req = new ReqFactor();
        req.setFactorId(factorId);
        req.setType(type);
        return post("store/buy", json(req, ticket), SonSuccess.class);
    }

    /** The bank gateway that pays the factor. */
    public SonIPG getIpg(String ticket, Long factorId) {
        ReqIPG req = new ReqIPG();
        // The factor id goes into ReqIPG's payment id field.
        req.setPaymentId(factorId);
        return post("store/ipg", json(req, ticket), SonIPG.class);
    }

    public SonSuccess consumePurchase(String ticket, String purchaseToken, String packageName) {
        ReqConsumePurchase req = new ReqConsumePurchase();
        req.setPurchaseToken(purchaseToken);
        req.setPackageName(packageName);
        return post("store/consume", json(req, ticket), SonSuccess.class);
    }

    public SonPurchaseList getPurchases(String ticket, String type, String packageName, String continuationToken) {
        ReqSkuListDetail req = new ReqSkuListDetail();
        req.setType(type);
        req.setPackageName(packageName);
        JsonObject body = json(req, ticket);
        body.addProperty("continuationToken", continuationToken);
        return post("store/purchases", body, SonPurchaseList.class);
    }

    public SonSkuDetails getSkuDetails(String itemsJson, String type, String packageName) {
        ReqSkuListDetail req = new ReqSkuListDetail();
        req.setSkuList(itemsJson);
        req.setType(type);
        req.setPackageName(packageName);
        return post("store/sku/details", json(req, null), SonSkuDetails.class);
    }

    /**
     * Gson leaves null fields out by default, so unset request fields are absent from the body;
     * the ticket is added only when not null.
     */
    private JsonObject json(Object req, String ticket) {
        JsonObject body = gson.toJsonTree(req).getAsJsonObject();
        if (ticket != null) {
            body.addProperty("ticket", ticket);
        }
        return body;
    }

    private <T extends SonSuccess> T post(String path, JsonObject body, Class<T> type) {
        // The base address is read on every call, so setting jhub.store takes effect on the next
        // request; it must end with a slash because the path is appended directly.
        String base = System.getProperty("jhub.store", DEFAULT_STORE);
        Request request = new Request.Builder()
                .url(base + path)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        int error;
        // try-with-resources closes the response and its body on every path, including the early
        // return.
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                // The body is streamed straight into the target type; Gson returns null for an
                // empty body, which falls through to the error path.
                T result = gson.fromJson(response.body().charStream(), type);
                if (result != null) {
                    return result;
                }
            }
            // Reached for a non-success status, a missing body or a null parse; the logged code is
            // the HTTP status, even when it is 200.
            Log.e(CharkhoneSdkApp.TAG, "MarketApi#" + path + " answered " + response.code());
            error = ERROR_SERVER;
        } catch (IOException e) {
            Log.e(CharkhoneSdkApp.TAG, "MarketApi#" + path + " failed", e);
            error = ERROR_UNREACHABLE;
        } catch (RuntimeException e) {
            Log.e(CharkhoneSdkApp.TAG, "MarketApi#" + path + " answered no reply", e);
            error = ERROR_SERVER;
        }
        try {
            // Builds the error reply with the type's no-argument constructor; a Son* class without
            // an accessible one ends in an IllegalStateException.
            T result = type.newInstance();
            result.setErrorCode(error);
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
