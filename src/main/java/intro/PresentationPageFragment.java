/*
 * Builds one intro page from its position. newInstance stores the position in the fragment's
 * arguments, and onCreateView reads it back to pick the image, title and text at the same index of
 * three parallel arrays.
 */
package intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.R;

/** One page of the intro pager: a picture, a title and a text, chosen by the page's position. */
public final class PresentationPageFragment extends Fragment {

    /**
     * Must equal the length of IMAGES, TITLES and TEXTS; a larger count would index past the
     * arrays.
     */
    static final int PAGE_COUNT = 3;

    private static final String ARG_POSITION = "INTRO_PAGE_POSITION";

    private static final int[] IMAGES = {
            R.drawable.start_intro_page_1, R.drawable.start_intro_page_2, R.drawable.start_intro_page_3};
    private static final int[] TITLES = {
            R.string.start_intro_title_1, R.string.start_intro_title_2, R.string.start_intro_title_3};
    private static final int[] TEXTS = {
            R.string.start_intro_text_1, R.string.start_intro_text_2, R.string.start_intro_text_3};

    static PresentationPageFragment newInstance(int position) {
        PresentationPageFragment fragment = new PresentationPageFragment();
        Bundle args = new Bundle();
        // Arguments are restored with the fragment after recreation, unlike a constructor
        // parameter, so the page keeps its position.
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.start_presentation_page, container, false);
        // requireArguments throws if the fragment was made without newInstance. Position 2 shows
        // the third picture, title and text.
        int position = requireArguments().getInt(ARG_POSITION);
        ((ImageView) view.findViewById(R.id.start_intro_image)).setImageResource(IMAGES[position]);
        ((TextView) view.findViewById(R.id.start_intro_title)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.start_intro_text)).setText(TEXTS[position]);
        return view;
    }
}
