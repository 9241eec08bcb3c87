/*
 * A static facade that turns each weather request into a call on a shared client for that request
 * family: date, storm, range, weather, air quality, indices, history, coordinate-based, or sun and
 * moon. Each public method first checks the Context, and many also check location, date or type.
 * It then gets or lazily builds the matching client and forwards the arguments with the caller's
 * callback. Short overloads only fill in nulls or fixed numbers and delegate to a full overload or
 * a private fetch helper. Results and local validation failures both reach the caller through the
 * callback interfaces declared here.
 */
package app.weather.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.bradetra.AirQualityClient;
import app.bradetra.DateClient;
import app.bradetra.BradeTraApi;
import app.bradetra.HistoryClient;
import app.bradetra.IndicesClient;
import app.bradetra.RangeClient;
import app.bradetra.StormClient;
import app.bradetra.SunClient;
import app.bradetra.WeatherClient;
import app.weather.model.air.AirResponse;
import app.weather.model.air.AirSummary;
import app.weather.model.airquality.AirQualityData;
import app.weather.model.airquality.AirQualityDailyData;
import app.weather.model.date.WeatherDateData;
import app.weather.model.date.WeatherDateListData;
import app.weather.model.date.WeatherDateRangeData;
import app.weather.model.forecast.ForecastDetail;
import app.weather.model.forecast.ForecastResponse;
import app.weather.model.forecast.ForecastSummary;
import app.weather.model.grid.GridDailyData;
import app.weather.model.grid.GridHourlyData;
import app.weather.model.grid.GridNowData;
import app.weather.model.grid.MinutelyData;
import app.weather.model.history.WeatherHistoryData;
import app.weather.model.history.WeatherHistoryListData;
import app.weather.model.indices.IndicesRangeData;
import app.weather.model.indices.IndicesTypeData;
import app.weather.model.lifeindices.LifeIndicesData;
import app.weather.model.now.NowDetail;
import app.weather.model.now.NowResponse;
import app.weather.model.now.NowSummary;
import app.weather.model.sun.SunMoonData;
import app.weather.model.sun.SunMoonDetail;

import com.qweather.sdk.bean.base.Basin;
import com.qweather.sdk.bean.base.IndicesType;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Range;
import com.qweather.sdk.bean.base.Type;
import com.qweather.sdk.bean.base.Unit;

import java.util.List;

public class WeatherApi {

    /**
     * Each client is cached in its own static field, created on first use from the Context of that
     * call, and never cleared by this class. That is why the lint warning about a Context kept in
     * a static field is suppressed. volatile makes a newly assigned client visible to threads that
     * read the field without holding the lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile WeatherClient weatherClient;
    /**
     * Serves every coordinate-based request in the GeoWeather section: minutely, now, daily and
     * hourly.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile BradeTraApi geoClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile HistoryClient historyClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile DateClient dateClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile IndicesClient indicesClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile RangeClient rangeClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile SunClient sunClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile AirQualityClient airQualityClient;
    @SuppressLint("StaticFieldLeak")
    private static volatile StormClient stormClient;


    /**
     * Returns the shared DateClient and builds it on the first call. The static synchronized
     * modifier and the inner block both lock WeatherApi.class, and the lock is reentrant, so the
     * null check and the construction run as one step and at most one instance is made. A Context
     * passed on later calls is ignored.
     */
    private static synchronized DateClient getDateClient(Context context) {
        if (dateClient == null) {
            synchronized (WeatherApi.class) {
                if (dateClient == null) {
                    dateClient = new DateClient(context);
                }
            }
        }
        return dateClient;
    }

    /**
     * Uses the same lazy, class-locked creation as getDateClient. The client is built with the
     * first caller's Context and shared by all three getStormInfo overloads.
     */
    private static synchronized StormClient getStormClient(Context context) {
        if (stormClient == null) {
            synchronized (WeatherApi.class) {
                if (stormClient == null) {
                    stormClient = new StormClient(context);
                }
            }
        }
        return stormClient;
    }

    /**
     * Uses the same lazy, class-locked creation as getDateClient. Both getRangeData overloads use
     * this client.
     */
    private static synchronized RangeClient getRangeClient(Context context) {
        if (rangeClient == null) {
            synchronized (WeatherApi.class) {
                if (rangeClient == null) {
                    rangeClient = new RangeClient(context);
                }
            }
        }
        return rangeClient;
    }

    /**
     * 初始化weatherClient
     */
    private static synchronized WeatherClient getWeatherClient(Context context) {
        // Shared by the now, daily, hourly and life-index requests, so the first of those calls
        // decides which Context the client keeps.
        if (weatherClient == null) {
            synchronized (WeatherApi.class) {
                if (weatherClient == null) {
                    weatherClient = new WeatherClient(context);
                }
            }
        }
        return weatherClient;
    }

    /**
     * Each callback pairs one onSuccess, typed to a single response model, with an onError that
     * takes a Throwable. In this class, onError also carries local validation failures, such as a
     * null Context or an empty location, before any client is involved.
     */
    public interface RangeListCallback {
        void onSuccess(AirResponse airResponse);

        void onError(Throwable throwable);
    }

    public interface RangeResultCallback {
        void onSuccess(AirSummary airSummary);

        void onError(Throwable throwable);
    }

    public interface SunMoonDetailCallback {
        void onSuccess(SunMoonDetail sunMoonDetail);

        void onError(Throwable throwable);
    }

    public interface SunMoonCallback {
        void onSuccess(SunMoonData sunMoonData);

        void onError(Throwable throwable);
    }

    public interface AirQualityCallback {
        void onSuccess(AirQualityData airQuality);

        void onError(Throwable throwable);
    }

    public interface AirQualityDailyCallback {
        void onSuccess(AirQualityDailyData airQuality);

        void onError(Throwable throwable);
    }

    /**
     * Used by the getStormInfo overload that takes a storm id and a Basin. It receives a
     * NowSummary.
     */
    public interface StormBasinCallback {
        void onSuccess(NowSummary stormBasinResponse);

        void onError(Throwable throwable);
    }

    public interface StormListCallback {
        void onSuccess(NowResponse stormListResponse);

        void onError(Throwable throwable);
    }

    public interface StormDetailCallback {
        void onSuccess(NowDetail stormDetail);

        void onError(Throwable throwable);
    }

    public interface IndicesRangeCallback {
        void onSuccess(IndicesRangeData indicesRangeData);

        void onError(Throwable throwable);
    }

    public interface IndicesTypeCallback {
        void onSuccess(IndicesTypeData indicesTypeData);

        void onError(Throwable throwable);
    }

    public interface WeatherDateRangeCallback {
        void onSuccess(WeatherDateRangeData weatherDateRangeData);

        void onError(Throwable throwable);
    }

    public interface WeatherDateListCallback {
        void onSuccess(WeatherDateListData weatherDateListData);

        void onError(Throwable throwable);
    }

    public interface WeatherDateCallback {
        void onSuccess(WeatherDateData weatherDateData);

        void onError(Throwable throwable);
    }

    public interface WeatherHistoryListCallback {
        void onSuccess(WeatherHistoryListData weatherHistoryListData);

        void onError(Throwable throwable);
    }

    public interface WeatherHistoryCallback {
        void onSuccess(WeatherHistoryData weatherHistoryData);

        void onError(Throwable throwable);
    }

    public interface LifeIndicesCallback {
        void onSuccess(LifeIndicesData lifeIndices);

        void onError(Throwable throwable);
    }

    public interface GeoWeatherHourlyCallback {
        void onSuccess(GridHourlyData geoWeatherHourly);

        void onError(Throwable throwable);
    }

    public interface GeoWeatherDailyCallback {
        void onSuccess(GridDailyData geoWeatherDaily);

        void onError(Throwable throwable);
    }

    /**
     * Receives GridNowData from the coordinate "now" request. Contrast it with
     * GeoWeatherNowCallback below, which receives MinutelyData.
     */
    public interface GeoWeatherCallback {
        void onSuccess(GridNowData geoWeatherNow);

        void onError(Throwable throwable);
    }

    /**
     * Despite its name, this callback receives MinutelyData. The getGeoWeatherNow overload that
     * passes separate longitude and latitude values to getMinutely selects it.
     */
    public interface GeoWeatherNowCallback {
        void onSuccess(MinutelyData minutelyData);

        void onError(Throwable throwable);
    }

    public interface WeatherHourlyCallback {
        void onSuccess(ForecastSummary forecastSummary);

        void onError(Throwable throwable);
    }

    public interface WeatherNowCallback {
        void onSuccess(ForecastDetail forecastNow);

        void onError(Throwable throwable);
    }

    public interface WeatherDailyCallback {
        void onSuccess(ForecastResponse forecastDaily);

        void onError(Throwable throwable);
    }

    /**
     * Uses the same lazy, class-locked creation as getDateClient. Both getAirQuality overloads
     * share this client.
     */
    private static synchronized AirQualityClient getAirQualityClient(Context context) {
        if (airQualityClient == null) {
            synchronized (WeatherApi.class) {
                if (airQualityClient == null) {
                    airQualityClient = new AirQualityClient(context);
                }
            }
        }
        return airQualityClient;
    }

    /**
     * Uses the same lazy, class-locked creation as getDateClient. Every getIndicesByRange and
     * getIndicesByType overload reaches this client.
     */
    private static synchronized IndicesClient getIndicesClient(Context context) {
        if (indicesClient == null) {
            synchronized (WeatherApi.class) {
                if (indicesClient == null) {
                    indicesClient = new IndicesClient(context);
                }
            }
        }
        return indicesClient;
    }

    /**
     * Uses the same lazy, class-locked creation as getDateClient, for the two getWeatherHistory
     * paths.
     */
    private static synchronized HistoryClient getHistoryClient(Context context) {
        if (historyClient == null) {
            synchronized (WeatherApi.class) {
                if (historyClient == null) {
                    historyClient = new HistoryClient(context);
                }
            }
        }
        return historyClient;
    }

    /**
     * Uses the same lazy, class-locked creation as getDateClient. It returns the BradeTraApi
     * client used for coordinate-based requests.
     */
    private static synchronized BradeTraApi getGeoClient(Context context) {
        if (geoClient == null) {
            synchronized (WeatherApi.class) {
                if (geoClient == null) {
                    geoClient = new BradeTraApi(context);
                }
            }
        }
        return geoClient;
    }

    // Weather Now API
    public static void getWeatherNow(Context context, String location, WeatherNowCallback weatherNowCallback) {
        // Convenience form that passes null for both lang and unit. Any default for those is left
        // to the client.
        getWeatherNow(context, location, null, null, weatherNowCallback);
    }

    /**
     * Checks run in a fixed order. A null Context is reported first. An empty location is checked
     * only once a Context exists. The client is fetched only after both checks pass, so invalid
     * input never creates a WeatherClient.
     */
    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit, WeatherNowCallback weatherNowCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                // On this branch the callback is called directly, with no null check, so a caller
                // that passes an empty location must supply a callback.
                weatherNowCallback.onError(new Throwable("Location can not be null or empty, only LocationID or Longitude,Latitude supported"));
                return;
            }
            WeatherClient weatherClient = getWeatherClient(context);
            weatherClient.getWeatherNow(location, lang, unit, weatherNowCallback);
        } else if (weatherNowCallback != null) {
            // With no Context and no callback, the request is dropped silently.
            weatherNowCallback.onError(new Throwable(" Context can not be null "));
        }

    }

    // Weather Daily API
    public static void getWeather3Day(Context context, String location, WeatherDailyCallback weatherDailyCallback) {
        // Passes null lang and unit, like the other short daily overloads.
        getWeather3Day(context, location, null, null, weatherDailyCallback);
    }

    public static void getWeather3Day(Context context, String location, Lang lang, Unit unit, WeatherDailyCallback weatherDailyCallback) {
        // The literal day count becomes the mode argument. The five daily entry points differ only
        // in this number: 3, 7, 10, 15 or 30.
        fetchWeather(context, location, lang, unit, 3, weatherDailyCallback);
    }

    public static void getWeather7Day(Context context, String location, WeatherDailyCallback weatherDailyCallback) {
        getWeather7Day(context, location, null, null, weatherDailyCallback);
    }

    public static void getWeather7Day(Context context, String location, Lang lang, Unit unit, WeatherDailyCallback weatherDailyCallback) {
        fetchWeather(context, location, lang, unit, 7, weatherDailyCallback);
    }

    /**
     * Shared by every daily forecast overload. It applies the same Context-then-location check
     * order as getWeatherNow and forwards mode to the client unchanged.
     */
    private static void fetchWeather(Context context, String location, Lang lang, Unit unit, int mode, WeatherDailyCallback weatherDailyCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                weatherDailyCallback.onError(new Throwable("Location can not be null or empty, only LocationID or Longitude,Latitude supported"));
                return;
            }
            WeatherClient weatherClient = getWeatherClient(context);
            weatherClient.fetchWeather(location, lang, unit, mode, weatherDailyCallback);
        } else if (weatherDailyCallback != null) {
            weatherDailyCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    public static void getWeather10Day(Context context, String location, WeatherDailyCallback weatherDailyCallback) {
        getWeather10Day(context, location, null, null, weatherDailyCallback);
    }

    public static void getWeather10Day(Context context, String location, Lang lang, Unit unit, WeatherDailyCallback weatherDailyCallback) {
        fetchWeather(context, location, lang, unit, 10, weatherDailyCallback);
    }

    public static void getWeather15Day(Context context, String location, WeatherDailyCallback weatherDailyCallback) {
        getWeather15Day(context, location, null, null, weatherDailyCallback);
    }

    public static void getWeather15Day(Context context, String location, Lang lang, Unit unit, WeatherDailyCallback weatherDailyCallback) {
        fetchWeather(context, location, lang, unit, 15, weatherDailyCallback);
    }

    public static void getWeather30Day(Context context, String location, WeatherDailyCallback weatherDailyCallback) {
        getWeather30Day(context, location, null, null, weatherDailyCallback);
    }

    public static void getWeather30Day(Context context, String location, Lang lang, Unit unit, WeatherDailyCallback weatherDailyCallback) {
        fetchWeather(context, location, lang, unit, 30, weatherDailyCallback);
    }

    // Weather Hourly API
    public static void getWeatherHourly24(Context context, String location, WeatherHourlyCallback weatherHourlyCallback) {
        // Passes null lang and unit, as the daily short forms do.
        getWeatherHourly24(context, location, null, null, weatherHourlyCallback);
    }

    public static void getWeatherHourly24(Context context, String location, Lang lang, Unit unit, WeatherHourlyCallback weatherHourlyCallback) {
        // The hourly entry points pass 24, 72 or 168 as mode. 168 is 7 × 24.
        fetchWeatherHourly(context, location, lang, unit, 24, weatherHourlyCallback);
    }

    public static void getWeatherHourly72(Context context, String location, WeatherHourlyCallback weatherHourlyCallback) {
        getWeatherHourly72(context, location, null, null, weatherHourlyCallback);
    }

    public static void getWeatherHourly72(Context context, String location, Lang lang, Unit unit, WeatherHourlyCallback weatherHourlyCallback) {
        fetchWeatherHourly(context, location, lang, unit, 72, weatherHourlyCallback);
    }

    public static void getWeatherHourly168(Context context, String location, WeatherHourlyCallback weatherHourlyCallback) {
        getWeatherHourly168(context, location, null, null, weatherHourlyCallback);
    }

    public static void getWeatherHourly168(Context context, String location, Lang lang, Unit unit, WeatherHourlyCallback weatherHourlyCallback) {
        fetchWeatherHourly(context, location, lang, unit, 168, weatherHourlyCallback);
    }

    /**
     * Mirrors fetchWeather, but calls the client's hourly method with a WeatherHourlyCallback.
     */
    private static void fetchWeatherHourly(Context context, String location, Lang lang, Unit unit, int mode, WeatherHourlyCallback weatherHourlyCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                weatherHourlyCallback.onError(new Throwable("Location can not be null or empty, only LocationID or Longitude,Latitude supported"));
                return;
            }
            WeatherClient weatherClient = getWeatherClient(context);
            weatherClient.fetchWeatherHourly(location, lang, unit, mode, weatherHourlyCallback);
        } else if (weatherHourlyCallback != null) {
            weatherHourlyCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    // Index API
    public static void getLifeIndices(Context context, String location, Lang lang, List<IndicesType> type, LifeIndicesCallback lifeIndicesCallback) {
        // Passes mode 1, while getLifeIndices2 passes mode 3. Both then share fetchLifeIndices,
        // and the number reaches the client unchanged.
        fetchLifeIndices(context, location, lang, type, 1, lifeIndicesCallback);
    }

    public static void getLifeIndices2(Context context, String location, Lang lang, List<IndicesType> type, LifeIndicesCallback lifeIndicesCallback) {
        fetchLifeIndices(context, location, lang, type, 3, lifeIndicesCallback);
    }

    private static void fetchLifeIndices(Context context, String location, Lang lang, List<IndicesType> type, int mode, LifeIndicesCallback lifeIndicesCallback) {
        if (context != null) {
            // Type is validated before location. A call with both a null type list and an empty
            // location therefore reports only the type error.
            if (type == null || type.isEmpty()) {
                lifeIndicesCallback.onError(new Throwable("Type can not be null or empty"));
                return;
            }
            if (TextUtils.isEmpty(location)) {
                lifeIndicesCallback.onError(new Throwable("Location can not be null or empty, only LocationID or Longitude,Latitude supported"));
                return;
            }
            WeatherClient weatherClient = getWeatherClient(context);
            weatherClient.fetchLifeIndices(location, lang, type, mode, lifeIndicesCallback);
        } else if (lifeIndicesCallback != null) {
            lifeIndicesCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Passes null lang and unit to the list-callback overload. The callback type alone separates
     * this overload from the single-result one below.
     */
    public static void getWeatherHistory(Context context, String location, String date, WeatherHistoryListCallback weatherHistoryListCallback) {
        getWeatherHistory(context, location, date, null, null, weatherHistoryListCallback);
    }

    public static void getWeatherHistory(Context context, String location, String date, Lang lang, Unit unit, WeatherHistoryListCallback weatherHistoryListCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                // Unlike the forecast messages, this one allows only a LocationID, and the wording
                // differs. Callers that match on the message text must handle both forms.
                weatherHistoryListCallback.onError(new Throwable("Location can not be null or empty, only LocationID supported"));
                return;
            }
            if (TextUtils.isEmpty(date)) {
                weatherHistoryListCallback.onError(new Throwable("date can not be null or empty"));
                return;
            }
            HistoryClient historyClient = getHistoryClient(context);
            historyClient.getWeatherHistory(location, date, lang, unit, weatherHistoryListCallback);
        } else if (weatherHistoryListCallback != null) {
            weatherHistoryListCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Same argument checks as the list variant. Only the callback type, and so the client overload
     * used, differ.
     */
    public static void getWeatherHistory(Context context, String location, String date, WeatherHistoryCallback weatherHistoryCallback) {
        getWeatherHistory(context, location, date, null, null, weatherHistoryCallback);
    }

    public static void getWeatherHistory(Context context, String location, String date, Lang lang, Unit unit, WeatherHistoryCallback weatherHistoryCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                weatherHistoryCallback.onError(new Throwable("Location can not be null or empty, only LocationID supported"));
                return;
            }
            if (TextUtils.isEmpty(date)) {
                weatherHistoryCallback.onError(new Throwable("date can not be null or empty"));
                return;
            }
            HistoryClient historyClient = getHistoryClient(context);
            historyClient.getWeatherHistory(location, date, lang, unit, weatherHistoryCallback);
        } else if (weatherHistoryCallback != null) {
            weatherHistoryCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    public static void getWeatherByDate(Context context, String location, String date, WeatherDateListCallback weatherDateListCallback) {
        // The full overload takes lang before date, so null fills the lang slot here and date
        // moves one position right.
        getWeatherByDate(context, location, null, date, weatherDateListCallback);
    }

    public static void getWeatherByDate(Context context, String location, Lang lang, String date, WeatherDateListCallback weatherDateListCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                weatherDateListCallback.onError(new Throwable("Location can not be null or empty"));
                return;
            }
            if (TextUtils.isEmpty(date)) {
                weatherDateListCallback.onError(new Throwable("date can not be null or empty"));
                return;
            }
            DateClient dateClient = getDateClient(context);
            dateClient.getWeatherByDate(location, lang, date, weatherDateListCallback);
        } else if (weatherDateListCallback != null) {
            weatherDateListCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Delegates with null lang, following the same argument shift as the list variant.
     */
    public static void getWeatherByDate(Context context, String location, String date, WeatherDateCallback weatherDateCallback) {
        getWeatherByDate(context, location, null, date, weatherDateCallback);
    }

    public static void getWeatherByDate(Context context, String location, Lang lang, String date, WeatherDateCallback weatherDateCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                weatherDateCallback.onError(new Throwable("Location can not be null or empty"));
                return;
            }
            if (TextUtils.isEmpty(date)) {
                weatherDateCallback.onError(new Throwable("date can not be null or empty"));
                return;
            }
            DateClient dateClient = getDateClient(context);
            dateClient.getWeatherByDate(location, lang, date, weatherDateCallback);
        } else if (weatherDateCallback != null) {
            weatherDateCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Only the Context is checked here. Location and the two dates go to the DateClient
     * unvalidated. Language and unit arrive as plain strings, not Lang and Unit values.
     */
    public static void getWeatherByDateRange(Context context, String location, String startDate, String endDate, String langCode, String unitCode, WeatherDateRangeCallback weatherDateRangeCallback) {
        if (context != null) {
            DateClient dateClient = getDateClient(context);
            dateClient.getWeatherByDateRange(location, startDate, endDate, langCode, unitCode, weatherDateRangeCallback);
        } else if (weatherDateRangeCallback != null) {
            weatherDateRangeCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * The full location-based index query. No argument is checked here apart from the Context, and
     * range, days and lang go to the client as given.
     */
    public static void getIndicesByRange(Context context, String location, String date, Range range, int days, Lang lang, IndicesRangeCallback indicesRangeCallback) {
        if (context != null) {
            IndicesClient indicesClient = getIndicesClient(context);
            indicesClient.getIndicesByRange(location, date, range, days, lang, indicesRangeCallback);
        } else if (indicesRangeCallback != null) {
            indicesRangeCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    public static void getIndicesByRange(Context context, String location, Range range, int days, Lang lang, IndicesRangeCallback indicesRangeCallback) {
        // Fills date with null.
        getIndicesByRange(context, location, null, range, days, lang, indicesRangeCallback);
    }

    public static void getIndicesByRange(Context context, String location, int days, Lang lang, IndicesRangeCallback indicesRangeCallback) {
        // Fills range with null. With six arguments, overload resolution picks the (location,
        // Range, days, Lang) form.
        getIndicesByRange(context, location, null, days, lang, indicesRangeCallback);
    }

    public static void getIndicesByRange(Context context, String location, Lang lang, IndicesRangeCallback indicesRangeCallback) {
        // Fixes days at 10.
        getIndicesByRange(context, location, 10, lang, indicesRangeCallback);
    }

    public static void getIndicesByRange(Context context, String location, IndicesRangeCallback indicesRangeCallback) {
        // Expands through the chain: lang null, then days 10, then range null, then date null. The
        // final call is getIndicesByRange(context, location, null date, null range, 10, null lang,
        // callback).
        getIndicesByRange(context, location, null, indicesRangeCallback);
    }

    /**
     * A variant without a location. Only days, range and lang reach the IndicesClient.
     */
    public static void getIndicesByRange(Context context, int days, Range range, Lang lang, IndicesRangeCallback indicesRangeCallback) {
        if (context != null) {
            IndicesClient indicesClient = getIndicesClient(context);
            indicesClient.getIndicesByRange(days, range, lang, indicesRangeCallback);
        } else if (indicesRangeCallback != null) {
            indicesRangeCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    public static void getIndicesByRange(Context context, IndicesRangeCallback indicesRangeCallback) {
        // Defaults for the location-free form: 10 days, no range and no lang.
        getIndicesByRange(context, 10, null, null, indicesRangeCallback);
    }

    public static void getIndicesByType(Context context, String location, String date, int days, Type type, Lang lang, IndicesTypeCallback indicesTypeCallback) {
        if (context != null) {
            IndicesClient indicesClient = getIndicesClient(context);
            // The client method takes type before days, the reverse of this method's parameter
            // order.
            indicesClient.getIndicesByType(location, date, type, days, lang, indicesTypeCallback);
        } else if (indicesTypeCallback != null) {
            indicesTypeCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    public static void getIndicesByType(Context context, String location, Type type, IndicesTypeCallback indicesTypeCallback) {
        // Expands to date null, days 10 and Lang.ZH_HANS. Because the third argument is null and
        // not an int, the call resolves to the date-based overload, not the start and end form.
        getIndicesByType(context, location, null, 10, type, Lang.ZH_HANS, indicesTypeCallback);
    }

    /**
     * Passes a start and end pair, not a date, to a separate client overload.
     */
    public static void getIndicesByType(Context context, String location, int start, int end, Type type, Lang lang, IndicesTypeCallback indicesTypeCallback) {
        if (context != null) {
            IndicesClient indicesClient = getIndicesClient(context);
            indicesClient.getIndicesByType(location, start, end, type, lang, indicesTypeCallback);
        } else if (indicesTypeCallback != null) {
            indicesTypeCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    public static void getIndicesByType(Context context, String location, int days, Type type, Lang lang, IndicesTypeCallback indicesTypeCallback) {
        // Uses 5 as start and days as end. For example, days = 10 gives start 5 and end 10.
        getIndicesByType(context, location, 5, days, type, lang, indicesTypeCallback);
    }

    /*============================== Range API ==============================*/
    public static void getRangeData(Context context, String location, RangeListCallback rangeCallback) {
        // Passes null lang.
        getRangeData(context, location, null, rangeCallback);
    }

    /**
     * Uses the same location check and error text as the forecast calls before forwarding to the
     * RangeClient.
     */
    public static void getRangeData(Context context, String location, Lang lang, RangeListCallback rangeCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                rangeCallback.onError(new Throwable("Location can not be null or empty, only LocationID or Longitude,Latitude supported"));
                return;
            }
            RangeClient rangeClient = getRangeClient(context);
            rangeClient.getRangeData(location, lang, rangeCallback);
        } else if (rangeCallback != null) {
            rangeCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    public static void getRangeData(Context context, Range range, RangeResultCallback resultCallback) {
        if (context != null) {
            // Uses an if/else in place of the early return used elsewhere. A null range still ends
            // in onError with nothing sent to the client.
            if (range == null) {
                resultCallback.onError(new Throwable("Range can not be null"));
            } else {
                RangeClient rangeClient = getRangeClient(context);
                rangeClient.getRangeData(range, resultCallback);
            }
        } else if (resultCallback != null) {
            resultCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /*============================== Sun API ==============================*/

    private static synchronized SunClient getSunClient(Context context) {
        // Uses the same lazy, class-locked creation as getDateClient. Both getSunMoon overloads
        // share this client.
        if (sunClient == null) {
            synchronized (WeatherApi.class) {
                if (sunClient == null) {
                    sunClient = new SunClient(context);
                }
            }
        }
        return sunClient;
    }

    /**
     * The callback type picks the overload. SunMoonDetailCallback calls the three-argument client
     * method.
     */
    public static void getSunMoon(Context context, String location, Lang lang, SunMoonDetailCallback sunMoonCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                sunMoonCallback.onError(new Throwable("Location can not be null or empty, only LocationID or Longitude,Latitude supported"));
                return;
            }
            SunClient sunClient = getSunClient(context);
            sunClient.getSunMoon(location, lang, sunMoonCallback);
        } else if (sunMoonCallback != null) {
            sunMoonCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Same check as the detail variant, but it calls the client with a fixed extra argument of 5
     * and a SunMoonCallback.
     */
    public static void getSunMoon(Context context, String location, Lang lang, SunMoonCallback sunMoonCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                sunMoonCallback.onError(new Throwable("Location can not be null or empty, only LocationID or Longitude,Latitude supported"));
                return;
            }
            SunClient sunClient = getSunClient(context);
            sunClient.getSunMoon(location, lang, 5, sunMoonCallback);
        } else if (sunMoonCallback != null) {
            sunMoonCallback.onError(new Throwable(" Context can not be null "));
        }
    }


    /*============================== Air Quality API ==============================*/

    public static void getAirQuality(Context context, String location, String days, AirQualityCallback qualityCallback) {
        // days is a String here and must be non-empty. Its error message refers to "date".
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                qualityCallback.onError(new Throwable("Location can not be null or empty"));
                return;
            }
            if (TextUtils.isEmpty(days)) {
                qualityCallback.onError(new Throwable("date can not be null or empty"));
                return;
            }
            AirQualityClient airQualityClient = getAirQualityClient(context);
            airQualityClient.getAirQuality(location, days, qualityCallback);
        } else if (qualityCallback != null) {
            qualityCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Identical checks to the AirQualityCallback variant. The client overload is chosen by the
     * AirQualityDailyCallback type.
     */
    public static void getAirQuality(Context context, String location, String days, AirQualityDailyCallback qualityCallback) {
        if (context != null) {
            if (TextUtils.isEmpty(location)) {
                qualityCallback.onError(new Throwable("Location can not be null or empty"));
                return;
            }
            if (TextUtils.isEmpty(days)) {
                qualityCallback.onError(new Throwable("date can not be null or empty"));
                return;
            }
            AirQualityClient airQualityClient = getAirQualityClient(context);
            airQualityClient.getAirQuality(location, days, qualityCallback);
        } else if (qualityCallback != null) {
            qualityCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /*============================== Storm API ==============================*/

    public static void getStormInfo(Context context, String stormId, Basin basin, StormBasinCallback stormCallback) {
        // Only the Context is checked. stormId and basin go to the client as given, even when
        // null.
        if (context != null) {
            StormClient stormClient = getStormClient(context);
            stormClient.getStormInfo(stormId, basin, stormCallback);
        } else if (stormCallback != null) {
            stormCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Calls getStormDetail. It differs from the list overload below only by callback type, and the
     * String argument is read as a storm id.
     */
    public static void getStormInfo(Context context, String stormId, StormDetailCallback stormCallback) {
        if (context != null) {
            StormClient stormClient = getStormClient(context);
            stormClient.getStormDetail(stormId, stormCallback);
        } else if (stormCallback != null) {
            stormCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * The String is passed to getStormList as a year, so the chosen callback type decides how the
     * same argument is interpreted.
     */
    public static void getStormInfo(Context context, String year, StormListCallback stormCallback) {
        if (context != null) {
            StormClient stormClient = getStormClient(context);
            stormClient.getStormList(year, stormCallback);
        } else if (stormCallback != null) {
            stormCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /*============================== GeoWeather Now API ==============================*/

    public static void getGeoWeatherNow(Context context, double longitude, double latitude, GeoWeatherNowCallback geoWeatherNowCallback) {
        // Passes null lang and resolves to the MinutelyData overload because the callback is a
        // GeoWeatherNowCallback.
        getGeoWeatherNow(context, longitude, latitude, null, geoWeatherNowCallback);
    }

    /**
     * Passes longitude and latitude to getMinutely as separate doubles without building a string.
     */
    public static void getGeoWeatherNow(Context context, double longitude, double latitude, Lang lang, GeoWeatherNowCallback geoWeatherNowCallback) {
        if (context != null) {
            BradeTraApi bradeTraApi = getGeoClient(context);
            bradeTraApi.getMinutely(longitude, latitude, lang, geoWeatherNowCallback);
        } else if (geoWeatherNowCallback != null) {
            geoWeatherNowCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * Passes null lang and unit to the grid "now" overload.
     */
    public static void getGeoWeatherNow(Context context, double longitude, double latitude, GeoWeatherCallback geoWeatherCallback) {
        getGeoWeatherNow(context, longitude, latitude, null, null, geoWeatherCallback);
    }

    public static void getGeoWeatherNow(Context context, double longitude, double latitude, Lang lang, Unit unit, GeoWeatherCallback geoWeatherCallback) {
        if (context != null) {
            BradeTraApi bradeTraApi = getGeoClient(context);
            // Joins the coordinates longitude first using default double-to-string conversion. For
            // example, 116.41 and 39.92 become "116.41,39.92".
            bradeTraApi.getNow(longitude + "," + latitude, lang, unit, geoWeatherCallback);
        } else if (geoWeatherCallback != null) {
            geoWeatherCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /**
     * The day count, 3 here or 7 in getGeoWeather7Day, becomes the mode argument of
     * fetchGeoWeather.
     */
    public static void getGeoWeather3Day(Context context, double longitude, double latitude, Lang lang, Unit unit, GeoWeatherDailyCallback geoWeatherDailyCallback) {
        fetchGeoWeather(context, longitude, latitude, lang, unit, 3, geoWeatherDailyCallback);
    }

    public static void getGeoWeather7Day(Context context, double longitude, double latitude, Lang lang, Unit unit, GeoWeatherDailyCallback geoWeatherDailyCallback) {
        fetchGeoWeather(context, longitude, latitude, lang, unit, 7, geoWeatherDailyCallback);
    }

    /**
     * Builds the same longitude,latitude string as the grid "now" call and forwards mode to
     * getDaily. The coordinates are not range-checked here.
     */
    private static void fetchGeoWeather(Context context, double longitude, double latitude, Lang lang, Unit unit, int mode, GeoWeatherDailyCallback geoWeatherDailyCallback) {
        if (context != null) {
            BradeTraApi bradeTraApi = getGeoClient(context);
            bradeTraApi.getDaily(longitude + "," + latitude, lang, unit, mode, geoWeatherDailyCallback);
        } else if (geoWeatherDailyCallback != null) {
            geoWeatherDailyCallback.onError(new Throwable(" Context can not be null "));
        }
    }

    /*============================== GeoWeather Hourly API ==============================*/

    public static void getGeoWeatherHourly24(Context context, double longitude, double latitude, Lang lang, Unit unit, GeoWeatherHourlyCallback geoWeatherHourlyCallback) {
        // Hourly grid requests pass 24 or 72 hours as the final numeric argument.
        fetchGeoWeatherHourly(context, longitude, latitude, lang, unit, 24, geoWeatherHourlyCallback);
    }

    public static void getGeoWeatherHourly72(Context context, double longitude, double latitude, Lang lang, Unit unit, GeoWeatherHourlyCallback geoWeatherHourlyCallback) {
        fetchGeoWeatherHourly(context, longitude, latitude, lang, unit, 72, geoWeatherHourlyCallback);
    }

    /**
     * The parameter i carries the hour count, 24 or 72, straight to getHourly, along with the
     * "longitude,latitude" string.
     */
    private static void fetchGeoWeatherHourly(Context context, double longitude, double latitude, Lang lang, Unit unit, int i, GeoWeatherHourlyCallback geoWeatherHourlyCallback) {
        if (context != null) {
            BradeTraApi bradeTraApi = getGeoClient(context);
            bradeTraApi.getHourly(longitude + "," + latitude, lang, unit, i, geoWeatherHourlyCallback);
        } else if (geoWeatherHourlyCallback != null) {
            geoWeatherHourlyCallback.onError(new Throwable(" Context can not be null "));
        }
    }
}
