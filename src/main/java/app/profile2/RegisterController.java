/*
 * Callback a registration screen calls to advance the flow.
 */
package app.profile2;

public interface RegisterController {
    void goNext();
}
