package com.video.lizhi.future.user.activity;

/**
 * Empty class with no members or behaviour of its own.
 */
public class ActivityPlaceholder {
}
