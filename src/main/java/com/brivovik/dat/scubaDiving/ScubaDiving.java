/*
 * A fragment that inflates the scuba_diving layout and sends one analytics event whenever its view
 * is created. Its helper wraps each match of the prefix "aqu" plus word characters in a HyperLink
 * span. Those spans use mainActivity, so the helper relies on onCreateView having run.
 */
package com.brivovik.dat.scubaDiving;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.brivovik.dat.main.MyApplication;
import com.brivovik.dat.MainActivity;
import com.brivovik.dat.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScubaDiving extends Fragment{

    private Toolbar toolbar;
    private TextView titleToolbar;
    private MyApplication app;
    private MainActivity mainActivity;

    public ScubaDiving(){}

    public static ScubaDiving getInstance(){
        ScubaDiving fragment = new ScubaDiving();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.scuba_diving, container, false);

        // The casts require a MainActivity host whose application is MyApplication; any other host
        // throws ClassCastException.
        mainActivity = (MainActivity)getActivity();
        app = (MyApplication)mainActivity.getApplication();

        // Sent on every onCreateView, so a view recreated from the back stack reports again.
        app.getTrackerGoogleAnalytics()
                .send(new HitBuilders.EventBuilder()
                .setCategory("App")
                .setAction("Scuba Diving 4.0")
                .build());

        return rootView;
    }

    private SpannableString detectaTextHyperLink(String descripcio){

        ArrayList<int[]> linkSpans = getSpans(descripcio,"aqu");
        SpannableString commentsContent = new SpannableString(descripcio);
        for (int i = 0; i < linkSpans.size(); i++) {
            int[] span = linkSpans.get(i);
            int hashTagStart = span[0];
            int hashTagEnd = span[1];
            commentsContent.setSpan(new HyperLink(mainActivity), hashTagStart, hashTagEnd, 0);
        }
        return commentsContent;
    }

    public ArrayList<int[]> getSpans(String body, String prefix) {
        ArrayList<int[]> spans = new ArrayList<int[]>();

        // The prefix enters the regex unescaped, and \w matches only ASCII letters, digits and
        // underscore; in "ver aquello." the match is [4, 11).
        Pattern pattern = Pattern.compile(prefix + "\\w+");
        Matcher matcher = pattern.matcher(body);

        // Check all occurrences
        while (matcher.find()) {
            // Pairs are a start and an exclusive end, ready for setSpan; matches never overlap,
            // and no match gives an empty list.
            int[] currentSpan = new int[2];
            currentSpan[0] = matcher.start();
            currentSpan[1] = matcher.end();
            spans.add(currentSpan);
        }

        return spans;
    }
}
