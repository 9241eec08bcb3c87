package com.video.lizhi.utils.ad;

/**
 * The base of the ad loaders.
 */
public class ADBaseUtils {
}
