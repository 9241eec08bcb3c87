// Stand-in for OkGo (not served): the cache modes; DEFAULT, the only one used, caches nothing.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
