/*
 * Draws one hole on a Canvas. The hole's perimeter, tees and green centres are scaled to fill the
 * view, then the green centres, stored shots, the player and the distance to the chosen green
 * position are drawn over that outline. setHole supplies the course geometry and the record hole.
 * updateLocation, updateDistanceToGreenIndex and updateDistanceUnit each change one input, then
 * recompute the distance and redraw. updateLocation also tests whether the player stands inside
 * the perimeter and reports each change of that state. addNewLastShot and showShotHistoryDialog
 * work on the record hole's shot list.
 */
package com.calvoto.fyardage.view.normevel.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.model.MapLocation;
import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordShotHistory;

import java.util.ArrayList;
import java.util.List;

import me.ixvito.geok.LatLng;
import me.ixvito.geok.geometry.Polygon;

/**
 * One hole of the round map drawn with Canvas: the hole's outline, its greens, the shots of the
 * hole's shot history and the player's position, with the distance from the player to the green
 * (front, center or back) in the chosen unit. Adds the player's position as the hole's next shot.
 */
public class OverlayDistanceView extends View {
    /**
     * Called on the first location and then only when the inside/outside state changes.
     */
    public interface OnHoleInListener {
        void onHoleInChanged(boolean playerIn);
    }

    /**
     * A hole holds at most this many shots, so the 21st add is refused.
     */
    public static final int MAX_SHOT_COUNT = 20;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private NormevelInfo.HoleInfo holeInfo;
    private RecordHole recordHole;
    private MapLocation location;
    /**
     * Starts at index 1 of the green positions, until it is changed.
     */
    private int distanceToGreenIndex = 1;
    private UnitDistance distanceUnit = UnitDistance.Meter;
    /**
     * When false, onDraw leaves out the line from the player to the green.
     */
    private boolean normevelIp = true;
    /**
     * Null until the first location arrives, so the first update always reaches the listener.
     */
    private Boolean playerIn = null;
    private OnHoleInListener onHoleInListener;

    public OverlayDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
        outlinePaint.setColor(Color.rgb(46, 125, 50));
        greenPaint.setColor(Color.rgb(102, 187, 106));
        shotPaint.setColor(Color.rgb(255, 160, 0));
        playerPaint.setColor(Color.rgb(30, 136, 229));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(40f);
    }

    public void setHole(NormevelInfo.HoleInfo holeInfo, RecordHole recordHole) {
        this.holeInfo = holeInfo;
        this.recordHole = recordHole;
        invalidate();
    }

    public void setNormevelIp(boolean normevelIp) {
        this.normevelIp = normevelIp;
        invalidate();
    }

    public void setOnHoleInListener(OnHoleInListener listener) {
        this.onHoleInListener = listener;
    }

    public void updateLocation(MapLocation location) {
        this.location = location;
        boolean in = isInHole(location);
        // The listener is told before playerIn is updated, so the comparison uses the previous
        // state.
        if (onHoleInListener != null && (playerIn == null || playerIn != in)) {
            onHoleInListener.onHoleInChanged(in);
        }
        // Stored even with no listener, so a listener added later is told only about later
        // changes.
        playerIn = in;
        showDistance();
    }

    public void updateDistanceToGreenIndex(int distanceToGreenIndex) {
        this.distanceToGreenIndex = distanceToGreenIndex;
        showDistance();
    }

    public void updateDistanceUnit(UnitDistance distanceUnit) {
        this.distanceUnit = distanceUnit;
        showDistance();
    }

    /** Draws the view again; the distance it shows is its description too (as a screen reader reads it). */
    private void showDistance() {
        int distance = getDistanceToGreen();
        // With no distance (-1) the description is cleared rather than set to a negative number.
        setContentDescription(distance >= 0 ? distance + " " + distanceUnit.getTtsText(getContext()) : null);
        invalidate();
    }

    private boolean isInHole(MapLocation location) {
        // Fewer than three corners cannot enclose an area, so the player counts as outside.
        if (location == null || holeInfo == null || holeInfo.perimeterList.size() < 3) {
            return false;
        }
        List<LatLng> outline = new ArrayList<>();
        for (MapLocation corner : holeInfo.perimeterList) {
            outline.add(new LatLng(corner.lat, corner.lon));
        }
        // The polygon is built with an empty list of holes, so only the outer perimeter decides
        // containment.
        return new Polygon(outline, new ArrayList<List<LatLng>>()).contains(new LatLng(location.lat, location.lon));
    }

    /** The distance from the player to the chosen green position in the chosen unit, or -1. */
    public int getDistanceToGreen() {
        if (location == null || holeInfo == null || holeInfo.greenLocationList.isEmpty()) {
            return -1;
        }
        // Only the first green is used, and the index chooses which of its positions is measured.
        MapLocation green = NormevelInfo.getGreenIpLocation(distanceToGreenIndex, holeInfo.greenLocationList.get(0));
        if (green == null) {
            return -1;
        }
        double meters = green.distnaceTo(location);
        // The cast truncates toward zero, so 123.9 meters shows as 123.
        return (int) (distanceUnit == UnitDistance.Yard ? UnitDistance.meterToYard(meters) : meters);
    }

    /** Stores the player's position as the hole's next shot: at most 20 shots, only inside the hole. */
    public RecordShotHistory.ShotHistoryAddResult addNewLastShot() {
        // Missing hole or position is checked first, then bounds, then the shot count, and each
        // check has its own result.
        if (recordHole == null || location == null) {
            return RecordShotHistory.ShotHistoryAddResult.ERROR;
        }
        if (!isInHole(location)) {
            return RecordShotHistory.ShotHistoryAddResult.ERROR_OUT_OF_BOUNDS;
        }
        if (recordHole.getShotHistoryList().size() >= MAX_SHOT_COUNT) {
            return RecordShotHistory.ShotHistoryAddResult.ERROR_UP_TO_20;
        }
        try {
            RecordShotHistory shot = new RecordShotHistory();
            shot.setRecordHole(recordHole);
            // Shot numbers run from 1 in list order, so a hole with 3 shots gets shot 4.
            shot.setShotNo(recordHole.getShotHistoryList().size() + 1);
            // X holds the longitude and Y the latitude, as onDraw and showShotHistoryDialog read
            // them back.
            shot.setLocationX(location.lon);
            shot.setLocationY(location.lat);
            recordHole.getShotHistoryList().add(shot);
        } catch (Exception e) {
            return RecordShotHistory.ShotHistoryAddResult.ERROR;
        }
        invalidate();
        return RecordShotHistory.ShotHistoryAddResult.SUCCESS;
    }

    /** Lists the hole's shots with the distance of each to the next one. */
    public void showShotHistoryDialog() {
        if (recordHole == null) {
            return;
        }
        // Rows are built from a copy of the shot list.
        List<RecordShotHistory> shots = new ArrayList<>(recordHole.getShotHistoryList());
        String[] rows = new String[shots.size()];
        for (int i = 0; i < shots.size(); i++) {
            RecordShotHistory shot = shots.get(i);
            String row = getContext().getString(R.string.shot) + " " + shot.getShotNo();
            // The last shot has no next shot, so its row shows only its number.
            if (i + 1 < shots.size()) {
                RecordShotHistory next = shots.get(i + 1);
                // Element 0 of the returned array is used as the distance in meters.
                double meters = MapLocation.distnaceTo(shot.getLocationY(), shot.getLocationX(), next.getLocationY(), next.getLocationX())[0];
                int distance = (int) (distanceUnit == UnitDistance.Yard ? UnitDistance.meterToYard(meters) : meters);
                row += "  " + distance + " " + distanceUnit.getTtsText(getContext());
            }
            rows[i] = row;
        }
        new AlertDialog.Builder(getContext()).setItems(rows, null).setPositiveButton(R.string.popup_confirm, null).show();
    }

    /** Maps a position into the view: the hole's outline (or its greens and tees) fills the view. */
    private PointF toPoint(MapLocation l, double[] bounds) {
        // The 40-pixel margin keeps markers at the edge of the bounds from being clipped.
        float pad = 40f;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        // The span is kept above 1e-9 so that points sharing one latitude or longitude do not
        // divide by zero.
        double latSpan = Math.max(bounds[2] - bounds[0], 1e-9);
        double lonSpan = Math.max(bounds[3] - bounds[1], 1e-9);
        // Latitude is flipped so north is at the top, so with bounds lat 10..11 a point at lat 11
        // gets y = pad.
        return new PointF(pad + (float) ((l.lon - bounds[1]) / lonSpan * w), pad + (float) ((bounds[2] - l.lat) / latSpan * h));
    }

    private double[] getBounds() {
        // The bounds cover the perimeter, tees and green centres, so a hole with no perimeter
        // still gets bounds.
        List<MapLocation> all = new ArrayList<>(holeInfo.perimeterList);
        all.addAll(holeInfo.teeLocationList);
        for (NormevelInfo.GreenInfo green : holeInfo.greenLocationList) {
            if (green.center != null) all.add(green.center);
        }
        if (all.isEmpty()) {
            return null;
        }
        // Holds minLat, minLon, maxLat and maxLon, which is the order toPoint reads.
        double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (MapLocation l : all) {
            b[0] = Math.min(b[0], l.lat);
            b[1] = Math.min(b[1], l.lon);
            b[2] = Math.max(b[2], l.lat);
            b[3] = Math.max(b[3], l.lon);
        }
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (holeInfo == null) {
            return;
        }
        double[] bounds = getBounds();
        // With no points at all there is no scale, so nothing is drawn.
        if (bounds == null) {
            return;
        }
        List<MapLocation> outline = holeInfo.perimeterList;
        for (int i = 0; i < outline.size(); i++) {
            PointF a = toPoint(outline.get(i), bounds);
            // The modulo joins the last corner back to the first and closes the outline.
            PointF b = toPoint(outline.get((i + 1) % outline.size()), bounds);
            canvas.drawLine(a.x, a.y, b.x, b.y, outlinePaint);
        }
        for (NormevelInfo.GreenInfo green : holeInfo.greenLocationList) {
            if (green.center != null) {
                PointF p = toPoint(green.center, bounds);
                canvas.drawCircle(p.x, p.y, 24f, greenPaint);
            }
        }
        if (recordHole != null && recordHole.getShotHistoryList() != null) {
            for (RecordShotHistory shot : recordHole.getShotHistoryList()) {
                PointF p = toPoint(new MapLocation(shot.getLocationY(), shot.getLocationX()), bounds);
                canvas.drawCircle(p.x, p.y, 12f, shotPaint);
            }
        }
        if (location != null) {
            PointF p = toPoint(location, bounds);
            canvas.drawCircle(p.x, p.y, 16f, playerPaint);
            int distance = getDistanceToGreen();
            // The line goes to the first green's centre and needs a distance, so it is not drawn
            // until a location and a green exist.
            if (normevelIp && distance >= 0 && !holeInfo.greenLocationList.isEmpty() && holeInfo.greenLocationList.get(0).center != null) {
                PointF g = toPoint(holeInfo.greenLocationList.get(0).center, bounds);
                canvas.drawLine(p.x, p.y, g.x, g.y, playerPaint);
            }
            if (distance >= 0) {
                // The text sits at a fixed spot in the top-left corner rather than next to the
                // player.
                canvas.drawText(distance + " " + distanceUnit.getTtsText(getContext()), 40f, 60f, textPaint);
            }
        }
    }
}
