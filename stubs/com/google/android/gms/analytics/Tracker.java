/*
 * Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics): keeps the screen name
 * that is set and the hits that are sent, each with the screen it was sent from.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
