package com.video.lizhi.server.entry;

/**
 * The share config; kept whole, nothing reads a field yet.
 */
public class ShareInfo {
}
