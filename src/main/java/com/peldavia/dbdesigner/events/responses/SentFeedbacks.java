/*
 * Response event that only forwards both constructors to BaseResponseEvent and adds no state of
 * its own.
 */
package com.peldavia.dbdesigner.events.responses;

public class SentFeedbacks extends BaseResponseEvent {
    public SentFeedbacks() {
        super();
    }

    public SentFeedbacks(boolean success, Object message) {
        super(success, message);
    }
}
