package com.CALNOVO.XYTAR;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
