/*
 * Fetches current, daily, hourly and minute-level grid weather and turns each compact text reply
 * into model objects passed to a caller's callback. Each public method goes through authorize,
 * then builds and signs a parameter map inside the resulting call, sends a GET through the shared
 * HttpClient and parses the first response string line by line. The reply's first line is read as
 * the status code. Later lines are recognised by a leading tag (B, N, F, H, P, RS, RL, S), and
 * most of them carry fields written as a three-hex-digit length followed by that many characters.
 * Each response gets its own result objects, so nothing parsed is kept on the instance or shared
 * between calls.
 */
package app.bradetra;

import android.content.Context;
import android.text.TextUtils;

import app.weather.api.WeatherApi;
import app.bradetra.model.BasicInfo;
import app.bradetra.model.GridReference;
import app.bradetra.model.grid.GridDailyData;
import app.bradetra.model.grid.GridHourlyData;
import app.bradetra.model.grid.GridNowData;
import app.bradetra.model.grid.MinutelyData;
import app.http.HttpClient;

import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.base.Lang;
import com.qweather.sdk.bean.base.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on the parent for authorize, signParams and getApiBase. None of the four request methods
 * depends on another having run, and each reports only through the callback it is given.
 */
public class BradeTraApi extends ApiHostManager {


    /**
     * Passes the Android context straight to ApiHostManager and keeps no state of its own.
     */
    public BradeTraApi(Context context) {
        super(context);
    }

    /**
     * Requests current conditions for one location and delivers a GridNowData holding the status
     * code, one NowItem, basic info and source and license lists. Work happens asynchronously, so
     * the method returns before any callback runs.
     */
    public void getNow(String location, Lang lang, Unit unit, WeatherApi.GeoWeatherCallback callback){

        // The whole request is built inside the callback given to authorize, so nothing is sent
        // unless authorize invokes call(); parameters and URL are computed at that moment, not
        // when getNow is entered.
        authorize(new Callback2() {
            @Override
            public void call() {
                // A fresh map per request; location is put as given, even if null, while lang and
                // unit are only added when non-null so the server sees no key for them at all.
                HashMap<String, String> params = new HashMap<>();
                params.put("location", location);
                if (lang != null) {
                    params.put("lang", lang.getCode());
                }
                if (unit != null) {
                    params.put("unit", unit.getCode());
                }
                // Every request in this class sends gzip=y; the reply is still handled here as a
                // plain String, so any decompression happens before onSuccess.
                params.put("gzip", "y");
                // signParams runs after every parameter is in the map; a parameter put in after
                // this line would not be seen by it.
                signParams(params);

                // getApiBase() is concatenated directly with the path, so it is expected to end
                // with a separator; the same pattern is used for every endpoint below.
                String url = getApiBase() + "grid-weather/now";

                HttpClient.getInstance().get(url, params, new ResponseCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // A null callback is allowed everywhere in this class: transport errors
                        // are then dropped and parsed results are discarded.
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // When data is null or empty, neither onSuccess nor onError is called on
                        // the caller's callback; only the first element of the list is parsed, any
                        // further strings are ignored.
                        if (data != null && data.size() > 0) {
                            // Splitting on "\n" leaves any "\r" at line ends in place, so the tag
                            // checks and length prefixes below see the raw characters.
                            String[] result = data.get(0).split("\n");
                            GridNowData gridNowData = new GridNowData();
                            GridNowData.NowItem nowItem = new GridNowData.NowItem();
                            BasicInfo basicInfo = new BasicInfo();
                            List<String> sources = new ArrayList<>();
                            List<String> licenses = new ArrayList<>();


                            // Tag checks are independent ifs, not else-if, and the B branch
                            // reassigns line to whatever follows its two fields, so the later
                            // prefix checks test that remainder rather than the original line.
                            for (int i = 0; i < result.length; i++){
                                String line = result[i];

                                if (i == 0){
                                    gridNowData.setCode(Code.toEnum(line));
                                }
                                // Basic info line: two length-prefixed fields, update time then
                                // link. For "B004abcd000", the first field reads length 4 and
                                // value "abcd", the second reads length 0 and becomes null.
                                if (line.startsWith("B")){
                                    int key;
                                    line = line.substring(1);
                                    String v;
                                    // each field: 3 hex digits giving the value length, then the value
                                    for (int j = 0; j < 2; j++) {
                                        // Once the input is used up, "000" stands in so the
                                        // remaining fields parse as length zero and end up null
                                        // instead of throwing; a non-empty line shorter than three
                                        // characters still throws in substring.
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        // The prefix is parsed as hexadecimal, so "00A" means 10
                                        // characters and "010" means 16; a non-hex prefix throws
                                        // NumberFormatException, which is not caught here and
                                        // escapes onSuccess with no callback invoked.
                                        key = Integer.valueOf(line.substring(0, 3), 16);
                                        // If the prefix claims more characters than remain,
                                        // substring throws StringIndexOutOfBoundsException; as
                                        // with a bad prefix, that escapes the callback untouched.
                                        v = key > 0 ? line.substring(3, 3  + key) : "";
                                        // Empty values are stored as null, so model fields never
                                        // hold "" from this parser.
                                        v = TextUtils.isEmpty(v) ? null : v;
                                        // Skips the three prefix characters plus the value,
                                        // leaving line at the start of the next field; for
                                        // "00412.5rest" the remainder is "rest".
                                        line = line.substring(key + 3);
                                        // The loop index alone decides which setter gets the
                                        // value, so field order in the reply must match these
                                        // cases exactly.
                                        switch (j) {
                                            case 0:
                                                basicInfo.setUpdateTime(v);
                                                break;
                                            case 1:
                                                basicInfo.setFxLink(v);
                                                break;
                                        }
                                    }
                                }

                                // Current-conditions line: 14 consecutive length-prefixed fields
                                // with no separators, read in the fixed order of the cases below;
                                // fields missing at the end become null through the "000"
                                // fallback.
                                if (line.startsWith("N")) {
                                    int key;
                                    line = line.substring(1);
                                    String v;
                                    // Extra data after the 14th field is left in line, where the
                                    // RS and RL checks that follow can still match it.
                                    for (int j = 0; j < 14; j++) {
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        key = Integer.valueOf(line.substring(0, 3), 16);
                                        v = key > 0 ? line.substring(3, 3 + key) : "";
                                        v = TextUtils.isEmpty(v) ? null : v;
                                        line = line.substring(key + 3);

                                        switch (j){
                                            case 0:
                                                nowItem.setObsTime(v);
                                                break;
                                            case 1:
                                                nowItem.setTemp(v);
                                                break;
                                            case 2:
                                                nowItem.setFeelsLike(v);
                                                break;
                                            case 3:
                                                nowItem.setIcon(v);
                                                break;
                                            case 4:
                                                nowItem.setText(v);
                                                break;
                                            case 5:
                                                nowItem.setWind360(v);
                                                break;
                                            case 6:
                                                nowItem.setWindDir(v);
                                                break;
                                            case 7:
                                                nowItem.setWindScale(v);
                                                break;
                                            case 8:
                                                nowItem.setWindSpeed(v);
                                                break;
                                            case 9:
                                                nowItem.setHumidity(v);
                                                break;
                                            case 10:
                                                nowItem.setPrecip(v);
                                                break;
                                            case 11:
                                                nowItem.setPressure(v);
                                                break;
                                            case 12:
                                                nowItem.setVis(v);
                                                break;
                                            case 13:
                                                nowItem.setCloud(v);
                                                break;
                                        }
                                    }

                                }

                                // Sources are taken literally after the two-letter tag, split on
                                // '|' and appended, so several RS lines accumulate into one list.
                                if (line.startsWith("RS")){
                                    line = line.substring(2); // delete RS
                                    // The pipe is escaped because String.split takes a regular
                                    // expression; trailing empty pieces are dropped by split,
                                    // while empty pieces between pipes are kept as "".
                                    sources.addAll(Arrays.asList(line.split("\\|")));
                                }
                                // Same handling as RS, feeding the license list; "RLa|b" yields
                                // ["a", "b"].
                                if (line.startsWith("RL")){
                                    line = line.substring(2); // delete RL
                                    licenses.addAll(Arrays.asList(line.split("\\|")));
                                }

                            }


                            // The now item, basic info and reference are attached even when their
                            // lines were absent, in which case their fields are simply unset.
                            gridNowData.setNow(nowItem);
                            gridNowData.setBasic(basicInfo);
                            GridReference gridReference = new GridReference();
                            gridReference.setSources(sources);
                            gridReference.setLicenses(licenses);
                            gridNowData.setReference(gridReference);
                            // The status code, not the transport result, decides the outcome: OK
                            // and NO_DATA both count as success, so a NO_DATA reply arrives at
                            // onSuccess with mostly empty fields.
                            if (callback != null) {
                                if (gridNowData.getCode() == Code.OK || gridNowData.getCode() == Code.NO_DATA) {
                                    callback.onSuccess(gridNowData);
                                }else {
                                    callback.onError(new RuntimeException("Grid Weather data is empty, "+gridNowData.getCode()));
                                }

                            }

                        }
                    }
                });

            }
        });
    }


    /**
     * Requests a multi-day forecast; only days == 7 selects the 7d endpoint, and any other value,
     * such as 3, 10 or 0, falls back to 3d. The number of items returned follows the reply, not
     * the days argument.
     */
    public void getDaily(String location, Lang lang, Unit unit, int days, WeatherApi.GeoWeatherDailyCallback callback) {
        authorize(new Callback2() {
            @Override
            public void call() {
                // Built exactly like the getNow parameters; days is not sent, it only chooses the
                // path.
                HashMap<String, String> params = new HashMap<>();
                params.put("location", location);
                if (lang != null) {
                    params.put("lang", lang.getCode());
                }
                if (unit != null) {
                    params.put("unit", unit.getCode());
                }
                params.put("gzip", "y");
                signParams(params);

                String url = getApiBase() + "grid-weather/3d";
                if (days == 7) {
                    url = getApiBase() + "grid-weather/7d";
                }
                HttpClient.getInstance().get(url, params, new ResponseCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        if (data != null && data.size() > 0) {
                            String[] result = data.get(0).split("\n");

                            GridDailyData gridDailyData = new GridDailyData();
                            // Seven is only the initial capacity; the list grows if the reply
                            // holds more day entries.
                            List<GridDailyData.DailyItem> gridDailyItems = new ArrayList<>(7);
                            BasicInfo basicInfo = new BasicInfo();
                            List<String> sources = new ArrayList<>();
                            List<String> licenses = new ArrayList<>();

                            for (int i = 0; i < result.length; i++) {
                                String line = result[i];

                                if (i == 0) {
                                    gridDailyData.setCode(Code.toEnum(line));
                                }
                                if (line.startsWith("B")){
                                    int key;
                                    line = line.substring(1);
                                    String v;
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        key = Integer.valueOf(line.substring(0, 3), 16);
                                        v = key > 0 ? line.substring(3, 3 + key) : "";
                                        v = TextUtils.isEmpty(v) ? null : v;
                                        line = line.substring(key + 3);

                                        switch (j){
                                            case 0:
                                                basicInfo.setUpdateTime(v);
                                                break;
                                            case 1:
                                                basicInfo.setFxLink(v);
                                                break;
                                        }
                                    }

                                }

                                // Forecast line: after the F tag, entries for each day are
                                // separated by '|', and each entry is its own run of
                                // length-prefixed fields.
                                if (line.startsWith("F")){
                                    line = line.substring(1);
                                    // A field value that itself contains '|' would be split into
                                    // two entries here, because this split runs before any length
                                    // prefix is read.
                                    String[] fs = line.split("\\|");
                                    for (int j=0; j < fs.length; j++ ){
                                        GridDailyData.DailyItem dailyItem = new GridDailyData.DailyItem();
                                        // value is consumed per day so every entry starts parsing
                                        // from its own first field.
                                        String value = fs[j], v;

                                        // Reads 19 fields per day in the order of the cases below;
                                        // for "0000", "000" gives an empty first field and the
                                        // leftover "0" then fails on the next three-character
                                        // substring.
                                        for(int bj =0; bj < 19 ; bj++){
                                            if (TextUtils.isEmpty(value)) {
                                                value = "000";
                                            }
                                            // Same hex length rule as the B line; "00A" reads ten
                                            // characters.
                                            int t = Integer.valueOf(value.substring(0, 3), 16);
                                            v = t > 0 ? value.substring(3, 3+t) : "";
                                            v = TextUtils.isEmpty(v) ? null : v;

                                            value = value.substring(t + 3);

                                            switch (bj) {
                                                case 0:
                                                    dailyItem.setFxDate(v);
                                                    break;
                                                case 1:
                                                    dailyItem.setSunrise(v);
                                                    break;
                                                case 2:
                                                    dailyItem.setSunset(v);
                                                    break;
                                                case 3:
                                                    dailyItem.setMoonrise(v);
                                                    break;
                                                case 4:
                                                    dailyItem.setMoonset(v);
                                                    break;
                                                case 5:
                                                    dailyItem.setMoonPhase(v);
                                                    break;
                                                case 6:
                                                    dailyItem.setMoonPhaseIcon(v);
                                                    break;
                                                case 7:
                                                    dailyItem.setTempMax(v);
                                                    break;
                                                case 8:
                                                    dailyItem.setTempMin(v);
                                                    break;
                                                case 9:
                                                    dailyItem.setIconDay(v);
                                                    break;
                                                case 10:
                                                    dailyItem.setTextDay(v);
                                                    break;
                                                case 11:
                                                    dailyItem.setIconNight(v);
                                                    break;
                                                case 12:
                                                    dailyItem.setTextNight(v);
                                                    break;
                                                case 13:
                                                    dailyItem.setWind360Day(v);
                                                    break;
                                                case 14:
                                                    dailyItem.setWindDirDay(v);
                                                    break;
                                                case 15:
                                                    dailyItem.setWindScaleDay(v);
                                                    break;
                                                case 16:
                                                    dailyItem.setWindSpeedDay(v);
                                                    break;
                                                case 17:
                                                    dailyItem.setWindSpeedNight(v);
                                                    break;
                                                case 18:
                                                    dailyItem.setHumidity(v);
                                                    break;

                                            }


                                        }
                                        // One DailyItem is added for every '|' piece, even a piece
                                        // whose fields all came out null.
                                        gridDailyItems.add(dailyItem);

                                    }

                                }

                                // Sources and licenses work as in getNow, appending across
                                // repeated lines.
                                if (line.startsWith("RS")){
                                    line = line.substring(2);
                                    sources.addAll(Arrays.asList(line.split("\\|")));

                                }
                                if (line.startsWith("RL")){
                                    line = line.substring(2);
                                    licenses.addAll(Arrays.asList(line.split("\\|")));

                                }

                            }

                            // The list is set even when no F line appeared, giving an empty rather
                            // than null daily list.
                            gridDailyData.setDailyList(gridDailyItems);

                            gridDailyData.setBasic(basicInfo);
                            GridReference gridReference = new GridReference();
                            gridReference.setSources(sources);
                            gridReference.setLicenses(licenses);
                            gridDailyData.setReference(gridReference);

                            if (callback != null) {
                                // Same rule as getNow: OK and NO_DATA go to onSuccess, any other
                                // code becomes a RuntimeException naming it.
                                if (gridDailyData.getCode() == Code.OK || gridDailyData.getCode() == Code.NO_DATA) {
                                    callback.onSuccess(gridDailyData);
                                }else {
                                    callback.onError(new RuntimeException("Grid Weather daily data is empty, "+gridDailyData.getCode()));
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests an hourly forecast; only hours == 72 selects the 72h endpoint, so 48 or 24 both
     * give the 24h one, and the item count follows the reply.
     */
    public void getHourly(String location, Lang lang, Unit unit, int hours, WeatherApi.GeoWeatherHourlyCallback callback) {
        authorize(new Callback2() {
            @Override
            public void call() {
                HashMap<String, String> params = new HashMap<>();
                params.put("location", location);
                if (lang != null) {
                    params.put("lang", lang.getCode());
                }
                if (unit != null) {
                    params.put("unit", unit.getCode());
                }
                params.put("gzip", "y");
                signParams(params);

                String url = getApiBase() + "grid-weather/24h";
                // hours is never sent as a parameter; it only picks between the two paths.
                if (hours == 72) {
                    url = getApiBase() + "grid-weather/72h";
                }
                HttpClient.getInstance().get(url, params, new ResponseCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        if (data != null && data.size() > 0) {
                            String[] result = data.get(0).split("\n");

                            GridHourlyData gridHourlyData = new GridHourlyData();
                            // 24 is an initial capacity only; a 72-hour reply grows the list as
                            // needed.
                            List<GridHourlyData.HourlyItem> gridHourlyItems = new ArrayList<>(24);
                            BasicInfo basicInfo = new BasicInfo();
                            List<String> sources = new ArrayList<>();
                            List<String> licenses = new ArrayList<>();

                            for (int i = 0; i < result.length; i++) {
                                String line = result[i];

                                if (i == 0) {
                                    gridHourlyData.setCode(Code.toEnum(line));
                                }
                                if (line.startsWith("B")){
                                    int key;
                                    line = line.substring(1);
                                    String v;
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        key = Integer.valueOf(line.substring(0, 3), 16);
                                        v = key > 0 ? line.substring(3, 3 + key) : "";
                                        v = TextUtils.isEmpty(v) ? null : v;
                                        line = line.substring(key + 3);

                                        switch (j){
                                            case 0:
                                                basicInfo.setUpdateTime(v);
                                                break;
                                            case 1:
                                                basicInfo.setFxLink(v);
                                                break;
                                        }
                                    }
                                }

                                // Hourly line: '|' separates hours, and each piece holds 13
                                // length-prefixed fields read in the order of the cases below.
                                if (line.startsWith("H")){
                                    line = line.substring(1);
                                    String[] fs = line.split("\\|");
                                    for (int j=0; j < fs.length; j++ ){
                                        GridHourlyData.HourlyItem hourlyItem = new GridHourlyData.HourlyItem();
                                        String value = fs[j], v;

                                        // Missing trailing fields in an hour become null through
                                        // the "000" fallback, exactly as in the daily parser.
                                        for(int bj =0; bj < 13 ; bj++){
                                            if (TextUtils.isEmpty(value)) {
                                                value = "000";
                                            }
                                            int t = Integer.valueOf(value.substring(0, 3), 16);
                                            v = t > 0 ? value.substring(3, 3 + t) : "";
                                            v = TextUtils.isEmpty(v) ? null : v;

                                            value = value.substring(t + 3);

                                            switch (bj) {
                                                case 0:
                                                    hourlyItem.setTime(v);
                                                    break;
                                                case 1:
                                                    hourlyItem.setTemp(v);
                                                    break;
                                                case 2:
                                                    hourlyItem.setFeelsLike(v);
                                                    break;
                                                case 3:
                                                    hourlyItem.setIcon(v);
                                                    break;
                                                case 4:
                                                    hourlyItem.setText(v);
                                                    break;
                                                case 5:
                                                    hourlyItem.setWind360(v);
                                                    break;
                                                case 6:
                                                    hourlyItem.setWindDir(v);
                                                    break;
                                                case 7:
                                                    hourlyItem.setWindScale(v);
                                                    break;
                                                case 8:
                                                    hourlyItem.setWindSpeed(v);
                                                    break;
                                                case 9:
                                                    hourlyItem.setHumidity(v);
                                                    break;
                                                case 10:
                                                    hourlyItem.setPrecip(v);
                                                    break;
                                                case 11:
                                                    hourlyItem.setPressure(v);
                                                    break;
                                                case 12:
                                                    hourlyItem.setCloud(v);
                                                    break;
                                            }
                                        }
                                        // Items are added in reply order, so list position matches
                                        // the order the server wrote the hours.
                                        gridHourlyItems.add(hourlyItem);

                                    }
                                }

                                if (line.startsWith("RS")){
                                    line = line.substring(2);
                                    sources.addAll(Arrays.asList(line.split("\\|")));

                                }
                                if (line.startsWith("RL")){
                                    line = line.substring(2);
                                    licenses.addAll(Arrays.asList(line.split("\\|")));

                                }

                            }

                            gridHourlyData.setHourlyList(gridHourlyItems);

                            gridHourlyData.setBasic(basicInfo);
                            GridReference gridReference = new GridReference();
                            gridReference.setSources(sources);
                            gridReference.setLicenses(licenses);
                            gridHourlyData.setReference(gridReference);

                            if (callback != null) {
                                // OK and NO_DATA reach onSuccess; any other code is reported
                                // through onError with the code in the message.
                                if (gridHourlyData.getCode() == Code.OK || gridHourlyData.getCode() == Code.NO_DATA) {
                                    callback.onSuccess(gridHourlyData);
                                }else {
                                    callback.onError(new RuntimeException("Grid Weather hourly data is empty, "+gridHourlyData.getCode()));
                                }

                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests five-minute precipitation for a coordinate pair rather than a location string; no
     * unit parameter is sent, only language, and the result is a MinutelyData with items, summary,
     * basic info and references.
     */
    public void getMinutely(double lat, double lon, Lang lang, WeatherApi.GeoWeatherNowCallback callback) {
        authorize(new Callback2() {
            @Override
            public void call() {
                HashMap<String, String> params = new HashMap<>();
                // Uses Java's default double-to-string conversion, so 39.9 and 116.4 become
                // "39.9,116.4", while a very small value such as 0.0001 is written as "1.0E-4".
                params.put("location", lat +","+ lon);
                if (lang != null){
                    params.put("lang", lang.getCode());
                }
                params.put("gzip", "y");
                signParams(params);

                // Unlike the other three methods, this endpoint has no variant and takes no count
                // argument.
                String url = getApiBase() + "minutely/5m";
                HttpClient.getInstance().get(url, params, new ResponseCallback<String>() {
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        if (data != null && data.size() > 0) {
                            String[] result = data.get(0).split("\n");

                            MinutelyData minutelyData = new MinutelyData();
                            BasicInfo basicInfo = new BasicInfo();
                            GridReference gridReference = new GridReference();
                            List<String> licenses = new ArrayList<>();
                            List<String> sources = new ArrayList<>();
                            // No initial capacity is given; the list grows with however many
                            // entries the P line holds.
                            List<MinutelyData.MinutelyItem> minutelyItems = new ArrayList<>();

                            for (int i = 0; i < result.length; i++) {
                                String line = result[i];

                                if (i == 0) {
                                    minutelyData.setCode(Code.toEnum(line));
                                }
                                if (line.startsWith("B")){
                                    int key;
                                    line = line.substring(1);
                                    String v;
                                    for (int j = 0; j < 2; j++) {
                                        if (TextUtils.isEmpty(line)) {
                                            line = "000";
                                        }
                                        key = Integer.valueOf(line.substring(0, 3), 16);
                                        v = key > 0 ? line.substring(3, 3 + key) : "";
                                        v = TextUtils.isEmpty(v) ? null : v;
                                        line = line.substring(key + 3);

                                        switch (j){
                                            case 0:
                                                basicInfo.setUpdateTime(v);
                                                break;
                                            case 1:
                                                basicInfo.setFxLink(v);
                                                break;
                                        }
                                    }
                                }

                                // Precipitation line: '|' separates time steps, and each step
                                // holds three length-prefixed fields: time, precipitation amount
                                // and type.
                                if (line.startsWith("P")){

                                    line = line.substring(1);
                                    String[] fs = line.split("\\|");
                                    for (int j=0; j < fs.length; j++ ){
                                        MinutelyData.MinutelyItem minutelyItem = new MinutelyData.MinutelyItem();
                                        String value = fs[j], v;

                                        for(int bj =0; bj < 3 ; bj++){
                                            if (TextUtils.isEmpty(value)) {
                                                value = "000";
                                            }
                                            int t = Integer.valueOf(value.substring(0, 3), 16);

                                            // Written as t + 3 rather than 3 + t, but it is the
                                            // same end index as in the other parsers.
                                            v = t > 0 ? value.substring(3, t + 3) : "";
                                            v = TextUtils.isEmpty(v) ? null : v;
                                            value = value.substring(t + 3);

                                            switch (bj) {
                                                case 0:
                                                    minutelyItem.setTime(v);
                                                    break;
                                                case 1:
                                                    minutelyItem.setPrecip(v);
                                                    break;
                                                case 2:
                                                    minutelyItem.setType(v);
                                                    break;
                                            }
                                        }
                                        // Every '|' piece yields one item, so an empty piece
                                        // between two pipes becomes an item with all three fields
                                        // null.
                                        minutelyItems.add(minutelyItem);

                                    }

                                }

                                if (line.startsWith("RS")){
                                    line = line.substring(2);
                                    sources.addAll(Arrays.asList(line.split("\\|")));
                                }
                                if (line.startsWith("RL")){
                                    line = line.substring(2);
                                    licenses.addAll(Arrays.asList(line.split("\\|")));
                                }
                                // Summary line; this check comes after RS and RL and tests the
                                // possibly shortened line, so it sees a remainder left by an
                                // earlier branch in the same pass.
                                if (line.startsWith("S")){
                                    // Drops the first four characters and stores the rest
                                    // verbatim; no length prefix is parsed, and a line shorter
                                    // than four characters throws StringIndexOutOfBoundsException.
                                    line = line.substring(4);
                                    minutelyData.setSummary(line);
                                }

                            }

                            // The list, basic info and reference are always attached, so an absent
                            // P line leaves an empty list and an absent S line leaves the summary
                            // unset.
                            minutelyData.setMinutelyList(minutelyItems);
                            minutelyData.setBasic(basicInfo);
                            gridReference.setSources(sources);
                            gridReference.setLicenses(licenses);
                            minutelyData.setReference(gridReference);

                            if (callback != null) {
                                // Same outcome rule as the other endpoints: OK and NO_DATA
                                // succeed, any other code is reported as a RuntimeException
                                // carrying that code.
                                if (minutelyData.getCode() == Code.OK || minutelyData.getCode() == Code.NO_DATA) {
                                    callback.onSuccess(minutelyData);
                                }else {
                                    callback.onError(new RuntimeException("Minute data is empty, "+minutelyData.getCode()));
                                }

                            }
                        }
                    }
                });

            }
        });
    }


}
