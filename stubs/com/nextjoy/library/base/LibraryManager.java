/*
 * Stand-in for the nextjoy library (the maker's own, not served): holds the library's run mode.
 */
package com.nextjoy.library.base;

public class LibraryManager {
    private static final LibraryManager INSTANCE = new LibraryManager();
    private int mode;

    public static LibraryManager getInstance() {
        return INSTANCE;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
