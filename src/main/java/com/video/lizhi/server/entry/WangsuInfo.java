/*
 * Holds a speed-test result: peak and mean upload and download, plus baifenbi, each with a getter
 * and a setter.
 */
package com.video.lizhi.server.entry;

/**
 * A speed-test result as CesuFragment keeps it; baifenbi is the share of users beaten, in percent.
 */
public class WangsuInfo {
    /**
     * All are doubles, 0.0 until set; baifenbi 85.0 means 85 percent, not 0.85.
     */
    private double maxup, meanup, maxdown, meandown, baifenbi;

    public double getMaxup() { return maxup; }
    public void setMaxup(double maxup) { this.maxup = maxup; }
    public double getMeanup() { return meanup; }
    public void setMeanup(double meanup) { this.meanup = meanup; }
    public double getMaxdown() { return maxdown; }
    public void setMaxdown(double maxdown) { this.maxdown = maxdown; }
    public double getMeandown() { return meandown; }
    public void setMeandown(double meandown) { this.meandown = meandown; }
    public double getBaifenbi() { return baifenbi; }
    public void setBaifenbi(double baifenbi) { this.baifenbi = baifenbi; }
}
