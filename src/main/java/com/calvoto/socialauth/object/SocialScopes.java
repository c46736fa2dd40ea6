/*
 * Holds default Google and Facebook permission lists, plus each network's friends scope string,
 * which is not final and can be reassigned.
 */
package com.calvoto.socialauth.object;

public class SocialScopes {

	public static final String[] DEFAULT_GOOGLE_PERMISSIONS = new String[] { "https://www.googleapis.com/auth/plus.login" };
	public static final String[] DEFAULT_FACEBOOK_PERMISSIONS = new String[] { "public_profile", "email" };

	public static String GOOGLE_FRIENDS_SCOPE = "https://www.googleapis.com/auth/plus.me";
	public static String FACEBOOK_FRIENDS_SCOPE = "user_friends";

}
