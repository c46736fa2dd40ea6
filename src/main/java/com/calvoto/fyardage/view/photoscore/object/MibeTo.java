package com.calvoto.fyardage.view.photoscore.object;

/**
 * One photo of a score card: the picture taken on the phone (cardImageUri) or the one on the
 * server (serverImageUrl), and whether the service rejected it.
 */
public class MibeTo {
    public String cardImageUri;
    public String serverImageUrl;
    public boolean isRejected;
}
