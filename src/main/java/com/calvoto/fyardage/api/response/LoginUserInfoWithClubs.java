/*
 * Extends LogInUserInfo with the user's ClubInfo list, so one login response carries both the user
 * fields and the clubs.
 */
package com.calvoto.fyardage.api.response;

import com.calvoto.fyardage.auth.LogInUserInfo;

import java.util.ArrayList;

/**
 * 로그인 Response
 */
public class LoginUserInfoWithClubs extends LogInUserInfo {
    
    /**
     * Null until setClubs is called; the getter returns the same list, not a copy.
     */
    private ArrayList<ClubInfo> clubs;

    public ArrayList<ClubInfo> getClubs() {
		return clubs;
	}

	public void setClubs(ArrayList<ClubInfo> clubs) {
		this.clubs = clubs;
	}

}
