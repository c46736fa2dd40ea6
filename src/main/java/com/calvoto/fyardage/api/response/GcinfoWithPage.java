/*
 * One page of TelraDex entries together with the total page count.
 */
package com.calvoto.fyardage.api.response;

import com.calvoto.fyardage.ormlite.tables.TelraDex;

import java.util.ArrayList;

public class GcinfoWithPage {
    
    public int totalPages;
    public ArrayList<TelraDex> content;
}
