// Stand-in for the Google Analytics SDK: builds hits as maps of Measurement Protocol fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /** "&t" = "screenview". */
    public static class ScreenViewBuilder {

        private final Map<String, String> fields = new HashMap<String, String>();

        public ScreenViewBuilder() {
            fields.put("&t", "screenview");
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    /** "&t" = "event", with "&ec" category, "&ea" action and "&el" label. */
    public static class EventBuilder {

        private final Map<String, String> fields = new HashMap<String, String>();

        public EventBuilder(String category, String action) {
            fields.put("&t", "event");
            fields.put("&ec", category);
            fields.put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            fields.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    /** "&t" = "exception", with "&exd" description and "&exf" "1" when fatal, else "0". */
    public static class ExceptionBuilder {

        private final Map<String, String> fields = new HashMap<String, String>();

        public ExceptionBuilder() {
            fields.put("&t", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            fields.put("&exd", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            fields.put("&exf", fatal ? "1" : "0");
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }
}
