/*
 * Callback contract for reacting when a single BiologyAnimal is chosen.
 */
package app.ui.category;

import com.brivovik.dat.models.biology.BiologyAnimal;

public interface OnAnimalSelectedListener {
    void onAnimalClick(BiologyAnimal action);
}
