/*
 * Keeps one PlatformConfig for the whole process. getInstance creates the shared instance on its
 * first call, and setPlatform replaces the stored config.
 */
package com.dalbeto.platform;

import com.dalbeto.platform.config.PlatformConfig;

/**
 * Holds the platform the app runs for. Process-wide singleton.
 */
public class PlatformManager {
    private static PlatformManager instance = null;
    private PlatformConfig platform = null;

    public static PlatformManager getInstance()
    {
        if (instance == null)
            instance = new PlatformManager();

        return instance;
    }

    public void setPlatform(PlatformConfig config)
    {
        platform = config;
    }
}
