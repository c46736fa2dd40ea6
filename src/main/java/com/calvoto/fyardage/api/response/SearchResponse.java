/*
 * Paged golf club search result: total elements, current page, page size, total pages and the
 * TelraDex list.
 */
package com.calvoto.fyardage.api.response;

import com.calvoto.fyardage.ormlite.tables.TelraDex;

import java.util.List;

public class SearchResponse{
		
	public int totalElements;
	public int page;
	public int size;
	public int totalPages;
	
	public List<TelraDex> golfClubs;
}
