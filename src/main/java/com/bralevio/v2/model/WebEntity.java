/*
 * Serializable message carrying a source, an event name and a string payload, reachable both as
 * public fields and through plain getters and setters.
 */
package com.bralevio.v2.model;

import java.io.Serializable;

public class WebEntity implements Serializable {

    public String source;
    public String event;
    public String data;

    /**
     * String constants for the event field; event itself is a plain String, so values outside this
     * set can still be stored.
     */
    public interface WebEvent {
        String EVENT_SITE_CONFIG = "site_config";
        String EVENT_SITE_INPUT = "site_input";
        String EVENT_SITE_REFRESH = "site_refresh";
        String EVENT_SEARCH = "search";
        String EVENT_DOWNLOAD = "download";
        String EVENT_UPDATE = "update";
    }

    public String getData() {
        return data;
    }

    public String getEvent() {
        return event;
    }

    public String getSource() {
        return source;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
