/*
 * Single-method callback that receives a selected Product.
 */
package app.review;

import com.brivovik.dat.models.market.Product;

public interface ProductCallback {
    void onProductSelected(Product product);
}
