/*
 * Holds a linked user number, a link date and a list of round-year strings; only the years have a
 * getter, and toString prints all three.
 */
package com.calvoto.fyardage.api.response;

import java.util.ArrayList;

public class RoundYears {

    private int                 linkUsrNo;
    private String              linkDate;
    /**
     * No constructor or setter assigns these private fields, so they stay at defaults unless
     * filled by reflection, as in deserialization.
     */
    private ArrayList<String>   roundYears;

    public ArrayList<String> getRoundYears() {
        return roundYears;
    }

    @Override
    public String toString() {
        return "RoundYears{" +
                "linkUsrNo=" + linkUsrNo +
                ", linkDate='" + linkDate + '\'' +
                ", roundYears=" + roundYears +
                '}';
    }
}
