package com.calvoto.socialauth.api;

/**
 * The sign-in library asks the app's server through the app's client (its API holds the account calls).
 */
public class RequestClient extends com.calvoto.fyardage.api.RequestClient {
}
