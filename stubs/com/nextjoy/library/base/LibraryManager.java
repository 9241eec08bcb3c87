// Stand-in for the nextjoy library (the maker's own, not served): the library's run mode (accepted).
package com.nextjoy.library.base;

public class LibraryManager {
    private static final LibraryManager INSTANCE = new LibraryManager();

    public static LibraryManager getInstance() {
        return INSTANCE;
    }

    public void setMode(int mode) {
    }
}
