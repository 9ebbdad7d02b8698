package com.valtavik.classicvegasslots;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
