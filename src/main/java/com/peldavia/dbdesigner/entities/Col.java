/*
 * Plain holder for one public integer field, x, with no behavior.
 */
package com.peldavia.dbdesigner.entities;

public class Col {
    public int x;
}
