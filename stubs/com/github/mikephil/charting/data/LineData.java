// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (MPAndroidChart is not
// served on Maven Central): the lines one LineChart shows. Only what the app calls.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Turns the value labels of every line on or off. */
    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }
}
