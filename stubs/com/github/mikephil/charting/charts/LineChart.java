// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (MPAndroidChart is
// not served on Maven Central): a view that holds its LineData and draws each line, with its
// circles and value labels, scaled to fit the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null data draws nothing here, where MPAndroidChart's charts draw their no-data text
        // instead.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return; // no entries
        }
        // Unlike the library's LineChart, no axes, grid, legend or description are drawn, and
        // touch and zoom do nothing; the entries just fill the padded area.
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight(), height = getHeight() - top - getPaddingBottom();
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        for (LineDataSet set : data.getDataSets()) {
            float prevX = 0f, prevY = 0f;
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - minX) / spanX * width;
                float y = top + height - (e.getY() - minY) / spanY * height;
                if (!first) {
                    paint.setColor(set.getColor());
                    paint.setStrokeWidth(set.getLineWidth());
                    canvas.drawLine(prevX, prevY, x, y, paint);
                }
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
                    canvas.drawText(String.valueOf(e.getY()), x, y - set.getCircleRadius() - 2f, paint);
                }
                prevX = x;
                prevY = y;
                first = false;
            }
        }
    }
}
