/*
 * Plain holder of a position and a size as four public integers.
 */
package com.peldavia.dbdesigner.views;

public class BaseV {
    public int x, y, width, height;
}
