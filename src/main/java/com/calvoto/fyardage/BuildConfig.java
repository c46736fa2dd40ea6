package com.calvoto.fyardage;

import com.calvoto.fyardage.api.Server;

/**
 * The build's constants, which the Android build would generate: the server the older version talks to.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.calvoto.fyardage";
    public static final Server TargetServer = Server.LIVE;
}
