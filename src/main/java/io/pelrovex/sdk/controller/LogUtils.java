/*
 * Logs outgoing request names through Timber at error priority.
 */
package io.pelrovex.sdk.controller;

import timber.log.Timber;

public class LogUtils {
    public static void logRequest(String name){
        // A null name is logged as the text "null".
        Timber.e("REQUEST ----> "+name);
    }
}
