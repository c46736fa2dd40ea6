package com.calvoto.fyardage.model;

import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.util.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A club's course map as the old API sends it (normevel info of one telradexSeq): its courses,
 * each course's holes with their outlines and green positions. Stored as the club's MapInfo row
 * once its map is downloaded; the whole of it is kept in the map folder's info file.
 */
public class NormevelInfo extends MapInfo {
    public String clubId;
    public String ccid;
    public String countryCode;
    public double locationX;
    public double locationY;
    public String mapZipFilePath;
    public List<CourseInfo> courseList = new ArrayList<>();

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * The green position that distances are given to: 0 front, 1 center, 2 back (the record's
     * distanceToGreen); a missing front or back falls back to the center.
     */
    public static MapLocation getGreenIpLocation(int distanceToGreenIndex, GreenInfo greenInfo) {
        MapLocation location = null;
        if (distanceToGreenIndex == 0) {
            location = greenInfo.front;
        } else if (distanceToGreenIndex == 2) {
            location = greenInfo.back;
        }
        return location != null ? location : greenInfo.center;
    }

    public static class CourseInfo implements CustomSpinnerAdapter.SpinnerItem {
        public int golfcourseSeq;
        public String courseId;
        public String courseNameEng;
        public String courseNameLocal;
        public int holeCnt;
        public int status;
        public List<HoleInfo> holeList = new ArrayList<>();

        @Override
        public String getSpinnerItemName() {
            return courseNameLocal != null && !courseNameLocal.isEmpty() ? courseNameLocal : courseNameEng;
        }
    }

    public static class HoleInfo {
        public int golfholeSeq;
        public int holeNumber;
        public int par;
        public String holeMoviePath;
        public MapImageInfo mapImage;
        public List<GreenInfo> greenLocationList = new ArrayList<>();
        public List<MapLocation> perimeterList = new ArrayList<>();
        public List<MapLocation> teeLocationList = new ArrayList<>();
    }

    public static class GreenInfo {
        public MapLocation back;
        public MapLocation center;
        public MapLocation front;
    }

    /** The corners of a hole's map image. */
    public static class MapImageInfo {
        public MapLocation leftTop;
        public MapLocation rightTop;
        public MapLocation leftBottom;
        public MapLocation rightBottom;
    }
}
