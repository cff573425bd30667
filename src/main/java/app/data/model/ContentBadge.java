/*
 * Defines three content badges; all() returns a new array each call.
 */
package app.data.model;

public enum ContentBadge {
    FREE,
    PAID,
    WHATSNEW;

    /**
     * The array lists FREE, PAID and WHATSNEW in declaration order.
     */
    public static final ContentBadge[] all() {
        return new ContentBadge[]{FREE, PAID, WHATSNEW};
    }
}
