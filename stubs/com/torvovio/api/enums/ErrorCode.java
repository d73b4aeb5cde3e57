// Stand-in for the Torvovio payment core error codes.
package com.torvovio.api.enums;

public enum ErrorCode {
    E001, E002
}
