package com.calvoto.fyardage.api.response;

import java.util.List;

public class TelraDexStatusResponse {

	public List<TelraDexStatus> golfClubsStatus;
	
	/**
	 * Non-static inner class, so each instance is tied to an enclosing TelraDexStatusResponse.
	 */
	public class TelraDexStatus {
		public int telradexSeq;
		public int status;
		public long modifyDate;
		public long normevelModifyDate;
		public int normevelStatus;
	}
}
