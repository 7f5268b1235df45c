/*
 * Three app lifecycle states that the chat connection reacts to.
 */
package app.home;

/** Where the app is, as the chat connection follows it: visible, in the background, or not started. */
public enum ConnectionState {
    SHOWING,
    BACKGROUND,
    KILLED
}
