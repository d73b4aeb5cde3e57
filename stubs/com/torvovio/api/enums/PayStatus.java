// Stand-in for the Torvovio payment core payment status.
package com.torvovio.api.enums;

public enum PayStatus {
    SUCCESS, CANCEL, FAIL, UNKNOWN
}
