/*
 * Resolves which API hosts the SDK calls and keeps a device authorization token, both cached in
 * static fields and in the preference store so they outlive the process. authorize reuses a stored
 * token that is recent enough, or posts signed device details for a new one; either way it also
 * triggers refreshDomains. refreshDomains fetches the host list once its deadline has passed, and
 * the get...Base methods build request prefixes from the known hosts or fall back to built-in
 * defaults. signParams adds the key, timestamp and signature that both outgoing requests carry.
 * One static lock is taken with tryLock, so a caller that finds it held skips the work rather than
 * waiting.
 */
package app.bradetra;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qweather.sdk.bean.base.AuthResponse;
import com.qweather.sdk.bean.base.DomainResponse;

import app.weather.api.ApiConfig;
import app.weather.api.AppContextHolder;
import app.weather.sdk.config.BuildFlags;
import app.weather.sdk.util.DeviceInfo;
import app.weather.sdk.util.HttpClient;
import app.weather.sdk.util.PreferenceStore;
import app.weather.sdk.util.RequestSigner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 管理获取和动态验证
 */
class ApiHostManager {
    /**
     * Token and its server-issued time, shared by all instances; loaded lazily from tokenKey and
     * expiryKey when the token is empty.
     */
    private static String authToken;
    private static long authExpiry;

    /**
     * Wall-clock millisecond time after which the host list is fetched again; null means the
     * stored values have not been loaded yet.
     */
    private static Long deadline; //过期时间
    private static String apiHost;
    private static String devApiHost;
    private static String geoApiHost;
    private static String datasetApiHost;
    /**
     * Static, so one refresh or authorization runs at a time across all instances; being
     * reentrant, authorize can call refreshDomains while holding it.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    private final String tokenKey = "he_l";
    private final String expiryKey = "he_t";
    protected Context context;

    public ApiHostManager(Context context) {
        this.context = context;
        // Only the first instance sets the shared application context; later instances leave it as
        // is.
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = context.getApplicationContext();
        }
    }

    protected String getDomainUrl() {
        if (BuildFlags.debug) {
            return "https://domain-publish-devapi.qweather.net/v7/sdk/domain";
        } else {
            return "https://domain-publish-api.qweather.net/v7/sdk/domain";
        }
    }

    protected String getGeoApiBase() {
        if (!TextUtils.isEmpty(geoApiHost)) {
            return geoApiHost + "/v2/sdk/";
        } else {
            return "https://geoapi-413-aa3b3.qweather.net/v2/sdk/";
        }
    }

    protected String getDatasetApiBase() {
        if (!TextUtils.isEmpty(datasetApiHost)) {
            return datasetApiHost + "/v7/sdk/";
        } else {
            return "https://datasetapi-413-aa3b3.qweather.net/v7/sdk/";
        }
    }

    void refreshDomains() {
        if (lock.tryLock()) {
            try {
                // The null check makes the stored hosts and deadline load only once per process,
                // before the first expiry test.
                if (deadline == null) {
                    deadline = PreferenceStore.getLong(context, "DEADLINE");
                    apiHost = PreferenceStore.getString(context, "DOMAIN_API");
                    devApiHost = PreferenceStore.getString(context, "DOMAIN_DEV_API");
                    geoApiHost = PreferenceStore.getString(context, "DOMAIN_GEO_API");
                    datasetApiHost = PreferenceStore.getString(context, "DOMAIN_DATASET_API");
                }
                if (deadline == null || deadline < System.currentTimeMillis()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("gzip", "y");
                    signParams(map);
                    // The request is answered through a callback, so the lock may be released
                    // before the response arrives and the fields below are updated outside it.
                    HttpClient.getInstance().get(getDomainUrl(), map, new ResponseCallback2() {
                        // Waits five minutes (300000 ms) before trying again; this retry time is
                        // kept in memory only and is not written to the store.
                        @Override
                        public void onError(Throwable e) {
                            // 存储一个5分钟的过期时间
                            deadline = System.currentTimeMillis() + 5 * 60 * 1000L;
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                Gson gson = new Gson();
                                DomainResponse domains = gson.fromJson(result, DomainResponse.class);
                                if (domains == null) {
                                    domains = new DomainResponse();
                                }
                                // Each host is replaced and persisted only when the response gives
                                // a non-empty value, so a partial answer keeps the earlier hosts
                                // for the rest.
                                if (!TextUtils.isEmpty(domains.getApi())) {
                                    apiHost = domains.getApi();
                                    PreferenceStore.putString(context, "DOMAIN_API", domains.getApi());
                                }
                                if (!TextUtils.isEmpty(domains.getDevApi())) {
                                    devApiHost = domains.getDevApi();
                                    PreferenceStore.putString(context, "DOMAIN_DEV_API", domains.getDevApi());
                                }
                                if (!TextUtils.isEmpty(domains.getGeoApi())) {
                                    geoApiHost = domains.getGeoApi();
                                    PreferenceStore.putString(context, "DOMAIN_GEO_API", domains.getGeoApi());
                                }
                                if (!TextUtils.isEmpty(domains.getDatasetApi())) {
                                    datasetApiHost = domains.getDatasetApi();
                                    PreferenceStore.putString(context, "DOMAIN_DATASET_API", domains.getDatasetApi());
                                }
                                // The server gives the lifetime in seconds: a value of 3600 yields
                                // now plus 3600000 ms. Without a positive value the old deadline
                                // stays, so the next call fetches again.
                                if (domains.getDeadline() != null && domains.getDeadline() > 0) {
                                    deadline = System.currentTimeMillis() + domains.getDeadline() * 1000;
                                    PreferenceStore.putLong(context, "DEADLINE", deadline);
                                }
                            } catch (Exception e) {
                            }
                        }

                    });
                }
            } finally {
                lock.unlock();
            }
        }

    }

    protected String getApiBase() {
        // The branch depends only on whether the production host is known; in debug builds it then
        // returns the dev host, and with no host known it returns the built-in default for the
        // build type.
        if (!TextUtils.isEmpty(apiHost)) {
            if (BuildFlags.debug) {
                return devApiHost + "/v7/sdk/";
            } else {
                return apiHost + "/v7/sdk/";
            }
        }
        if (BuildFlags.debug) {
            return "https://devapi-413-aa3b3.qweather.net/v7/sdk/";
        }
        return "https://api-413-aa3b3.qweather.net/v7/sdk/";
    }

    void signParams(Map<String, String> params) {
        // With no map or no configured keys, the parameters are left unsigned and unchanged.
        if (params == null || TextUtils.isEmpty(ApiConfig.getSignKey()) || TextUtils.isEmpty(ApiConfig.getApiKey())) {
            return;
        }
        // Empty-valued keys are collected first and removed afterwards, because removing from the
        // map while iterating its entry set would fail.
        List<String> toRemove = new ArrayList<>();
        for (Map.Entry<String, String> item : params.entrySet()) {
            if (TextUtils.isEmpty(item.getValue())) {
                // 去除掉参数值为空的
                toRemove.add(item.getKey());
            }
        }
        for (String key : toRemove) {
            params.remove(key);
        }
        params.put("publicid", ApiConfig.getApiKey());
        // The timestamp is in whole seconds: 1234567890123 ms becomes "1234567890".
        params.put("t", "" + System.currentTimeMillis() / 1000L);
        // "key" is dropped before signing, so the signature covers every remaining parameter,
        // including publicid and t. sign itself is added after the signature is computed and so is
        // not part of it.
        params.remove("key");
        params.put("sign", RequestSigner.sign(params, ApiConfig.getSignKey()));
    }

    void authorize(Callback2 callback) {
        if (lock.tryLock()) {
            try {
                if (TextUtils.isEmpty(authToken)) {
                    authToken = PreferenceStore.getString(context, tokenKey);
                    authExpiry = PreferenceStore.getLong(context, expiryKey);
                }
                long now = System.currentTimeMillis();
                // The token counts as valid for up to 15 days (1296000000 ms) after its stored
                // server time; the host list is still refreshed and the caller is told at once.
                if (!TextUtils.isEmpty(authToken) && now - authExpiry <= 15 * 24 * 60 * 60 * 1000l) {
                    refreshDomains();
                    callback.onFinished();
                } else {
                    String deviceId = DeviceInfo.getDeviceId(context);
                    String bestId = DeviceInfo.getDeviceIdPrefix();
                    String wifi = DeviceInfo.getMacAddress(context);
                    // Uses the device id when there is one; otherwise the prefix with the MAC
                    // address appended.
                    if (!TextUtils.isEmpty(deviceId)) {
                        bestId = deviceId;
                    } else {
                        bestId += wifi;
                    }
                    String otherInfo = DeviceInfo.getOtherInfo(context);
                    Map<String, String> params = new HashMap<>();
                    params.put("deviceId", bestId);
                    params.put("androidId", "android");
                    params.put("sim", "-");
                    params.put("wifiMac", "-");
                    params.put("other", otherInfo);
                    signParams(params);
                    refreshDomains();
                    HttpClient.getInstance().post("https://auth-413-aa3b3.qweather.net/sdk/authorize", params, new ResponseCallback2() {
                        @Override
                        public void onError(Throwable e) {
                            if (callback != null) {
                                callback.onFinished();
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                Gson gson = new Gson();
                                AuthResponse authResponse = gson.fromJson(result, AuthResponse.class);
                                if (authResponse == null) {
                                    authResponse = new AuthResponse();
                                }
                                // Only an "ok" status with a non-empty token replaces the stored
                                // token. The date is parsed as yyyyMMddHHmmss, and its millisecond
                                // value is what the 15-day check compares against.
                                if ("ok".equals(authResponse.getStatus())) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                                    Date date = dateFormat.parse(authResponse.getDate());
                                    if (!TextUtils.isEmpty(authResponse.getToken())) {
                                        PreferenceStore.putString(context, tokenKey, authResponse.getToken());
                                        PreferenceStore.putLong(context, expiryKey, date.getTime());
                                        authToken = authResponse.getToken();
                                        authExpiry = date.getTime();
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // Runs after the try block, so the caller hears back even when parsing
                            // fails.
                            if (callback != null) {
                                callback.onFinished();
                            }
                        }
                    });
                }
            } finally {
                lock.unlock();
            }
        } else {
            // A held lock means another call is already working, so this caller is told it is
            // finished without waiting for that result.
            callback.onFinished();
        }

    }

    /**
     * A completion signal with no result; callers learn the outcome by reading the shared token
     * and hosts afterwards.
     */
    interface Callback2 {
        void onFinished();
    }
}
