/*
 * Holds an air-quality trend result: a QWeather status Code, a free summary string and a list of
 * AirSummaryItem rows, each carrying only text1. All fields are null until set, and the getters
 * return exactly what was stored.
 */
package app.weather.model.air;

import com.qweather.sdk.bean.base.Code;

import java.util.List;

/**
 * 空气质量趋势
 */
public class AirSummary {

    // 接口状态码
    private Code code;
    private String summary;

    private List<AirSummaryItem> items;

    public Code getCode() {
        return code;
    }

    public String getSummary() {
        return summary;
    }

    public List<AirSummaryItem> getItems() {
        return items;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setItems(List<AirSummaryItem> items) {
        this.items = items;
    }

    /**
     * Holds a single string; a new row returns null from getText1 until setText1 is called.
     */
    public static class AirSummaryItem {
        private String text1;

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }
    }


}
