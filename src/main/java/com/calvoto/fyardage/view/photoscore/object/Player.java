package com.calvoto.fyardage.view.photoscore.object;

/**
 * A player of a photo score card: a member (usrNo, usrId, nickname and profile image) or a
 * temporary player that the server creates (with its invitation message); name is the name
 * written on the card.
 */
public class Player implements java.io.Serializable {
    public int usrNo;
    public String usrId;
    public String nickName;
    public String profile;
    public String name;
    public String inviteMessage;
    public PLAYER_TYPE type;
    public int result;
}
