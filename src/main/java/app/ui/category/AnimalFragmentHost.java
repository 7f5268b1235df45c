package app.ui.category;

/**
 * A screen that shows an animal's photos in the image pager (review/ImagePagerAdapter, type 2);
 * a tap on a photo is forwarded to it by review/ImageClickListener.
 */
public interface AnimalFragmentHost {
}
