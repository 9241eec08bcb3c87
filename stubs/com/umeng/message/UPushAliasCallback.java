// Stand-in for Umeng push's alias callback.
package com.umeng.message;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
