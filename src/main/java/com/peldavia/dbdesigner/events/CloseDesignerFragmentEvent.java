/*
 * Carries no data, so only the type itself tells a receiver anything.
 */
package com.peldavia.dbdesigner.events;

public class CloseDesignerFragmentEvent {
}
