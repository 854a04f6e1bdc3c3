/*
 * Plain data holder with no behaviour: two Table and two Column references, several PointF
 * positions and a boolean that starts true, all public and filled in by other code.
 */
package com.peldavia.dbdesigner.views.plaine_view.view_entities;

import com.peldavia.dbdesigner.entities.Column;
import com.peldavia.dbdesigner.entities.Table;
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF;

public class ConnV {
    public Table forT;//foreign
    public Table primT;
    public Column primR;
    public Column forR;
    public PointF a = new PointF();
    public PointF ab = new PointF();
    public PointF ba = new PointF();
    public PointF b = new PointF();
    public boolean arrowDir = true;
    public PointF arrPos = new PointF();
}
