/*
 * Holds the API key and host in static fields that setCredentials assigns together and the getters
 * read back, and switches SDK logging by setting the shared BuildFlags flag. The private
 * constructor keeps the class from being instantiated.
 */
package app.weather.api;

import app.weather.common.BuildFlags;

public class ApiConfig {

    private static String apiKey;

    private static String apiHost;

    private ApiConfig() {
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static String getApiKey() {
        return apiKey;
    }

    /**
     * 关闭SDK抛出的log信息
     */
    public static void disableLogging() {
        BuildFlags.loggingEnabled = false;
    }

    /**
     * 开启SDK抛出的log信息，用于debug级别的日志
     */
    public static void enableLogging() {
        BuildFlags.loggingEnabled = true;
    }

    /**
     * Set apiKey and hostKey for all requests
     *
     * @param apiKey  public apiKey
     * @param hostKey hostKey
     */
    public static void setCredentials(String apiKey, String hostKey) {
        ApiConfig.apiKey = apiKey;
        // The second argument, named hostKey, is the value getApiHost returns.
        ApiConfig.apiHost = hostKey;
    }


}
