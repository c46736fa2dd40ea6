/*
 * Pairs a TelraDex sequence with an image file path.
 */
package com.calvoto.fyardage.api.response;

public class TelraDexImage{
	
	public long telraDexSeq;
	public String imageFilePath;
}
