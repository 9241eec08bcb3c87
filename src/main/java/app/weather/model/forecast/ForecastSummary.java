/*
 * Holds a forecast summary result: a status Code, a BasicInfo, a GridReference named update and a
 * list of ForecastSummaryItem rows. It is a plain mutable bean. Every field is null until its
 * setter is called, and each getter returns the stored reference untouched, so there is no
 * required call order and no validation.
 */
package app.weather.model.forecast;

import app.weather.model.BasicInfo;
import app.weather.model.GridReference;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

/**
 * 概述
 */
public class ForecastSummary {

    // 接口状态码
    private Code code;

    private BasicInfo basic;
    private GridReference update;

    /**
     * The setter stores the caller's list directly, so entries added to that list afterwards also
     * appear through getItems.
     */
    private List<ForecastSummaryItem> items;

    public void setUpdate(GridReference update) {
        this.update = update;
    }

    public Code getCode() {
        return code;
    }

    public List<ForecastSummaryItem> getItems() {
        return items;
    }

    public GridReference getUpdate() {
        return update;
    }

    public BasicInfo getBasic() {
        return basic;
    }

    /**
     * Accepts null; getCode then returns null, the same as before any call.
     */
    public void setCode(Code code) {this.code = code;}

    public void setBasic(BasicInfo basic) {
        this.basic = basic;
    }

    public void setItems(List<ForecastSummaryItem> items) {
        this.items = items;
    }


    /**
     * Fourteen string fields, text1 through text14, each null until set. The getters and setters
     * do no conversion, so values come back exactly as they were stored, including null.
     */
    public static class ForecastSummaryItem {
        private String text5;
        private String text4;
        private String text6;
        private String text9;
        private String text3;
        private String text8;
        /**
         * text14 is declared among the lower-numbered fields; declaration order does not change
         * how getText14 and setText14 behave.
         */
        private String text14;
        private String text2;
        private String text11;
        private String text1;
        private String text10;
        private String text12;
        private String text13;
        private String text7;

        public String getText13() {
            return text13;
        }

        public String getText14() {
            return text14;
        }

        public String getText1() {
            return text1;
        }

        public String getText9() {
            return text9;
        }

        public String getText3() {
            return text3;
        }

        public String getText11() {
            return text11;
        }

        public String getText10() {
            return text10;
        }

        public String getText12() {
            return text12;
        }

        public String getText2() {
            return text2;
        }

        public String getText4() {
            return text4;
        }
        public String getText5() {
            return text5;
        }

        public String getText6() {
            return text6;
        }

        public String getText7() {
            return text7;
        }

        public String getText8() {
            return text8;
        }

        public void setText13(String text13) {
            this.text13 = text13;
        }

        public void setText14(String text14) {
            this.text14 = text14;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText9(String text9) {
            this.text9 = text9;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public void setText11(String text11) {
            this.text11 = text11;
        }

        public void setText10(String text10) {
            this.text10 = text10;
        }

        public void setText12(String text12) {
            this.text12 = text12;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        public void setText5(String text5) {
            this.text5 = text5;
        }

        public void setText6(String text6) {
            this.text6 = text6;
        }

        public void setText7(String text7) {
            this.text7 = text7;
        }

        public void setText8(String text8) {
            this.text8 = text8;
        }
    }
}
