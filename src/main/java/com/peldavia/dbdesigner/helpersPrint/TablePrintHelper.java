/*
 * Gives a static entry point for drawing a Table onto an Android Canvas.
 */
package com.peldavia.dbdesigner.helpersPrint;

import android.graphics.Canvas;

import com.peldavia.dbdesigner.entities.Table;

public class TablePrintHelper {

    public static void drawTable(Canvas canvas, Table table){

    }
}
