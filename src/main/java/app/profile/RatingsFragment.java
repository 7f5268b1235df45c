package app.profile;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivovik.dat.models.user.AnyUser;

import java.util.Locale;

/**
 * The RATINGS tab of the marketplace profile (ProfilePagerAdapter): shows the "INTENT_USER"
 * user's rating average and the number of ratings it comes from.
 */
public final class RatingsFragment extends Fragment {
    public AnyUser user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            user = args.getParcelable("INTENT_USER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        if (user != null) {
            text.setText(String.format(Locale.getDefault(), "\u2605 %.1f (%d)",
                    user.getRatingsAverage(), user.getRatings()));
        }
        return text;
    }
}
