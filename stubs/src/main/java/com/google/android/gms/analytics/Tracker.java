// Stand-in for Google Analytics v4's Tracker (play-services-analytics). Nothing is sent anywhere:
// each hit is kept in memory (and logged), in the order it was sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        synchronized (hits) {
            hits.add(hit);
        }
        Log.d("Analytics", "hit " + hit);
    }
}
