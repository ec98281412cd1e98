package com.lib.net;

/**
 * A request that is sent by execute.
 */
public interface NSRequest {

    /**
     * Returns an NSRequest, so a call can chain after sending.
     */
    NSRequest execute();

    enum RequestMethod {
        GET, POST, POST_JSON, POST_TEXT
    }
}
