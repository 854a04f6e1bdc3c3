/*
 * Result of a response holding a success flag and an untyped message. The no-argument constructor
 * marks success and leaves message null, so receivers must null-check and cast it.
 */
package com.peldavia.dbdesigner.events.responses;

public class BaseResponseEvent {

    public BaseResponseEvent() {
        this.success = true;
    }

    public BaseResponseEvent(boolean success, Object message) {
        this.success = success;
        this.message = message;
    }

    private boolean success;
    private Object message;

    public boolean isSuccess() {
        return success;
    }

    public Object getMessage() {
        return message;
    }
}
