package com.calvoto.fyardage.view.photoscore.object;

/** A photo score card's player: a member of the service or a temporary player. */
public enum PLAYER_TYPE {
    MEMBER,
    TEMPORARY
}
