// Stand-in for Google Analytics' GoogleAnalytics (no registry serves it): it makes trackers that
// log their hits instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public void setLocalDispatchPeriod(int segundos) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
