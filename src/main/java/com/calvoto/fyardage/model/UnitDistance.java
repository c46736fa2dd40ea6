package com.calvoto.fyardage.model;

import android.content.Context;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.util.CustomSpinnerAdapter;

/**
 * The unit distances are shown in, with the conversions between metres, yards and miles.
 */
public enum UnitDistance implements CustomSpinnerAdapter.SpinnerItem {
    Meter,
    Yard;

    private static final double METERS_PER_YARD = 0.9144;
    private static final double METERS_PER_MILE = 1609.344;

    public static double meterToYard(double meter) {
        return meter / METERS_PER_YARD;
    }

    public static double yardToMeter(int yard) {
        return yard * METERS_PER_YARD;
    }

    public static double meterToMile(double meter) {
        return meter / METERS_PER_MILE;
    }

    public static double mileToMeter(double mile) {
        return mile * METERS_PER_MILE;
    }

    /** The unit's name as spoken by the voice guide. */
    public String getTtsText(Context context) {
        return context.getString(this == Meter ? R.string.tts_unit_meter : R.string.tts_unit_yard);
    }

    @Override
    public String getSpinnerItemName() {
        return name();
    }
}
