/*
 * Swaps in a security manager in the constructor and puts the earlier one back in close(), so the
 * two calls must pair up around the code under test.
 */
package com.video.lizhi;

import java.security.Permission;

/**
 * Lets a test run app code that ends the process: from creation to close, System.exit throws a SecurityException
 * instead and its status is kept (-1 while none).
 */
public final class ExitCatcher {
    /**
     * Captured when the field initialiser runs, before the constructor replaces it.
     */
    private final SecurityManager host = System.getSecurityManager();
    public volatile int status = -1;

    public ExitCatcher() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // The code is stored before the throw so it survives the exception that unwinds
                // the exit call.
                status = code;
                throw new SecurityException("exit");
            }
        });
    }

    public void close() {
        System.setSecurityManager(host);
    }
}
