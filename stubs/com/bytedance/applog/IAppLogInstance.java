// Stand-in for the ByteDance AppLog instance type (what AppLog.getInstance hands to BDConvert).
package com.bytedance.applog;

public interface IAppLogInstance {
}
