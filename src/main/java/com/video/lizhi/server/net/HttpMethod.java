/*
 * Chooses how HttpUtils.connected sends parameters: GET puts them in the query string, POST in a
 * form body.
 */
package com.video.lizhi.server.net;

public enum HttpMethod {
    GET, POST
}
