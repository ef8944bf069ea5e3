package com.mivilin.viewrecoveredmessages.constant;

/**
 * One stored message: its text and the time shown beside it.
 */
public class MessageModel {
    public String msg;
    public String time;

    /**
     * Stores both strings as given, null included, with no checks.
     */
    public MessageModel(String msg, String time) {
        this.msg = msg;
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }
}
