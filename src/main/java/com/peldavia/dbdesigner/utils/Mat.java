/*
 * Plain comparison helpers. On a tie, or when a float comparison involves NaN, they return the
 * second argument.
 */
package com.peldavia.dbdesigner.utils;

public class Mat {

    public static int max(int n1, int n2) {
        return n1 > n2 ? n1 : n2;
    }

    public static float max(float n1, float n2) {
        return n1 > n2 ? n1 : n2;
    }

    public static float min(float n1, float n2) {
        return n1 < n2 ? n1 : n2;
    }

}
