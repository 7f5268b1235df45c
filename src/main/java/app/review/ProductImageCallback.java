package app.review;

/**
 * A screen that shows a product's photos in the image pager (ImagePagerAdapter, type 0); a tap on
 * a photo opens the gallery through ImageClickListener kind 0.
 */
public interface ProductImageCallback {
}
