package com.video.lizhi.server.entry;

/**
 * The download guide config; nothing reads a field yet.
 */
public class GuideDownConfBean {
}
