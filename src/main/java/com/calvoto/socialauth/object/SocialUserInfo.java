/*
 * Collects one social login's profile fields, a success flag with message, and the account's
 * friends as name and profile URL pairs; callers set the public fields directly and append friends
 * one at a time.
 */
package com.calvoto.socialauth.object;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.List;

public class SocialUserInfo {

	/**
	 * Starts true, so an object reports success until setResult(false) is called.
	 */
	private boolean isSuccess = true;

	public String id;
	public String token;
	public String email;
	public String name;
	public String userProfileUrl;
	public String birthday;
	public String message;
	public AccessToken accessToken;
	public String gender;

	/**
	 * getFriendList returns this same list, so changes made by callers show here.
	 */
	private List<Friend> friendList = new ArrayList<Friend>();

	public SocialUserInfo() {
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * 에러가 날 경우 false
	 */
	public void setResult(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void addFriend(String name, String profileUrl) {
		Friend friend = new Friend(name, profileUrl);
		friendList.add(friend);
	}

	public List<Friend> getFriendList() {
		return friendList;
	}

	@Override
	public String toString() {
		// Friend does not override toString, so friendList entries print as class name and hash.
		return "SocialUserInfo{" + "isSuccess=" + isSuccess + ", id='" + id + '\'' + ", token='" + token + '\'' + ", email='" + email + '\'' + ", name='" + name + '\'' + ", userProfileUrl='"
				+ userProfileUrl + '\'' + ", birthday='" + birthday + '\'' + ", message='" + message + '\'' + ", accessToken=" + accessToken + ", gender='" + gender + '\'' + ", friendList=" + friendList
				+ '}';
	}

	/**
	 * Inner non-static class, so each Friend holds a reference to the SocialUserInfo whose
	 * addFriend created it.
	 */
	public class Friend {
		String name;
		String profileUrl;

		public Friend(String name, String profileUrl) {
			this.name = name;
			this.profileUrl = profileUrl;
		}

		public String getName() {
			return name;
		}

		public String getProfileUrl() {
			return profileUrl;
		}
	}
}
