package com.calvoto.fyardage.model.club;

import com.calvoto.fyardage.util.CustomSpinnerAdapter;

/**
 * The kind of a golf club and its type code (a club's id is type * 100 + number). Driver and wood
 * share type 1: number 1 is the driver.
 */
public enum ClubGroup implements CustomSpinnerAdapter.SpinnerItem {
    Driver(1),
    Wood(1),
    Hybrid(2),
    Iron(3),
    Wedge(4),
    Putter(5);

    public final int code;

    ClubGroup(int code) {
        this.code = code;
    }

    public static ClubGroup getGroupFromClubId(int clubId) {
        int type = clubId / 100;
        if (type == Driver.code) {
            return clubId % 100 == 1 ? Driver : Wood;
        }
        for (ClubGroup group : values()) {
            if (group.code == type) {
                return group;
            }
        }
        return null;
    }

    @Override
    public String getSpinnerItemName() {
        return name();
    }
}
