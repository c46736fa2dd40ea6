package com.calvoto.fyardage.api.response;

/**
 * 스코어카드 이미지 Url
 */
public class MibeToImage {

	/**
	 * Holds a single scorecard image URL.
	 */
	public String imageUrl;
}
