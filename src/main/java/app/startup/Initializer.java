/*
 * A startup component contract: getDependencies lists the classes built first, then create builds
 * this one.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer {
    Object create(Context context);

    List getDependencies();
}
