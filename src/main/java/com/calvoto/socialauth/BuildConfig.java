package com.calvoto.socialauth;

import com.calvoto.fyardage.api.Server;

/**
 * The sign-in library's build constants, which the Android build would generate: the app's server.
 */
public final class BuildConfig {
    public static final Server TargetServer = com.calvoto.fyardage.BuildConfig.TargetServer;
}
