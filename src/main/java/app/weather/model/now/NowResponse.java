/*
 * Holds a real-time result made of a status Code, a BasicInfo, a GridReference named update and a
 * list of NowItem rows. Each field is filled only through its setter and stays null until then.
 * Getters return the stored values directly with no copying, defaults or checks, so callers should
 * expect null for anything the producer did not set.
 */
package app.weather.model.now;

import app.weather.model.BasicInfo;
import app.weather.model.GridReference;
import com.qweather.sdk.bean.base.Code;

import java.util.List;

/**
 * 实时天气Now相关的Bean模型
 */
public class NowResponse {

    // 接口状态码
    private Code code;

    private GridReference update;
    private BasicInfo basic;

    /**
     * The list is held by reference, so a list passed to setItems and changed by the caller
     * afterwards appears changed through getItems.
     */
    private List<NowItem> items;

    public void setCode(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    public List<NowItem> getItems() {
        return items;
    }

    public GridReference getUpdate() {
        return update;
    }

    public BasicInfo getBasic() {
        return basic;
    }

    public void setBasic(BasicInfo basicInfo) {
        this.basic = basicInfo;
    }

    /**
     * Stored under update; passing null clears it.
     */
    public void setUpdate(GridReference grid) {
        this.update = grid;
    }

    public void setItems(List<NowItem> items) {
        this.items = items;
    }

    /**
     * Nine string fields, text1 through text9, each null on a new row and returned exactly as last
     * stored; the setters accept null.
     */
    public static class NowItem {
        private String text1;
        private String text3;
        private String text2;
        private String text9;
        private String text8;
        private String text7;
        private String text5;
        private String text4;
        private String text6;


        public String getText1() {
            return text1;
        }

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

        public String getText4() {
            return text4;
        }

        public String getText6() {
            return text6;
        }


        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

        public void setText2(String text2) {
            this.text2 = text2;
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

        public void setText6(String text6) {
            this.text6 = text6;
        }
    }

}
