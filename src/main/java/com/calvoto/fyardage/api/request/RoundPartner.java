/*
 * One partner in a round: a user number and the name written on the scorecard.
 */
package com.calvoto.fyardage.api.request;

public class RoundPartner {

	public int		usrNo;
	public String	scoreCardUsrName;
}
