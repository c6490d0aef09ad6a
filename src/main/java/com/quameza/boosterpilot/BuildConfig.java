package com.quameza.boosterpilot;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.quameza.boosterpilot";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "production";
    public static final int VERSION_CODE = 10820;
    public static final String VERSION_NAME = "1.8.2";

    /**
     * Current environment.
     */
    public static final String APP_ENVIRONMENT = "production";

    /**
     * Git branch name.
     */
    public static final String GIT_BRANCH = "jenkins-build-origin-release-v1.8.2-20260917";

    /**
     * Git short commit hash.
     */
    public static final String GIT_HASH = "03c344b9";

    /**
     * Vendor name.
     */
    public static final String VENDOR = "generic";
}
