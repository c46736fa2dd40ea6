/*
 * One page of the hole-map pager. It finds its OverlayDistanceView child by id and forwards
 * location, green position and unit changes to it. setDelegate ties the page to a pager position.
 * It loads that hole's course data through the delegate's provider and asks the delegate to
 * refresh its distance. The page also listens to the pager and asks the delegate for another
 * refresh when its own position becomes the selected page. Adding a shot goes through the overlay,
 * and the result is shown as a toast.
 */
package com.calvoto.fyardage.view.normevel.subview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.model.MapLocation;
import com.calvoto.fyardage.model.UnitDistance;
import com.calvoto.fyardage.ormlite.tables.RecordHole;
import com.calvoto.fyardage.ormlite.tables.RecordShotHistory;
import com.calvoto.fyardage.provider.NormevelProvider;
import com.calvoto.fyardage.view.normevel.util.MapCropTransformation;

/**
 * One page of the round map pager: the map of the hole at its position, drawn by its
 * OverlayDistanceView (distanceView) from the delegate's course map and record.
 */
public class NormevelView extends FrameLayout implements ViewPager.OnPageChangeListener {
    public interface NormevelViewDelegate {
        NormevelProvider getNormevelProvider();

        RecordHole getRecordHole(int index);

        MapCropTransformation getMapCropTransforma();

        MapCropTransformation getMapCropTransforma(Rect rect);

        ViewPager getViewPager();

        void updateDistance(NormevelView normevelView);
    }

    /**
     * Stays -1 until setDelegate runs, so onPageSelected cannot match any page before that.
     */
    private int position = -1;
    private NormevelViewDelegate delegate;

    public NormevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child is looked up again on every call, so each method here needs the layout to contain
     * a view with this id.
     */
    private OverlayDistanceView getDistanceView() {
        return (OverlayDistanceView) findViewById(R.id.distanceView);
    }

    /**
     * The position and delegate are stored first because updateDistance at the end receives this
     * page and may read them.
     */
    public void setDelegate(int position, NormevelViewDelegate delegate) {
        this.position = position;
        this.delegate = delegate;
        RecordHole hole = delegate.getRecordHole(position);
        NormevelProvider provider = delegate.getNormevelProvider();
        // The hole data is looked up by the record course's golf course id and the hole number,
        // then handed to the overlay together with the record hole that holds its shots.
        getDistanceView().setHole(provider.getHoleInfo(hole.getRecordCourse().getGolfCourseSeq(), hole.getHoleNo()), hole);
        delegate.updateDistance(this);
    }

    public void updateLocation(MapLocation location) {
        getDistanceView().updateLocation(location);
    }

    public void updateDistanceToGreenIndex(int distanceToGreenIndex) {
        getDistanceView().updateDistanceToGreenIndex(distanceToGreenIndex);
    }

    public void updateDistanceUnit(UnitDistance unitDistance) {
        getDistanceView().updateDistanceUnit(unitDistance);
    }

    /** Adds the player's position as this hole's next shot and tells the result. */
    public void onClickAddShot() {
        RecordShotHistory.ShotHistoryAddResult result = getDistanceView().addNewLastShot();
        int message;
        // ERROR and any other result fall to the default message.
        switch (result) {
            case SUCCESS:
                message = R.string.toast_shot_history_tracked;
                break;
            case ERROR_UP_TO_20:
                message = R.string.shothistory_over_20_meesage;
                break;
            case ERROR_OUT_OF_BOUNDS:
                message = R.string.toast_msg_addshot_without_bounds_fail;
                break;
            default:
                message = R.string.marker_click_without_gps;
                break;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager sends this call to every registered page, so only the page at the selected
        // position asks for a refresh.
        if (position == this.position && delegate != null) {
            delegate.updateDistance(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
