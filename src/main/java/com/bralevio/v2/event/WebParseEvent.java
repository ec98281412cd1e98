package com.bralevio.v2.event;

/**
 * What a sniffing web view saw: a media address (DEFAULT), an official parse result, the page
 * starting or ending, or the sniffing time running out.
 */
public class WebParseEvent {
    public enum Type {DEFAULT, OFFICIAL_PARSE, PAGE_START, PAGE_END, TIME_OUT}

    public final Type type;
    /**
     * The URL String for DEFAULT, PAGE_START and PAGE_END; null for TIME_OUT.
     */
    public final Object payload;

    public WebParseEvent(Type type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
