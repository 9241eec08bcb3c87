/*
 * Holds a real-time detail result: a status Code, a GridReference named update, a BasicInfo, a
 * summary string, one NowDetailAlt object and a list of NowDetailItem rows. NowDetailItem and
 * NowDetailAlt declare the same twelve members, nine strings plus three NowDetailWind references,
 * so both are read in the same way, field by field. Every field in every class is null until its
 * setter runs, and getters return the stored objects themselves. A NowDetailWind set on one item
 * and later changed through another reference therefore changes for both. No call order is
 * required.
 */
package app.weather.model.now;

import app.weather.model.BasicInfo;
import app.weather.model.GridReference;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

/**
 * 实时天气Detail相关的Bean模型
 */
public class NowDetail {

    // 接口状态码
    private Code code;

    private GridReference update;
    /**
     * A plain string carried alongside the structured items; nothing here derives it from them, so
     * it can disagree with the rows if set separately.
     */
    private String summary;
    /**
     * A single object, not a list. It has the same shape as a NowDetailItem but is a separate
     * type, so an item cannot be assigned here without copying its fields over.
     */
    private NowDetailAlt alt;

    private BasicInfo basic;

    private List<NowDetailItem> items;

    public void setCode(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public String getSummary() {
        return summary;
    }

    public NowDetailAlt getAlt() {
        return alt;
    }

    public GridReference getUpdate() {
        return update;
    }

    public List<NowDetailItem> getItems() {
        return items;
    }

    public BasicInfo getBasic() {
        return basic;
    }

    public void setBasic(BasicInfo basicInfo) {
        this.basic = basicInfo;
    }

    public void setUpdate(GridReference grid) {
        this.update = grid;
    }

    public void setAlt(NowDetailAlt alt) {this.alt = alt;}

    public void setItems(List<NowDetailItem> items) {
        this.items = items;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Nine string fields and three NowDetailWind slots, all null on a new row. Reading a wind
     * value needs two null checks: getWind1() may be null, and if it is not, getWind1().getText1()
     * may still be null.
     */
    public static class NowDetailItem {

        private String text3;
        private String text2;
        private String text9;
        private String text8;
        private String text7;
        /**
         * The three wind slots are independent references: setting wind2 leaves wind1 and wind3
         * unchanged, and one NowDetailWind may be shared by several slots or rows.
         */
        private NowDetailWind wind2;
        private String text5;
        private String text1;
        private String text4;
        private NowDetailWind wind3;
        private NowDetailWind wind1;
        private String text6;

        public String getText3() {
            return text3;
        }

        public String getText2() {
            return text2;
        }

        public String getText9() {
            return text9;
        }

        public String getText8() {
            return text8;
        }

        public String getText7() {
            return text7;
        }

        public String getText5() {
            return text5;
        }

        public String getText1() {
            return text1;
        }

        public String getText4() {
            return text4;
        }

        public void setText6(String text6) {
            this.text6 = text6;
        }

        public NowDetailWind getWind1() {
            return wind1;
        }

        public NowDetailWind getWind2() {
            return wind2;
        }

        public NowDetailWind getWind3() {
            return wind3;
        }

        public String getText6() {
            return text6;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public void setText9(String text9) {
            this.text9 = text9;
        }

        public void setText8(String text8) {
            this.text8 = text8;
        }

        public void setText7(String text7) {
            this.text7 = text7;
        }

        public void setText5(String text5) {
            this.text5 = text5;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        public void setWind1(NowDetailWind wind1) {
            this.wind1 = wind1;
        }

        public void setWind2(NowDetailWind wind2) {
            this.wind2 = wind2;
        }

        public void setWind3(NowDetailWind wind3) {
            this.wind3 = wind3;
        }
    }

    /**
     * Four string fields, text1 to text4, used by the wind slots of both NowDetailItem and
     * NowDetailAlt; each is null until set and is returned as stored.
     */
    public static class NowDetailWind {

        private String text1;
        private String text4;
        private String text2;
        private String text3;

        public String getText1() {
            return text1;
        }

        public String getText4() {
            return text4;
        }

        public String getText2() {
            return text2;
        }
        public String getText3() {
            return text3;
        }
        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText3(String text3) {this.text3 = text3;}
    }

    /**
     * Mirrors NowDetailItem member for member but shares no supertype with it, so a change to one
     * class's fields has to be repeated in the other to keep them alike.
     */
    public static class NowDetailAlt {

        private String text3;
        private String text2;
        private String text9;
        private String text8;
        private String text7;
        /**
         * As in NowDetailItem, the wind slots start null and each holds a NowDetailWind by
         * reference.
         */
        private NowDetailWind wind2;
        private String text5;
        private String text1;
        private String text4;
        private NowDetailWind wind3;
        private NowDetailWind wind1;
        private String text6;

        public String getText3() {
            return text3;
        }

        public String getText2() {
            return text2;
        }

        public String getText9() {
            return text9;
        }

        public String getText8() {
            return text8;
        }

        public String getText7() {
            return text7;
        }

        public String getText5() {
            return text5;
        }

        public String getText1() {
            return text1;
        }

        public String getText4() {
            return text4;
        }

        public void setText6(String text6) {
            this.text6 = text6;
        }

        public NowDetailWind getWind1() {
            return wind1;
        }

        public NowDetailWind getWind2() {
            return wind2;
        }

        public NowDetailWind getWind3() {
            return wind3;
        }

        public String getText6() {
            return text6;
        }
        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public void setText9(String text9) {
            this.text9 = text9;
        }

        public void setText8(String text8) {
            this.text8 = text8;
        }

        public void setText7(String text7) {
            this.text7 = text7;
        }

        public void setText5(String text5) {
            this.text5 = text5;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }

        public void setWind1(NowDetailWind wind1) {
            this.wind1 = wind1;
        }

        public void setWind2(NowDetailWind wind2) {
            this.wind2 = wind2;
        }

        public void setWind3(NowDetailWind wind3) {
            this.wind3 = wind3;
        }
    }


}
