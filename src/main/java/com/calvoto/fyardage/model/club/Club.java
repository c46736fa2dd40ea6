/*
 * Lists the bag's clubs, each with a group and a number. getClubId folds the two into one int id,
 * and clubIdValueOf turns an id back into a club by scanning every constant. getDisplayName uses
 * that scan to name a ClubInfo's club the way the bag shows it.
 */
package com.calvoto.fyardage.model.club;

import com.calvoto.fyardage.api.response.ClubInfo;
import com.calvoto.fyardage.util.CustomSpinnerAdapter;

import java.util.ArrayList;

/**
 * A golf club of the bag: its kind and number (code); its id is the kind's type * 100 + code.
 */
public enum Club implements CustomSpinnerAdapter.SpinnerItem {
    /**
     * Driver and the woods share group code 1. The driver takes number 1 and the woods start at 3,
     * so id 101 and ids 103 to 109 never collide.
     */
    Driver(ClubGroup.Driver, 1, "Driver"),
    Wood3(ClubGroup.Wood, 3, "3"), Wood4(ClubGroup.Wood, 4, "4"), Wood5(ClubGroup.Wood, 5, "5"), Wood7(ClubGroup.Wood, 7, "7"), Wood9(ClubGroup.Wood, 9, "9"),
    Hybrid2(ClubGroup.Hybrid, 2, "2"), Hybrid3(ClubGroup.Hybrid, 3, "3"), Hybrid4(ClubGroup.Hybrid, 4, "4"), Hybrid5(ClubGroup.Hybrid, 5, "5"), Hybrid6(ClubGroup.Hybrid, 6, "6"),
    Iron3(ClubGroup.Iron, 3, "3"), Iron4(ClubGroup.Iron, 4, "4"), Iron5(ClubGroup.Iron, 5, "5"), Iron6(ClubGroup.Iron, 6, "6"), Iron7(ClubGroup.Iron, 7, "7"), Iron8(ClubGroup.Iron, 8, "8"), Iron9(ClubGroup.Iron, 9, "9"),
    PitchingWedge(ClubGroup.Wedge, 1, "PW"), ApproachWedge(ClubGroup.Wedge, 2, "AW"), SandWedge(ClubGroup.Wedge, 3, "SW"), LobWedge(ClubGroup.Wedge, 4, "LW"),
    Putter(ClubGroup.Putter, 1, "Putter");

    public final ClubGroup group;
    public final int code;
    /**
     * Short label. getDisplayName adds the group name after it for woods, hybrids and irons only.
     */
    private final String label;

    Club(ClubGroup group, int code, String label) {
        this.group = group;
        this.code = code;
        this.label = label;
    }

    public int getClubId() {
        // Iron7 gives 3 * 100 + 7 = 307, SandWedge gives 4 * 100 + 3 = 403, and Driver gives 101.
        return group.code * 100 + code;
    }

    public static ArrayList<Club> clubListOf(ClubGroup group) {
        ArrayList<Club> clubs = new ArrayList<>();
        // Keeps declaration order, so Wood returns Wood3, Wood4, Wood5, Wood7 and Wood9.
        for (Club club : values()) {
            if (club.group == group) {
                clubs.add(club);
            }
        }
        return clubs;
    }

    public static Club clubIdValueOf(int clubId) {
        for (Club club : values()) {
            // A linear scan. An id that matches no constant, such as 102 or 110, returns null.
            if (club.getClubId() == clubId) {
                return club;
            }
        }
        return null;
    }

    /** The club's name as the bag lists it, e.g. "7 Iron", "SW", "Driver". */
    public static String getDisplayName(ClubInfo clubInfo) {
        Club club = clubIdValueOf(clubInfo.getClubId());
        if (club == null) {
            // An id the enum does not know gives an empty name, not null, so callers can show the
            // result directly.
            return "";
        }
        switch (club.group) {
            case Wood:
            case Hybrid:
            case Iron:
                // Wood3 gives "3 Wood" and Iron7 gives "7 Iron". Driver, the wedges and Putter
                // return the label alone, so SandWedge gives "SW".
                return club.label + " " + club.group.name();
            default:
                return club.label;
        }
    }

    @Override
    public String getSpinnerItemName() {
        return label;
    }
}
