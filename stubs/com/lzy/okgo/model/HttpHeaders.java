// Stand-in for OkGo (not served): request headers; the app adds none.
package com.lzy.okgo.model;

public class HttpHeaders {
}
