package com.torvolio.gqtteacher;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
