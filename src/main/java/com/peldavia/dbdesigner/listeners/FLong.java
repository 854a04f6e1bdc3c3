/*
 * A mutable long holder; ClickListener keeps its last click time in one shared instance.
 */
package com.peldavia.dbdesigner.listeners;

public class FLong {
    public long value = 0;
}
