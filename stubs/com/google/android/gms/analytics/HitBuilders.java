// Stand-in for Google Analytics' HitBuilders: an event hit is the map of its fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> campos = new LinkedHashMap<String, String>();

        public EventBuilder(String category, String action) {
            campos.put("category", category);
            campos.put("action", action);
        }

        public EventBuilder setLabel(String label) {
            campos.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<String, String>(campos);
        }
    }
}
