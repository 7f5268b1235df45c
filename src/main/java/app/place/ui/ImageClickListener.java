/*
 * Callback with one method that receives a single int value.
 */
package app.place.ui;

public interface ImageClickListener {
    void onValueSelected(int value);
}
