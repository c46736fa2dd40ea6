package com.calvoto.fyardage.view.login.object;

/**
 * Holds fixed arrays of scope names, one per sign-in provider, as shared constants.
 */
public class LoginScopes {
    public static final String[] SCOPES_GOOGLE = new String[]{
    };

    public static final String[] SCOPES_FACEBOOK = new String[]{
            "public_profile", " email", "user_birthday"
    };
}
