// Stand-in for the Torvovio payment core config: requires no permissions.
package com.torvovio.mixin.utils;

import java.util.ArrayList;
import java.util.List;

public class SdkConfig {

    public final List<String> requiredPermissions = new ArrayList<>();

    public static class Holder {
        public static final SdkConfig instance = new SdkConfig();
    }
}
