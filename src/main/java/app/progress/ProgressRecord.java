package app.progress;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of a progress list: the day, its value (a weight, or calories) and the text shown for it.
 */
public final class ProgressRecord {
    private final Date recordDate;
    private float value;
    private String displayText;

    public ProgressRecord(Date recordDate, float value, String displayText) {
        Intrinsics.checkNotNullParameter(recordDate, "recordDate");
        this.recordDate = recordDate;
        this.value = value;
        this.displayText = displayText;
    }

    public final Date getRecordDate() {
        return this.recordDate;
    }

    public final float getValue() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public final String getDisplayText() {
        return this.displayText;
    }

    public final void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
