/*
 * Save result with round and member sequences and the modify timestamp.
 */
package com.calvoto.fyardage.api.response;

public class RecordSave {
	public boolean	result;
	public long		roundSeq;
	public long		roundMemberSeq;
	public long		modifyDate;
}
