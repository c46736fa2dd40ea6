/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts, not served): a view
 * that draws the slices of its data as a ring, with the members the older version's main screen
 * sets; labels go on the slices and the description under the ring.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws each entry as a wedge of a ring with its label at mid-radius, then paints the hole over
 * the centre; unlike MPAndroidChart's PieChart, it never draws the legend, slice values or a
 * raised slice, and it ignores the percent-value and rotation settings.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private int holeColor = 0xffffffff;
    private float holeRadiusPercent = 50f;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    /** Selects no slice when given null; slices are never drawn raised here. */
    public void highlightValues(Object[] highlights) {
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    /** null writes no description. */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        this.entryLabelTextSize = sizeDp;
    }

    public Legend getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        float size = Math.min(getWidth(), getHeight());
        if (sum <= 0f || size <= 0f) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        RectF ring = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f,
                (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float angle = 270f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(entryLabelTextSize * density);
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = 360f * entry.getValue() / sum;
            paint.setColor(set.getColor(i));
            // The slice gap is used here as degrees of arc, whereas the library's setSliceSpace
            // takes dp.
            canvas.drawArc(ring, angle + set.getSliceSpace() / 2f, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
            if (drawEntryLabels && entry.getLabel() != null && sweep > 0f) {
                double middle = Math.toRadians(angle + sweep / 2f);
                float radius = size / 2f * (1f + holeRadiusPercent / 100f) / 2f;
                paint.setColor(data.getValueTextColor());
                canvas.drawText(entry.getLabel(), ring.centerX() + (float) (radius * Math.cos(middle)),
                        ring.centerY() + (float) (radius * Math.sin(middle)), paint);
            }
            angle += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(ring.centerX(), ring.centerY(), size / 2f * holeRadiusPercent / 100f, paint);
        if (description != null && !description.getText().isEmpty()) {
            paint.setColor(0xff000000);
            // The library draws the description at the bottom-right corner by default; here it is
            // centred under the ring.
            canvas.drawText(description.getText(), ring.centerX(), ring.bottom - paint.descent(), paint);
        }
    }
}
