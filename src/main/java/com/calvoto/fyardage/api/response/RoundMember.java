/*
 * Serializable round member holding sequence, gross score, nickname, user id, invite message,
 * state and profile. profile and usrState have getters but no setters, so they can only be filled
 * from this package or by deserialization.
 */
package com.calvoto.fyardage.api.response;

import java.io.Serializable;

public class RoundMember implements Serializable {

    private static final long serialVersionUID = -214845936060365691L;

    /**
     * Package-private fields; the setters below only assign, with no checks, so null nicknames or
     * ids pass straight through.
     */
    int		roundMemberSeq;
    int		gross;
    String	nickName;
    String	usrId;
    String  inviteMessage;
    int     usrState;
    String	profile;

    public void setRoundMemberSeq(int seq) {
        roundMemberSeq = seq;
    }

    public void setGross(int score) {
        gross = score;
    }

    public void setNickName(String nick) {
        nickName = nick;
    }

    public void setUsrId(String usr_id) {
        usrId = usr_id;
    }

    public int getRoundMemberSeq() {
        return roundMemberSeq;
    }

    public int getGross() {
        return gross;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUsrId() {
        return usrId;
    }

    public void setInviteMessage(String message) {
        inviteMessage = message;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public String getProfile(){
        return profile;
    }

    public int getUsrState() {
        return usrState;
    }
}
