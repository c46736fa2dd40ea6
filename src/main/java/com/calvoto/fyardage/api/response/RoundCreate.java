package com.calvoto.fyardage.api.response;

/**
 * Both sequences are long here, while RoundMember holds its sequence as an int.
 */
public class RoundCreate {

	/**
	 * 라운드 SEQ
	 */
	public long roundSeq;
	/**
	 * 멤버의 라운드 SEQ
	 */
	public long roundMemberSeq;
}
