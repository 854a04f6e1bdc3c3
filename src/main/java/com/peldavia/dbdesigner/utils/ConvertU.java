/*
 * Formats an int colour as "#" plus eight uppercase hex digits, e.g. -1 gives #FFFFFFFF.
 */
package com.peldavia.dbdesigner.utils;

public class ConvertU {

    public static String convertColor(int value) {
        String hexColor = String.format("%08X", value);
        return "#" + hexColor.substring(hexColor.length() - 8);
    }

}
