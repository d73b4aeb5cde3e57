/*
 * Lazily creates one shared BaseLogger tagged Constants.LOG_TAG on the first getLogger call, then
 * returns it.
 */
package com.sdk.pay;

import com.garnelin.logger.BaseLogger;
import com.sdk.pay.models.Constants;

public abstract class PayLogger {

    public static BaseLogger logger;

    public static BaseLogger getLogger() {
        if (logger == null) {
            logger = new BaseLogger(Constants.LOG_TAG);
        }
        return logger;
    }
}
