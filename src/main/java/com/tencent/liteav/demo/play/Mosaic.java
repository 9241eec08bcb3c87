/*
 * Holds five float values (offsetX, offsetY, mosaicWidth, mosaicHeight and offsetX2), each read
 * and written through its own getter and setter, with defaults of 0 and no other behavior.
 */
package com.tencent.liteav.demo.play;

public class Mosaic {

    private float offsetX;
    private float offsetY;
    private float mosaicWidth;
    private float mosaicHeight;
    private float offsetX2;

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Setters do no checks, so any float, including a negative value or NaN, is stored unchanged.
     */
    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getMosaicWidth() {
        return mosaicWidth;
    }

    public void setMosaicWidth(float mosaicWidth) {
        this.mosaicWidth = mosaicWidth;
    }

    public float getMosaicHeight() {
        return mosaicHeight;
    }

    public void setMosaicHeight(float mosaicHeight) {
        this.mosaicHeight = mosaicHeight;
    }

    public float getOffsetX2() {
        return offsetX2;
    }

    public void setOffsetX2(float offsetX2) {
        this.offsetX2 = offsetX2;
    }

}
