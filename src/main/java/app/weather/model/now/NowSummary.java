/*
 * Holds a real-time analysis result: a status Code, a BasicInfo, a GridReference named update and
 * a list of NowSummaryItem rows. All are null until set and are returned unchanged by their
 * getters.
 */
package app.weather.model.now;

import app.weather.model.BasicInfo;
import app.weather.model.GridReference;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

/**
 * 实况分析
 */
public class NowSummary {
    // 接口状态码
    private Code code;

    private BasicInfo basic;
    private GridReference update;

    /**
     * setItems keeps the caller's list itself, not a copy, so both sides see later changes to it.
     */
    private List<NowSummaryItem> items;

    public void setCode(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public GridReference getUpdate() {
        return update;
    }

    public List<NowSummaryItem> getItems() {
        return items;
    }



    public BasicInfo getBasic() {
        return basic;
    }

    /**
     * Passing null clears basic, and getBasic then returns null.
     */
    public void setBasic(BasicInfo basicInfo) {this.basic = basicInfo;}

    public void setUpdate(GridReference grid) {this.update = grid;}

    public void setItems(List<NowSummaryItem> items) {this.items = items;}

    /**
     * Five string fields, text1 through text5, each null on a new row; the setters store values
     * without checks, so null can be stored and returned.
     */
    public static class NowSummaryItem {
        private String text5;
        private String text3;
        private String text1;
        private String text2;
        private String text4;


        public String getText5() {
            return text5;
        }

        public String getText3() {
            return text3;
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public String getText4() {
            return text4;
        }

        public void setText5(String text5) {
            this.text5 = text5;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setText4(String text4) {
            this.text4 = text4;
        }
    }

}
