/*
 * Tracks which hole of a round the player is on by testing positions against hole outlines on a
 * background thread. setLocation hands positions to run() through the lock. The thread sleeps on
 * the lock until a position is pending, takes it, and calls findHoleIndex, which scans holeList in
 * order and returns the index of the first hole whose perimeter polygon contains the point. A
 * found index replaces playingHoleIndex; a miss keeps the current one, so a hole set through
 * setCurrHoleIndex survives positions outside every outline. findNowHoleWithOutLine runs the same
 * search for the last position on the caller's thread and reports on the main thread. Positions
 * are processed only after start(), and interrupting the thread ends it.
 */
package com.calvoto.fyardage.util;

import android.os.Handler;
import android.os.Looper;

import com.calvoto.fyardage.model.MapLocation;
import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.provider.NormevelProvider;

import java.util.ArrayList;
import java.util.List;

import me.ixvito.geok.LatLng;
import me.ixvito.geok.geometry.Polygon;

/**
 * Finds the hole of a round that is being played from the player's positions: a position inside
 * a hole's outline (perimeter) makes that hole the playing one. The thread takes each new
 * position in turn; a hole fixed by hand (setCurrHoleIndex) stays until a position lies in
 * another hole.
 */
public class AutoHoleFinder extends Thread {
    public interface FindHoleCallback {
        void callback(Integer index);
    }

    private final NormevelProvider provider;
    private final List<RecordHole> holeList;
    /**
     * Callbacks from findNowHoleWithOutLine are posted here, so they run on the main thread
     * whichever thread made the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private MapLocation location = null;
    /**
     * location keeps the latest position for findNowHoleWithOutLine. pendingLocation holds only
     * the position not yet processed and is cleared when taken, so positions set faster than the
     * thread runs collapse into the newest one.
     */
    private MapLocation pendingLocation = null;
    /**
     * Volatile because the worker thread writes it while other threads read it through
     * getPlayingHoleIndex; it is null until a hole is found or set.
     */
    private volatile Integer playingHoleIndex = null;

    public AutoHoleFinder(NormevelProvider provider, ArrayList<RecordHole> holeList) {
        this.provider = provider;
        // A null list becomes empty, so every search then returns null.
        this.holeList = holeList != null ? holeList : new ArrayList<RecordHole>();
    }

    public Integer getPlayingHoleIndex() {
        return playingHoleIndex;
    }

    /**
     * A hole chosen by hand stays until the worker finds the player inside some hole's outline.
     */
    public void setCurrHoleIndex(int index) {
        playingHoleIndex = index;
    }

    public void setLocation(MapLocation location) {
        synchronized (lock) {
            this.location = location;
            pendingLocation = location;
            // Wakes the worker if it is waiting in run().
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        try {
            while (!isInterrupted()) {
                MapLocation next;
                synchronized (lock) {
                    // The loop goes back to waiting if it wakes with nothing pending.
                    while (pendingLocation == null) {
                        lock.wait();
                    }
                    next = pendingLocation;
                    // Cleared under the lock so each position is handled once. The search runs
                    // outside the lock, so setLocation is not held up by it.
                    pendingLocation = null;
                }
                Integer index = findHoleIndex(next);
                // A position outside every outline leaves the playing hole unchanged.
                if (index != null) {
                    playingHoleIndex = index;
                }
            }
        } catch (InterruptedException e) {
        }
    }

    /** Tells the callback (on the main thread) the hole whose outline holds the last position, or null. */
    public void findNowHoleWithOutLine(final FindHoleCallback callback) {
        final Integer index = findHoleIndex(location);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.callback(index);
            }
        });
    }

    private Integer findHoleIndex(MapLocation location) {
        // With no position, no provider or no raw course data there is no answer.
        if (location == null || provider == null || provider.getRawInfo() == null) {
            return null;
        }
        LatLng point = new LatLng(location.lat, location.lon);
        for (int i = 0; i < holeList.size(); i++) {
            RecordHole hole = holeList.get(i);
            NormevelInfo.HoleInfo holeInfo = provider.getHoleInfo(hole.getRecordCourse().getGolfCourseSeq(), hole.getHoleNo());
            // Skips holes without data or with fewer than three corners, since those cannot
            // enclose an area.
            if (holeInfo == null || holeInfo.perimeterList.size() < 3) {
                continue;
            }
            List<LatLng> outline = new ArrayList<>();
            for (MapLocation corner : holeInfo.perimeterList) {
                outline.add(new LatLng(corner.lat, corner.lon));
            }
            if (new Polygon(outline, new ArrayList<List<LatLng>>()).contains(point)) {
                // Returns the 0-based list index, not the hole number; where outlines overlap, the
                // earlier hole wins.
                return i;
            }
        }
        return null;
    }
}
