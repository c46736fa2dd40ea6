package com.calvoto.fyardage.model;

import android.location.Location;

/**
 * A point on the map in degrees, with distances to other points and the box around it.
 */
public class MapLocation {
    private static final double EARTH_RADIUS_KM = 6371.01;

    public double lat;
    public double lon;

    public MapLocation(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public MapLocation(Location location) {
        setLocation(location);
    }

    public void setLocation(Location location) {
        lat = location.getLatitude();
        lon = location.getLongitude();
    }

    /** Distance in metres: [0] as Location.distanceBetween gives it. */
    public static float[] distnaceTo(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[3];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results;
    }

    /** Distance in metres to the point. */
    public float distnaceTo(double lat, double lon) {
        return distnaceTo(this.lat, this.lon, lat, lon)[0];
    }

    public float distnaceTo(MapLocation location) {
        return distnaceTo(location.lat, location.lon);
    }

    /** The south-west and north-east corners of the box that holds every point within distanceKm. */
    public MapLocation[] boundingCoordinates(double distanceKm) {
        double radLat = Math.toRadians(lat);
        double radDist = distanceKm / EARTH_RADIUS_KM;
        double minLat = radLat - radDist;
        double maxLat = radLat + radDist;
        double minLon;
        double maxLon;
        if (minLat > -Math.PI / 2 && maxLat < Math.PI / 2) {
            double deltaLon = Math.asin(Math.sin(radDist) / Math.cos(radLat));
            minLon = Math.toRadians(lon) - deltaLon;
            maxLon = Math.toRadians(lon) + deltaLon;
        } else {
            minLat = Math.max(minLat, -Math.PI / 2);
            maxLat = Math.min(maxLat, Math.PI / 2);
            minLon = -Math.PI;
            maxLon = Math.PI;
        }
        return new MapLocation[]{
                new MapLocation(Math.toDegrees(minLat), Math.toDegrees(minLon)),
                new MapLocation(Math.toDegrees(maxLat), Math.toDegrees(maxLon))};
    }
}
