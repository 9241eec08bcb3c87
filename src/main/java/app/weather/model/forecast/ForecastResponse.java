/*
 * Holds a forecast result made of a status Code, a BasicInfo, a GridReference named update and a
 * list of ForecastItem rows. The outer fields start null and are filled only through setters,
 * while each ForecastItem starts with all twenty-seven of its string fields set to the empty
 * string. Getters pass stored values straight back with no copying or checking, so the list a
 * caller passes to setItems is the same list later returned by getItems.
 */
package app.weather.model.forecast;

import app.weather.model.BasicInfo;
import app.weather.model.GridReference;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

/**
 * 天气预报Bean模型
 */
public class ForecastResponse {

    // 接口状态码
    private Code code;

    private GridReference update;
    private BasicInfo basic;

    /**
     * Null until setItems runs, and getItems does not substitute an empty list, so callers
     * iterating it must check for null first.
     */
    private List<ForecastItem> items;

    public void setUpdate(GridReference update) {
        this.update = update;
    }

    public Code getCode() {
        return code;
    }

    public List<ForecastItem> getItems() {
        return items;
    }

    public GridReference getUpdate() {
        return update;
    }

    /**
     * Returns null if setBasic has not been called.
     */
    public BasicInfo getBasic() {return basic;}

    public void setCode(Code code) {
        this.code = code;
    }

    public void setBasic(BasicInfo basic) {
        this.basic = basic;
    }

    /**
     * Stores the list reference without copying, so the caller and this object share one list.
     */
    public void setItems(List<ForecastItem> items) {this.items = items;}

    /**
     * Unlike the other item classes, every field here starts as the empty string, so a new row
     * returns "" rather than null from each getter. That default holds only until a setter runs:
     * setters accept null and store it, after which the getter returns null. The fields have no
     * access modifier, so code in the same package can read or write them directly without going
     * through the setters.
     */
    public static class ForecastItem {
        /**
         * Empty-string default. For example, on a new ForecastItem getText1().isEmpty() is true
         * and the call throws no NullPointerException.
         */
        String text1 = "";
        String text9 = "";
        String text17 = "";
        String text8 = "";
        String text18 = "";
        String text19 = "";
        String text13 = "";
        String text5 = "";
        String text3 = "";
        String text21 = "";
        String text22 = "";
        String text14 = "";
        String text15 = "";
        String text16 = "";
        String text24 = "";
        String text4 = "";
        String text2 = "";
        String text6 = "";
        String text7 = "";
        String text12 = "";
        String text10 = "";
        String text26 = "";
        String text25 = "";
        String text20 = "";
        String text23 = "";
        String text11 = "";
        /**
         * The last of the twenty-seven fields; like the rest it has a getter and a setter and
         * starts empty.
         */
        String text27 = "";

        public String getText20() {
            return text20;
        }

        public String getText25() {
            return text25;
        }

        public String getText1() {
            return text1;
        }

        public String getText21() {
            return text21;
        }

        public String getText9() {
            return text9;
        }

        public String getText11() {
            return text11;
        }

        public String getText6() {
            return text6;
        }

        public String getText27() {
            return text27;
        }

        public String getText4() {
            return text4;
        }

        public String getText5() {
            return text5;
        }

        public String getText22() {
            return text22;
        }

        public String getText23() {
            return text23;
        }

        public String getText2() {
            return text2;
        }

        public String getText3() {
            return text3;
        }

        public String getText7() {
            return text7;
        }

        public String getText8() {
            return text8;
        }

        public String getText10() {
            return text10;
        }

        public String getText12() {
            return text12;
        }

        public String getText26() {
            return text26;
        }

        public String getText24() {
            return text24;
        }

        public String getText13() {
            return text13;
        }

        public String getText17() {
            return text17;
        }

        public String getText14() {
            return text14;
        }

        public String getText18() {
            return text18;
        }

        public String getText15() {
            return text15;
        }

        public String getText19() {
            return text19;
        }

        public String getText16() {
            return text16;
        }

        /**
         * Stores the argument as given, including null, with no fallback to the empty-string
         * default.
         */
        public void setText20(String text20) {
            this.text20 = text20;
        }

        public void setText25(String text25) {
            this.text25 = text25;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText21(String text21) {
            this.text21 = text21;
        }

        public void setText9(String text9) {
            this.text9 = text9;
        }

        public void setText11(String text11) {
            this.text11 = text11;
        }

        public void setText6(String text6) {
            this.text6 = text6;
        }

        public void setText27(String text27) {
            this.text27 = text27;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        public void setText5(String text5) {
            this.text5 = text5;
        }

        public void setText22(String text22) {
            this.text22 = text22;
        }

        public void setText23(String text23) {
            this.text23 = text23;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public void setText7(String text7) {
            this.text7 = text7;
        }

        public void setText8(String text8) {
            this.text8 = text8;
        }

        public void setText10(String text10) {
            this.text10 = text10;
        }

        public void setText12(String text12) {
            this.text12 = text12;
        }

        public void setText26(String text26) {
            this.text26 = text26;
        }

        public void setText24(String text24) {
            this.text24 = text24;
        }

        public void setText13(String text13) {
            this.text13 = text13;
        }

        public void setText17(String text17) {
            this.text17 = text17;
        }

        public void setText14(String text14) {
            this.text14 = text14;
        }

        public void setText18(String text18) {
            this.text18 = text18;
        }

        public void setText15(String text15) {
            this.text15 = text15;
        }

        public void setText19(String text19) {
            this.text19 = text19;
        }

        public void setText16(String text16) {
            this.text16 = text16;
        }
    }

}
