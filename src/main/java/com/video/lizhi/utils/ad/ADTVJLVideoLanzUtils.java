package com.video.lizhi.utils.ad;

/**
 * The rewarded-video loader of the TV pages, handed out by ADJLUserGetVideoUtils.getLanzUtils.
 */
public class ADTVJLVideoLanzUtils {
}
