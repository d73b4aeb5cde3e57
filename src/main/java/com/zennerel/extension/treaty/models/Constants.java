package com.zennerel.extension.treaty.models;

/**
 * Shared tag and version values; every treaty log line carries both.
 */
public class Constants {

    // Sdk Log Tag
    public static final String LOG_TAG = "Treaty";

    // Sdk Version
    public static final String SDK_VERSION = "1.2.1";

    // Application Meta-Data
    public static final String GAME_APP_ID = "GAME_APP_ID";
    public static final String MERGE_CHANNEL = "MERGE_CHANNEL";
}
