package com.lanriza.urlshortener;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lanriza.urlshortener";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "defaultFlavor";
    public static final int VERSION_CODE = 11000;
    public static final String VERSION_NAME = "1.1.0";
}
