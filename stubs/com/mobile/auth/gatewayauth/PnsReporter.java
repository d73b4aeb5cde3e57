// Stand-in for the Aliyun number auth log reporter: accepts its settings and logs nothing.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    public void setLoggerHandler(PnsLoggerHandler handler) {
    }

    public void setLoggerEnable(boolean enable) {
    }
}
