/*
 * Carries the display data for one ad: sixteen strings such as url, image, title, description,
 * button text, video image and video URL, plus an int show_second. Each accessor stores or returns
 * one field unchanged; no value is derived or checked.
 */
package com.video.lizhi.server.entry;

public class DetilAdShowBean {

    /**
     * None of these strings has an initializer, so each getter returns null until its setter runs.
     */
    private String url, image, ad_id, title, description, btn_txt, desc, version, logo,
            jump_type, app_name, company_name, privacy_url, agreement_url, video_img, video_url;
    /**
     * No initializer, so getShow_second returns 0 until a value is set.
     */
    private int show_second;

    /**
     * getId and setId use ad_id, the same field behind getAd_id and setAd_id, so the two pairs are
     * interchangeable: a value set through one is returned by the other.
     */
    public String getId() {
        return ad_id;
    }

    public void setId(String id) {
        this.ad_id = id;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBtn_txt() {
        return btn_txt;
    }

    public void setBtn_txt(String btn_txt) {
        this.btn_txt = btn_txt;
    }

    /**
     * desc and description are two separate fields; writing one leaves the other unchanged.
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }


    public int getShow_second() {
        return show_second;
    }

    public void setShow_second(int show_second) {
        this.show_second = show_second;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
