// Stand-in for the Aliyun number auth log handler interface.
package com.mobile.auth.gatewayauth;

public interface PnsLoggerHandler {
    void monitor(String msg);

    void verbose(String msg);

    void info(String msg);

    void debug(String msg);

    void warning(String msg);

    void error(String msg);
}
