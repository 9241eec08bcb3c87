/*
 * One ad slot; code_id is the only field that can be changed after parsing.
 */
package com.video.lizhi.server.entry;

/**
 * An ad slot: the ad company and its code id.
 */
public class NewAdSubstituteAll {
    private String code_id, ad_company_id;
    /**
     * show_close_btn is an int, so it reads 0 unless the reply sets it.
     */
    private int show_close_btn;

    public String getCode_id() { return code_id; }
    public void setCode_id(String code_id) { this.code_id = code_id; }
    public String getAd_company_id() { return ad_company_id; }
    public int getShow_close_btn() { return show_close_btn; }
}
