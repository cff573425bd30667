/*
 * Holds the data of one immutable profile row. The second constructor fills in defaults for the
 * arguments whose mask bits are set, then delegates to the first. iconRes defaults to 0, and
 * title, value, property and click default to null.
 */
package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One row of the profile list. type: 0 avatar header, 1 row, 2 section header, 3 switch. click
 * takes the row's position.
 */
public final class ProfileRow {
    public final int type;
    public final String title;
    public final String value;
    public final int iconRes;
    public final ProfileProperty property;
    /**
     * It may be null when the row was built with mask bit 32 set.
     */
    public final Function1<Integer, Unit> click;

    public ProfileRow(int type, String title, String value, int iconRes, ProfileProperty property,
            Function1<Integer, Unit> click) {
        this.type = type;
        this.title = title;
        this.value = value;
        this.iconRes = iconRes;
        this.property = property;
        this.click = click;
    }

    // Default-argument bridge: bits 2, 4, 8, 16 and 32 of mask leave out title, value, icon,
    // property and click.
    public ProfileRow(int type, String title, String value, int iconRes, ProfileProperty property,
            Function1 click, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so type is always taken as passed. For example, mask 6 (2 plus 4)
        // nulls title and value and keeps iconRes, property and click.
        this(type, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : value,
                (mask & 8) != 0 ? 0 : iconRes, (mask & 16) != 0 ? null : property,
                (mask & 32) != 0 ? null : click);
    }

    public final int getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final ProfileProperty getProperty() {
        return property;
    }

    public final Function1<Integer, Unit> getClick() {
        return click;
    }
}
