/*
 * Callback that receives the adapter position of a clicked row.
 */
package app.productfilter;

public interface OnPositionClickListener {
    void onPositionClick(int i);
}
