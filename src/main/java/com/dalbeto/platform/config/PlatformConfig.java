package com.dalbeto.platform.config;

/**
 * 平台配置: the name of the platform the app runs for, e.g. "qq".
 */
public class PlatformConfig {
    private String name = "";

    public static PlatformConfig create(String name) {
        PlatformConfig config = new PlatformConfig();
        config.name = name;

        return config;
    }
}
