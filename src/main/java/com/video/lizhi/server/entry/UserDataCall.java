/*
 * A single callback with no arguments, called once the data is in.
 */
package com.video.lizhi.server.entry;

/**
 * Told when the user's data has been loaded.
 */
public interface UserDataCall {
    void succeed();
}
