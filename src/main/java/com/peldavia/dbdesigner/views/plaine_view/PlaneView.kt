package com.peldavia.dbdesigner.views.plaine_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Path
import android.graphics.Rect
import android.os.Trace
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.ConnectionType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.helpers.NoteH
import com.peldavia.dbdesigner.helpers.TableHelper
import com.peldavia.dbdesigner.memento.MementoHelper
import com.peldavia.dbdesigner.utils.Mat
import com.peldavia.dbdesigner.utils.ResourceUtil
import com.peldavia.dbdesigner.utils.Vibro
import com.peldavia.dbdesigner.views.Shadow
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import com.peldavia.dbdesigner.views.plaine_view.view_entities.ConnV
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Registers itself as its own touch listener in init, so onTouch receives the touches; because
 * onTouch always returns true, the view's onTouchEvent does not handle them.
 */
open class PlaneView : View, View.OnTouchListener {

    /**
     * With only secondary constructors, Kotlin runs the property initializers after super and
     * before each constructor body, so init already sees fields such as scroller and the paddings
     * set.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private lateinit var paints: P
    private lateinit var mDetector: GestureDetector
    private lateinit var mScaleDetector: ScaleGestureDetector

    /**
     * Created last in init, with the table and column description flags that loadSettings has just
     * read.
     */
    lateinit var search: Search
    /**
     * Note being dragged. onLongPress sets at most one of nDrag and tDrag, onTouch moves it on
     * ACTION_MOVE, and ACTION_UP or ACTION_CANCEL stores its position and clears it.
     */
    internal var nDrag: Note? = null
    internal var tDrag: Table? = null
    /**
     * Signed remainders of the dragged note's and table's position modulo grilleStep; they hold a
     * value only between the computing and snapping steps in onTouch.
     */
    var noteDragXGNL: Float = 0f
    var noteDragYGNL: Float = 0f
    var tableDragXGNL: Float = 0f
    var tableDragYGNL: Float = 0f
    /**
     * Position of the first grid line, recomputed in each drawGrille from the total shift and then
     * stepped across the view.
     */
    var _grillePositionX: Float = 0f
    var _grillePositionY: Float = 0f
    /**
     * Two times the display density, in pixels; the starting padding of tables and notes.
     */
    var tablePaddingD: Float = 2 * context.resources.displayMetrics.density
    var tablePadding: Float = tablePaddingD
    var tableDescriptionPadding: Float = 1 * context.resources.displayMetrics.density
    var notePadding: Float = tablePaddingD
    /**
     * One ConnV per foreign key whose target table and column are set; prepareConnection rebuilds
     * it and drawConnections draws it.
     */
    private val connVs = ArrayList<ConnV>()
    private var miniMap: MiniMap? = null
    private var actionListener: OnActionListener? = null
    /**
     * Canvas scale applied in onDraw. setNewZoom keeps it between zoomMin and zoomMax;
     * drawOnBitmap sets it directly for a single draw and then restores it.
     */
    var zoom: Float = 1f; private set
    private var zoomMin: Float = 0.2F
    private var zoomMax: Float = 2.0F
    /**
     * Zoom held before the latest setNewZoom call, used to get the factor that was actually
     * applied when the new zoom is clamped.
     */
    private var lastZoom: Float = 0f
    private var _newZoom: Float = 0f
    private var _scaleFactor: Float = 0f
    /**
     * Runs the fling started in onFling; computeScroll copies its current position into
     * shiftCurrent each frame.
     */
    internal var scroller: Scroller = Scroller(context)
    /**
     * shiftCurrent is the pan of the current scroll or fling, shiftCurrentZ the correction added
     * by zooming (it is subtracted), and shiftSum the settled pan; only their combination sum +
     * current - currentZ moves the drawing.
     */
    var shiftCurrent: PointF = PointF(0f, 0f)
    var shiftCurrentZ: PointF = PointF(0f, 0f)
    var shiftSum: PointF = PointF(0f, 0f)
    /**
     * Touch-down point from onDown; drag moves measure the finger travel from here.
     */
    private var shiftStart: PointF = PointF(0f, 0f)
    /**
     * Horizontal gap, 15 times C.DENSITY, that must separate two tables before a connection runs
     * between their facing sides instead of looping round their left sides.
     */
    private var tableConnectionMargin: Float = C.DENSITY * 15
    /**
     * Size of the connection arrow icon; it also sets the arrow offsets in the connection
     * calculations.
     */
    private var connectionArrowSizeW: Float = C.DENSITY * 6
    private var connectionArrowSizeH: Float = C.DENSITY * 5
    private var zoomListener = ArrayList<Companion.OnZoomChanged>()
    /**
     * True between onScaleBegin and onScaleEnd; while it is set, onLongPress starts no drag.
     */
    private var zooming: Boolean = false
    /**
     * True while more than one pointer is down, from the pointer count seen in onTouch.
     */
    private var plateZooming: Boolean = false
    private var plateMooving: Boolean = false
    /**
     * Set when a fling starts; computeScroll folds shiftCurrent into shiftSum once the scroller
     * finishes and this is still set.
     */
    private var animFlingWasStarting: Boolean = false
    private var movingToCenter: Boolean = false
    /**
     * These are float copies of the view size, set in onMeasure and onSizeChanged. drawOnBitmap
     * swaps in the bitmap size for its one draw.
     */
    private var width: Float = 0f
    private var height: Float = 0f
    private lateinit var _curNote: Note
    private lateinit var _curTable: Table
    /**
     * drawOnBitmap clears it for its one draw, so exported images leave out the edit icon in table
     * titles.
     */
    private var drawPencilInTable: Boolean = true

    // "configs"
    var showGrille: Boolean = true
    private var showMiniMap: Boolean = true
    var showArrow: Boolean = true
    var isShowAutoIncrement: Boolean = true
    var isShowForeignKey: Boolean = true
    var isShowNotNull: Boolean = true
    var isShowDefValue: Boolean = true
    var isShowDataType: Boolean = true
    var isShowDataTypeSize: Boolean = true
    var isShowTableDesc: Boolean = true
    var isShowColumnDesc: Boolean = true
    var isPrintTableShadow: Boolean = true
    private var isFlipAarrows: Boolean = false

    private var isStickToGrid: Boolean = false
    /**
     * Snap distance in plane units: loadSettings sets it to grilleStep times the radius
     * percentage, for example 40 * 20 / 100 = 8.
     */
    private var stickToGridArea: Float = 0f
    private var vibrationBeforeDrag: Boolean = true

    var grilleStep: Int = 40
    var colorArrows: Int = 0
    var connectionLineType: ConnectionType = ConnectionType.BEZIER

    // icons
    var iconEdit: Icon = Icon()
    var iconConnArrLeft: Icon = Icon()
    var iconConnArrRight: Icon = Icon()
    var iconKey: Icon = Icon()
    var iconAutoincrS: Icon = Icon()
    var iconAutoincr: Icon = Icon()
    var iconForeign: Icon = Icon()
    var iconNotNull: Icon = Icon()

    /**
     * Bounding box of all tables and notes in model coordinates, filled by checkOneTableLimit.
     */
    var structMinX: Float = 0f
    var structMinY: Float = 0f
    var structMaxX: Float = 0f
    var structMaxY: Float = 0f

    private var pointerCount: Int = 0
    /**
     * Rounded plane position of the table drawTables is working on.
     */
    private var x: Int = 0
    private var y: Int = 0

    /**
     * A single Path reused for every connection; drawConnections resets it after each one so lines
     * do not pile up.
     */
    private val path = Path()

    /**
     * Plane coordinates (model position plus the total shift) of the table and the note being
     * drawn.
     */
    private var xF: Float = 0f
    private var yF: Float = 0f
    private var nXf: Float = 0f
    private var nYf: Float = 0f
    private var _frameRate: Long = 0

    /**
     * Touch entry point. It stops any fling, feeds both detectors, then handles move and up events
     * that the gesture detector did not consume, which is how a drag started in onLongPress moves
     * its item. Every event ends with a redraw.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // A new touch stops a running fling and folds the offset reached so far into shiftSum, so
        // shiftCurrent starts again from zero.
        if (!scroller.isFinished) {
            scroller.abortAnimation()
            animFlingWasStarting = false
            addCurShift()
        }

        // The scale detector sees each event before the gesture detector, so the zooming flag is
        // already set when onLongPress checks it.
        mScaleDetector!!.onTouchEvent(event)

        //perform magic for pinch-zoom
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerTwo = PointF(event.x, event.y)
            }
            MotionEvent.ACTION_DOWN -> {
                pointerOne = PointF(event.x, event.y)
            }
        }

        // More than one pointer marks a pinch; a single pointer clears it again.
        pointerCount = event.pointerCount

        if (pointerCount > 1) {
            plateZooming = true
        } else if (pointerCount < 2) {
            plateZooming = false
        }

        // Only events the gesture detector did not consume reach the drag code below; scrolls,
        // flings and taps are handled in GestureListener.
        if (!mDetector!!.onTouchEvent(event)) {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {

                    if (tDrag != null) {

                        // New position = position at drag start + finger travel / zoom. With zoom
                        // 2 and the finger moved 100 px right, the table moves 50 model units.
                        tDrag?.x = tDrag!!.xOld + ((event.x - shiftStart.x) / zoom)
                        // Kotlin's % keeps the sign of the dividend, so the remainder and sign
                        // below work for negative positions too. With step 40 and area 8: x 83
                        // gives remainder 3 and snaps down to 80; x 77 gives remainder 37 and
                        // snaps up to 80; x -77 gives -37 and snaps to -80; x 60 stays unchanged.
                        if (isStickToGrid) {
                            tableDragXGNL = tDrag!!.x % grilleStep
                            val sign = if (tableDragXGNL > 0) 1 else -1

                            if (Math.abs(tableDragXGNL) < stickToGridArea) {
                                tDrag?.x = tDrag!!.x - tableDragXGNL
                            } else if (tDrag!!.x - Math.abs(tableDragXGNL) + grilleStep - tDrag!!.x < stickToGridArea) {
                                tDrag?.x = tDrag!!.x - tableDragXGNL + grilleStep * sign
                            }
                        }

                        tDrag?.y = tDrag!!.yOld + ((event.y - shiftStart.y) / zoom)
                        // Same snapping as for x, applied to the vertical position.
                        if (isStickToGrid) {
                            tableDragYGNL = tDrag!!.y % grilleStep
                            val sign = if (tableDragYGNL > 0) 1 else -1

                            if (Math.abs(tableDragYGNL) < stickToGridArea) {
                                tDrag?.y = tDrag!!.y - tableDragYGNL
                            } else if (tDrag!!.y - Math.abs(tableDragYGNL) + grilleStep - tDrag!!.y < stickToGridArea) {
                                tDrag?.y = tDrag!!.y - tableDragYGNL + grilleStep * sign
                            }
                        }

                        // Keeps the mini map in step with the moving table.
                        miniMap?.prepareMiniMapContent()

                        // The connections of the moved table are recomputed with the same
                        // correction as prepareConnection, so their ends follow the table during
                        // the drag.
                        for (c in tDrag!!.connectionList) {
                            when (connectionLineType) {
                                ConnectionType.BEZIER -> {
                                    calculateConnectionBezier(c, if (!isPrintTableShadow) (paints.table_wrapper - 1).toFloat() else 0f)
                                }
                                ConnectionType.SQUARE -> {
                                    calculateConnectionSquare(c, if (!isPrintTableShadow) (paints.table_wrapper - 1).toFloat() else 0f)
                                }
                            }
                        }
                    }

                    // Notes are moved and snapped like tables; they carry no connections, so only
                    // the mini map is refreshed.
                    if (nDrag != null) {
                        nDrag?.x = nDrag!!.xOld + ((event.x - shiftStart.x) / zoom)
                        if (isStickToGrid) {

                            noteDragXGNL = nDrag!!.x % grilleStep
                            val sign = if (noteDragXGNL > 0) 1 else -1

                            if (Math.abs(noteDragXGNL) < stickToGridArea) {
                                nDrag?.x = nDrag!!.x - noteDragXGNL
                            } else if (nDrag!!.x - Math.abs(noteDragXGNL) + grilleStep - nDrag!!.x < stickToGridArea) {
                                nDrag?.x = nDrag!!.x - noteDragXGNL + grilleStep * sign
                            }
                        }

                        nDrag?.y = nDrag!!.yOld + ((event.y - shiftStart.y) / zoom)
                        if (isStickToGrid) {

                            noteDragYGNL = nDrag!!.y % grilleStep
                            val sign = if (noteDragYGNL > 0) 1 else -1

                            if (Math.abs(noteDragYGNL) < stickToGridArea) {
                                nDrag?.y = nDrag!!.y - noteDragYGNL
                            } else if (nDrag!!.y - Math.abs(noteDragYGNL) + grilleStep - nDrag!!.y < stickToGridArea) {
                                nDrag?.y = nDrag!!.y - noteDragYGNL + grilleStep * sign
                            }
                        }

                        miniMap?.prepareMiniMapContent()
                    }
                }
                // On release the dragged item's final position becomes its drag-start position for
                // next time. A table drag takes precedence; with nothing dragged, panning stops.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    if (tDrag != null) {

                        tDrag?.xOld = tDrag!!.x
                        tDrag?.yOld = tDrag!!.y

                        // The undo snapshot is taken after the final position is set and before
                        // the listener hears of the move.
                        MementoHelper.get().add(DBStructure.get())
                        actionListener?.onTableMove(tDrag!!)

                        tDrag = null
                    } else if (nDrag != null) {

                        nDrag?.xOld = nDrag!!.x
                        nDrag?.yOld = nDrag!!.y

                        MementoHelper.get().add(DBStructure.get())
                        actionListener?.onNoteMove(nDrag!!)

                        nDrag = null
                    } else {
                        plateMooving = false
                    }
                }
            }
        }
        // Redraws on every event, whether or not anything moved.
        invalidate()

        return true
    }

    /**
     * Callbacks to the host: the edit callbacks come from single taps, the move callbacks from the
     * end of a drag after the undo snapshot.
     */
    interface OnActionListener{
        fun onTableEdit(table: Table)
        fun onTableMove(table: Table)
        fun onNoteEdit(note: Note)
        fun onNoteMove(note: Note)
    }

    /**
     * Handles gestures the plane reacts to directly: panning by scroll, flinging, starting drags
     * by long press and opening editors by tap. Each returns true to consume the event, except
     * onSingleTapUp.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            // When no fling is running, the fling flag is cleared so computeScroll does not fold
            // the shift later.
            if (!scroller.computeScrollOffset()) {
                if (animFlingWasStarting) animFlingWasStarting = false
            }
            plateMooving = true
            // Every gesture starts by recording the touch point that drags measure from.
            shiftStart = PointF(
                event.x,
                event.y,
            )
            return true
        }

        override fun onFling(
            event1: MotionEvent?,
            event2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Debug logging only when C.enableDebug is set.
            if (C.enableDebug) Log.d(
                "TAG",
                "onFling: " + event1?.action + " " + event2.action + " _ " + velocityX + " " + velocityY
            )
            animFlingWasStarting = true
            // Flings from the current pan, with the velocity divided by zoom so it is in plane
            // units: at zoom 2, 3000 px/s becomes 1500. The limits of ±100000 bound how far a
            // fling can pan.
            scroller.apply {
                fling(
                    shiftCurrent.x.roundToInt(),
                    shiftCurrent.y.roundToInt(),
                    velocityX.div(zoom).toInt(),
                    velocityY.div(zoom).toInt(),
                    -100000,
                    100000,
                    -100000,
                    100000
                )
            }
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (C.enableDebug) Log.i("TAG", "onScroll: $distanceX $distanceY")
            // The detector reports distance as previous minus current position, so subtracting
            // moves the content with the finger; dividing by zoom converts screen pixels to plane
            // units.
            shiftCurrent.apply {
                x -= distanceX / zoom
                y -= distanceY / zoom
            }
            // Stores the total shift, rounded, in the structure after every scroll step.
            DBStructure.get().lastShiftX =
                (shiftSum.x + 0f + shiftCurrent.x - shiftCurrentZ.x).roundToInt()
            DBStructure.get().lastShiftY =
                (shiftSum.y + 0f + shiftCurrent.y - shiftCurrentZ.y).roundToInt()
            return true
        }

        /**
         * Confirmed single taps and double taps are consumed with no action; editors open from
         * onSingleTapUp instead.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (C.enableDebug) Log.i("TAG", "onDoubleTap: ")
            return true
        }

        /**
         * Picks the item under the finger to drag. Both loops run from the last index down,
         * because later items are drawn over earlier ones, and the first hit ends the search
         * through return@run.
         */
        override fun onLongPress(e: MotionEvent) {
            plateMooving = false
            if (!zooming) {
                // Notes lie above tables, so a hit note takes the drag and the tables are skipped
                run {
                    DBStructure.get().notes.indices.reversed().forEach { i ->
                        val n = DBStructure.get().notes[i]
                        // The item rectangle is moved into plane coordinates and the touch point
                        // is divided by zoom, so both are compared in the same unscaled units.
                        if (NoteH.checkCollision(
                                n.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                                n.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                                n.width.toFloat(),
                                n.height.toFloat(),
                                e.x / zoom,
                                e.y / zoom
                            )
                        ) {
                            nDrag = n
                            // When vibrationBeforeDrag is on, Vibro.vibro(50) signals that a drag
                            // has started.
                            if (vibrationBeforeDrag) Vibro.vibro(50)
                            return@run
                        }
                    }
                    // Tables are tested only when no note was hit, since the return@run above
                    // skips this loop.
                    DBStructure.get().tables.indices.reversed().forEach { i ->
                        val t = DBStructure.get().tables[i]
                        if (TableHelper.checkCollision(
                                t.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                                t.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                                t.width.toFloat(),
                                t.height.toFloat(),
                                e.x / zoom,
                                e.y / zoom
                            )
                        ) {
                            tDrag = t
                            if (vibrationBeforeDrag) Vibro.vibro(50)
                            return@run
                        }
                    }
                }
            }
            if (tDrag == null || nDrag == null)
                plateMooving = true
        }

        /**
         * Opens the editor of the topmost note or table under the tap, with notes tested first and
         * the lists scanned from the end. It returns the SimpleOnGestureListener default, which
         * reports the tap as not consumed.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            run {
                DBStructure.get().notes.indices.reversed().forEach { i ->
                    val n = DBStructure.get().notes[i]
                    if (NoteH.checkCollision(
                            n.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                            n.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                            n.width.toFloat(),
                            n.height.toFloat(),
                            e.x / zoom,
                            e.y / zoom
                        )
                    ) {
                        actionListener?.onNoteEdit(n)
                        // Inside the inline forEach this return leaves onSingleTapUp itself, so no
                        // table is tested after a note hit.
                        return super.onSingleTapUp(e)
                    }
                }
                DBStructure.get().tables.indices.reversed().forEach { i ->
                    val t = DBStructure.get().tables[i]
                    if (TableHelper.checkCollision(
                            t.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                            t.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                            t.width.toFloat(),
                            t.height.toFloat(),
                            e.x / zoom,
                            e.y / zoom
                        )
                    ) {
                        actionListener?.onTableEdit(t)
                        // Leaves only the run block; the method then ends with the same default
                        // return.
                        return@run
                    }
                }
            }
            return super.onSingleTapUp(e)
        }
    }

    // keep the stored view size, the mini map and the search bar in sync with the new size
    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
        this.width = xNew.toFloat()
        this.height = yNew.toFloat()
        // miniMap is set only when the mini map setting is on.
        miniMap?.refreshConstants(width, this)
        search.notifyVisibleChanged(isSearchVisible())
    }

    /**
     * Snapshots of the three shifts taken by navigateToCenter, which scales them toward zero
     * during its animation.
     */
    var shiftSumTemp: PointF = PointF()
    var shiftCurrentTemp: PointF = PointF()
    var shiftCurrentZTemp: PointF = PointF()

    /**
     * Reports whether a fling is still running and, when it has finished, clears the fling flag as
     * a side effect.
     */
    fun isScrollerStarted():Boolean {
        return if (scroller.isFinished){
            animFlingWasStarting = false
            false
        }
        else{
            true
        }
    }

    /**
     * Positions of the first and second pointer when they touched down, recorded by onTouch.
     */
    private var pointerOne:PointF = PointF()
    private var pointerTwo:PointF = PointF()
    /**
     * Zoom focus in screen pixels: the pinch focus, the mouse hover point or the view centre.
     */
    private var scaleCenter: PointF = PointF()

    // fold the current drag shift into the accumulated shift
    private fun addCurShift() {
        // The drawn position depends only on shiftSum + shiftCurrent, so folding leaves the
        // picture unchanged while shiftCurrent is free for the next scroll or fling.
        shiftSum.x = shiftSum.x + shiftCurrent.x
        shiftSum.y = shiftSum.y + shiftCurrent.y
        shiftCurrent.x = 0f
        shiftCurrent.y = 0f
    }

    /**
     * Sets up the view in a fixed order: settings first, then paints, detectors, touch listener,
     * icons that need the paints, and finally Search, which needs the description flags from the
     * settings.
     */
    private fun init() {
        // sample structure for the layout editor preview
        if (isInEditMode) {
            DBStructure.init(0L)
            val table1 = Table()
            table1.id = 1001L
            table1.name = "User"
            table1.description = "Some random users"
            table1.x = 100f
            table1.y = 250f
            table1.width = 300; table1.height = 100
            table1.colorTitle = Color.WHITE
            table1.columns = ArrayList()
            val fRow = Column()
            fRow.id = 101L; fRow.tableId = table1.id
            fRow.name = "FirstRow"
            fRow.dataType = RdbmsTypes.SQLite.getDataTypeById(0)
            fRow.dataSize = 10
            fRow.def = "10"
            fRow.color = Color.WHITE
            table1.columns.add(fRow)
            DBStructure.get().tables.add(table1)

            val table2 = Table()
            table2.id = 1002L
            table2.name = "Wallet"
            table2.description = "Wallet description"
            table2.x = 600f
            table2.y = 450f
            table2.width = 300; table2.height = 100
            table2.colorTitle = Color.GRAY
            DBStructure.get().tables.add(table2)
        }

        // Settings are read before the paints and icons are built and before Search takes its
        // flags.
        loadSettings()
        // paints is read from P only after P.killMe and P.init have run.
        P.killMe()
        P.init(context, isInEditMode)
        paints = P.get()

        mDetector = GestureDetector(context, GestureListener())

        mScaleDetector = ScaleGestureDetector(context, ScaleListener())

        // onTouch consumes every touch: it feeds both detectors and moves a dragged table or note.
        setOnTouchListener(this)
        // Icon sizes come from the column label text size, so icons can only be built once paints
        // is set.
        initIcons()

        search = Search(this, isShowTableDesc, isShowColumnDesc)
    }

    /**
     * Turns pinch gestures into zoom changes around the pinch focus.
     */
    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            zooming = true
            return true
        }

        /**
         * detector.scaleFactor is relative to the previous scale event, which matches the relative
         * factor setNewZoom expects.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleCenter.x = detector.focusX
            scaleCenter.y = detector.focusY
            setNewZoom(detector.scaleFactor)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            zooming = false
        }
    }

    /**
     * Copies the display and behaviour settings into fields. The layout editor gets fixed values;
     * at run time they come from SettingsWrap and the theme.
     */
    private fun loadSettings() {
        if (isInEditMode) {
            colorArrows = Color.parseColor("#35BD77")
            showGrille = true
            showMiniMap = true
            showArrow = true
            isShowAutoIncrement = true
            isShowForeignKey = true
            isShowNotNull = true
            isShowDefValue = true
            isShowDataType = true
            isShowDataTypeSize = true
            isShowTableDesc = true
            isShowColumnDesc = true
            isPrintTableShadow = true
            isFlipAarrows = false
            // In the editor the snap area is 0.2 of a 40-unit step, i.e. 8.
            grilleStep = (1 * 40)
            isStickToGrid = false
            stickToGridArea = (0.2f * grilleStep)
        } else {
            colorArrows = ThemeManager.gColor(ThemeKeys.MAP_CONNECTION)
            showGrille = SettingsWrap.isShowGrid()
            showMiniMap = SettingsWrap.isShowMiniMap()
            showArrow = SettingsWrap.isShowArrow()
            isShowAutoIncrement = SettingsWrap.isShowAutoIncrement()
            isShowForeignKey = SettingsWrap.isShowForeignKey()
            isShowNotNull = SettingsWrap.isShowNotNull()
            isShowDefValue = SettingsWrap.isShowDefValue()
            isShowDataType = SettingsWrap.isShowDataType()
            isShowDataTypeSize = SettingsWrap.isShowDataTypeSize()
            isShowTableDesc = SettingsWrap.isShowTableDesc()
            isShowColumnDesc = SettingsWrap.isShowColumnDesc()
            isPrintTableShadow = SettingsWrap.isPrintTableShadow()
            isFlipAarrows = SettingsWrap.isFlipArrows()
            grilleStep = SettingsWrap.getGridCellSize()
            isStickToGrid = SettingsWrap.getStickGrid()
            // The radius setting is a percentage of the grid step: a step of 50 with radius 10
            // snaps within 5 units.
            stickToGridArea = (grilleStep * (SettingsWrap.getStickGridRadius() / 100f))
            // Chooses whether connections are curves or right-angled lines; prepareConnection,
            // onTouch and drawConnections all follow it.
            connectionLineType = ConnectionType.getById(SettingsWrap.getConnectionLineType())
            vibrationBeforeDrag = SettingsWrap.isVibrationBeforeDrag()
        }
    }

    /**
     * Passing null removes the listener; every callback is invoked with ?. and is skipped when
     * none is set.
     */
    fun setActionListener(listener: OnActionListener?) {
        actionListener = listener
    }

    // The search highlights are drawn only while the search is on.
    private fun isSearchVisible(): Boolean = search.searchIsActive

    /**
     * Builds each icon with the theme colour of its role: connection arrows, the title edit icon,
     * and the row icons of keys, auto-increment, foreign keys and not-null.
     */
    private fun initIcons() {
        val connColorFilter = getColorFilter(ThemeManager.gColor(ThemeKeys.MAP_CONNECTION))
        val titleIconColorFilter = getColorFilter(ThemeManager.gColor(ThemeKeys.MAP_TABLE_TITLE_ICON))
        val rowsIconColorFilter = getColorFilter(ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        // Row and title icons are squares as large as the column label text size; arrows take the
        // arrow size fields.
        initIcon(iconEdit, R.drawable.ic_edit, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), titleIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_TITLE_ICON))
        initIcon(iconConnArrLeft, R.drawable.ic_arrow_left, connectionArrowSizeW.roundToInt(), connectionArrowSizeH.roundToInt(), connColorFilter, ThemeManager.gColor(ThemeKeys.MAP_CONNECTION))
        initIcon(iconConnArrRight, R.drawable.ic_arrow_right, connectionArrowSizeW.roundToInt(), connectionArrowSizeH.roundToInt(), connColorFilter, ThemeManager.gColor(ThemeKeys.MAP_CONNECTION))
        initIcon(iconKey, R.drawable.ic_key, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconAutoincrS, R.drawable.ic_autoincrement_s, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconAutoincr, R.drawable.ic_increment, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconForeign, R.drawable.ic_foreign_s, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
        initIcon(iconNotNull, R.drawable.ic_not_null, P.txtSize(paints.pTableColumnLabel), P.txtSize(paints.pTableColumnLabel), rowsIconColorFilter, ThemeManager.gColor(ThemeKeys.MAP_TABLE_ROWS_ICONS))
    }

    // Paints every pixel in the given colour, keeping the source alpha scaled by the colour's alpha.
    private fun getColorFilter(color: Int): ColorFilter {
        val red = Color.red(color).toFloat()
        val green = Color.green(color).toFloat()
        val blue = Color.blue(color).toFloat()
        val alpha = Color.alpha(color) / 255f

        // Colour matrix rows give R, G and B as constants and A as source alpha times the colour's
        // alpha; with a colour of alpha 128 an opaque pixel ends with alpha about 128.
        val colorTransform = floatArrayOf(
                0f, 0f, 0f, 0f, red,
                0f, 0f, 0f, 0f, green,
                0f, 0f, 0f, 0f, blue,
                0f, 0f, 0f, alpha, 0f)
        val colorFilter = ColorMatrix(colorTransform)
        return ColorMatrixColorFilter(colorFilter)
    }

    /**
     * Tries a tinted vector drawable first; if that throws, the stack trace is printed and a
     * bitmap of the icon in the given colour is used. Draw code prefers vector when it is set.
     */
    private fun initIcon(icon: Icon, iconRes: Int, width: Int, height: Int, colorFilter: ColorFilter, color: Int) {
        try {
            icon.vector = VectorDrawableCompat.create(DbMakerApplication.getContext().resources, iconRes, null)
            // Bounds start at the origin, so callers translate the canvas to the icon position
            // before drawing the vector.
            icon.vector!!.setBounds(0, 0, width, height)
            icon.vector!!.colorFilter = colorFilter
        } catch (e: Exception) {
            e.printStackTrace()
            icon.bitmap = ResourceUtil.getBitmapFromVectorDrawable(context, iconRes, color, width, height)
        }
    }

    // Measures every table and lays out the positions and sizes of its columns.
    private fun prepareTables() {
        val rect = Rect()
        for (table in DBStructure.get().tables) {
            paints.pTableTitle.getTextBounds(table.name, 0, table.name.length, rect)
            // Title width = text width + text size (room for the edit icon) + four paddings; with
            // text 80 wide, size 12 and padding 2 that is 100.
            val titleWidth = rect.width() + paints.pTableTitle.textSize + (tablePadding * 2 + tablePadding * 2)
            var columnDefValueWidth = 0f
            // Rows start below the title band, which is drawn padding + text size + padding high.
            var columnY = tablePadding + paints.pTableTitle.textSize + tablePadding
            var columnDataTypeWidth = 0f
            var columnIconsWidth = 0f
            var columnLabelWidth = 0f
            var columnDescriptionWidth = 0f
            for (column in table.columns) {
                var iconsWidth = 0f
                // Each shown icon adds a padding plus one text size; the widest icon set of all
                // rows, plus a padding, becomes the shared icon column width.
                if (column.keyPrim != null || isShowAutoIncrement && column.autoIncr) iconsWidth += tablePadding + paints.pTableColumnLabel.textSize
                if (isShowForeignKey && column.keyFor != null) iconsWidth += tablePadding + paints.pTableColumnLabel.textSize
                if (isShowNotNull && column.allowNull) iconsWidth += tablePadding + paints.pTableColumnLabel.textSize
                columnIconsWidth = max(columnIconsWidth, iconsWidth + tablePadding)
                paints.pTableColumnLabel.getTextBounds(column.name, 0, column.name.length, rect)
                // Every column width is the widest entry of its kind across all rows, with a
                // padding on each side.
                columnLabelWidth = Mat.max(columnLabelWidth, tablePadding + rect.width() + tablePadding)

                column.xLabelLeft = rect.left.toFloat()

                if (isShowDataType) {
                    // The data type label gets the size, and the precision when it is above 0:
                    // label(10) or label(10,2).
                    if (isShowDataTypeSize && column.dataSize > 0) {
                        column.dataTypeLabel = if (column.precisionSize > 0) column.dataType.label + "(" + column.dataSize + "," + column.precisionSize + ")" else column.dataType.label + "(" + column.dataSize + ")"
                    } else {
                        column.dataTypeLabel = column.dataType.label
                    }
                }
                paints.pTableColumnLabel.getTextBounds(column.dataTypeLabel, 0, column.dataTypeLabel.length, rect)
                columnDataTypeWidth = Mat.max(columnDataTypeWidth, tablePadding + rect.width() + tablePadding)

                column.xDataTypeLeft = rect.left.toFloat()

                // The default value column only grows for rows that have a default and when
                // defaults are shown.
                if (isShowDefValue && !TextUtils.isEmpty(column.def)) {
                    paints.pTableColumnLabel.getTextBounds(column.def, 0, column.def.length, rect)
                    columnDefValueWidth = Mat.max(columnDefValueWidth, tablePadding + rect.width() + tablePadding)

                    column.xDefValueLeft = rect.left.toFloat()
                }

                if (isShowColumnDesc) {
                    if (!TextUtils.isEmpty(column.description)) {
                        column.descriptionLines.clear()
                        // A column description is split into lines at newlines; the widest line
                        // sets the description column width and the line count sets the row height
                        // below.
                        column.descriptionLines.addAll(column.description.split("\n"))
                        paints.pTableColumnLabel.getTextBounds(column.description, 0, column.description.length, rect)
                        column.xDescriptionValueLeft = Mat.max(column.xDescriptionValueLeft, rect.left.toFloat())
                        for (desc in column.descriptionLines) {
                            // Each line is measured with a dot on each side, so the bounds reach
                            // from before its first character to after its last, edge spaces
                            // included.
                            paints.pTableColumnLabel.getTextBounds(".$desc.", 0, (".$desc.").length, rect)
                            columnDescriptionWidth = Mat.max(columnDescriptionWidth, tablePadding + rect.width() + tablePadding)
                        }
                    } else {
                        column.descriptionLines.clear()
                    }
                }
            }
            // Column positions stack left to right: icons, label, data type, default, description.
            // Icons 16, label 40 and type 30 give the data type at 56 and the default at 86.
            val dataTypeX = columnLabelWidth + columnIconsWidth
            val defValueX = columnDataTypeWidth + dataTypeX
            val descriptionX = columnDefValueWidth + defValueX
            // The table is as wide as its title or its columns, whichever is wider.
            val tableWidth = max(titleWidth, descriptionX + columnDescriptionWidth)

            // The table description band starts where the rows would start; descYBg and
            // descYBgHeight are its top and bottom offsets within the table.
            if (isShowTableDesc && !TextUtils.isEmpty(table.description)) {
                table.descYBg = columnY.roundToInt()
                columnY += tableDescriptionPadding
                // The description is wrapped to the table width less both paddings.
                table.descriptionColumns = U.cutString(table.description, (tableWidth - tablePadding * 2).roundToInt(), paints.pTableDescription).first
                table.descY.clear()
                for (i in table.descriptionColumns.indices) {
                    // Each baseline is placed one ascent below the running y, and the y then moves
                    // on by the descent bottom.
                    columnY += -paints.mTableDesc.ascent
                    table.descY.add(columnY.roundToInt())
                    columnY += paints.mTableDesc.bottom
                }
                columnY += tableDescriptionPadding
                table.descYBgHeight = columnY.roundToInt()
            }

            // Row tops and heights: a row is one line high, or as many lines as its description
            // when descriptions are shown (at least one), plus the description padding. With a
            // 13-unit line and two lines that is 26 + 1.
            for (column in table.columns) {
                column.y = columnY.roundToInt()
                column.yColumnLabel = -paints.mTableColumnLabel.top
                if (isShowColumnDesc)
                    column.height = ((-paints.mTableColumnLabel.ascent + paints.mTableColumnLabel.bottom) * Mat.max(1, column.descriptionLines.size) + 1 * tableDescriptionPadding).roundToInt()
                else
                    column.height = (-paints.mTableColumnLabel.ascent + paints.mTableColumnLabel.bottom + tableDescriptionPadding).roundToInt()
                columnY += column.height + tableDescriptionPadding
            }

            // Every row of a table gets the same x positions, which is why drawTables can take the
            // vertical separators from the first row.
            for (column in table.columns) {
                column.width = tableWidth.roundToInt()
                column.xColIcons = tablePadding
                column.xColLabel = columnIconsWidth
                column.xColDataType = dataTypeX
                // Default and description positions are only set when they start inside the table
                // width.
                if (isShowDefValue && defValueX < tableWidth)
                    column.xColDefValue = defValueX
                if (isShowColumnDesc && descriptionX < tableWidth)
                    column.xColDescription = descriptionX
            }

            // The final y after the last row becomes the table height.
            table.width = tableWidth.roundToInt()
            table.height = columnY.roundToInt()
        }
    }

    /**
     * Подготавливаю все заметки: размеры заметки, координаты строк описания
     */
    private fun prepareNotes() {
        // Lays out every note from its title and description lines; the resulting width and height
        // are what drawing and hit tests use.
        val bounds = Rect()

        for (note in DBStructure.get().notes) {
            var noteWidth: Float
            var noteHeight: Float
            var addPadding: Float

            // Считаю width Заголовка Note
            paints.pNoteTitle.getTextBounds(note.title, 0, note.title.length, bounds)
            // Title width plus the text size (room for the edit icon) plus padding: three paddings
            // in all.
            noteWidth = bounds.width() + notePadding
            noteWidth += paints.pNoteTitle.textSize
            // Умножаю notePadding на 2, так одна с обоих сторон
            noteWidth += notePadding * 2

            // Without a description a note is just its title line with a padding above and below.
            noteHeight = notePadding * 2F
            noteHeight += paints.pNoteTitle.textSize

            // Если description записан
            if (!TextUtils.isEmpty(note.description)) {
                // Description lines start one padding below the title block.
                addPadding = noteHeight + notePadding

                // Разбиваем строку на подстроки
                note.descriptionColumns = note.description.split("\n")
                note.descColumnsY.clear()
                // При формировании Notes.descriptionColumns проверяю, max(noteWidth, newMaxWidth);
                for (sElement in note.descriptionColumns) {
                    // Each line's y is recorded before advancing, so descColumnsY holds the top
                    // slot of every line; drawNotes adds the metrics to reach the baseline.
                    note.descColumnsY.add(addPadding.roundToInt())
                    addPadding = addPadding + -paints.mNoteDesc.top - paints.mNoteDesc.bottom
                    addPadding += notePadding
                    // Вычисляем width строки
                    paints.pNoteDescription.getTextBounds(".$sElement.", 0, (".$sElement.").length, bounds)
                    // The note widens to its widest description line plus a padding on each side.
                    noteWidth = Mat.max(noteWidth, bounds.width() + notePadding * 2)
                }
                noteHeight = addPadding + notePadding
            }
            note.width = noteWidth.roundToInt()
            note.height = noteHeight.roundToInt()
        }
    }


    /**
     * Подготавливаю все связи между таблицами
     */
    private fun prepareConnection() {
        // Rebuilds every connection from the foreign keys; the global list and each table's list
        // are cleared first, so repeated calls do not duplicate connections.
        connVs.clear()
        val dbs = DBStructure.get()
        for (table in dbs.tables) table.connectionList.clear()
        for (table in dbs.tables) {
            for (column in table.columns) {
                if (column.keyFor != null) {
                    val primT = column.keyFor!!.keyTable
                    val primR = column.keyFor!!.keyColumn
                    // A foreign key without a target table or column gets no connection.
                    if (primT == null || primR == null)
                        continue

                    val forT = table
                    val forR = column
                    val c = ConnV()
                    c.primT = primT
                    c.primR = primR
                    c.forT = forT
                    c.forR = forR

                    when (connectionLineType) {
                        ConnectionType.BEZIER -> {
                            // make shift (correctArr) if not print Table Shadow, all arrow to center
                            val correctArr = if (!isPrintTableShadow) (paints.table_wrapper - 1f) else 0f
                            calculateConnectionBezier(c, correctArr)
                        }
                        ConnectionType.SQUARE -> {
                            // make shift (correctArr) if not print Table Shadow, all arrow to center
                            val correctArr = if (!isPrintTableShadow) (paints.table_wrapper - 1f) else 0f
                            calculateConnectionSquare(c, correctArr)
                        }
                    }
                    // The connection is listed on both tables, so dragging either one recomputes
                    // it in onTouch.
                    connVs.add(c)
                    table.connectionList.add(c)
                    primT.connectionList.add(c)
                }
            }
        }
    }


    /**
     * Places the ends a (foreign table side) and b (primary table side), the curve control points
     * ab and ba, and the arrow of a connection, all in model coordinates. Ends sit at the vertical
     * middle of the linked rows; correctArr pushes them outward when the table shadow is off.
     */
    private fun calculateConnectionBezier(c: ConnV, correctArr: Float = 0f) {
        // чем больше, тем более плавный (жесткий) переход
        val roundValue = 50f * C.DENSITY

        // Case 1, foreign table wholly left of the primary one with the margin to spare. With the
        // foreign table at x 0 and width 100 and the primary at x 200: a.x = 100, ab.x = ba.x =
        // 150 (middle of the gap), b.x = 200.
        if (c.forT.x + c.forT.width + tableConnectionMargin < c.primT.x) { // forTable слева от prim table
            c.a = PointF(c.forT.x + c.forT.width + correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x + c.forT.width + (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            // By default the right-pointing arrow ends at b; when flipped, a left-pointing arrow
            // starts at a and points back at the foreign table.
            if (isFlipAarrows) {
                c.arrowDir = false
                c.arrPos.x = c.a.x
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            // When arrows are shown, the end under the arrow is pulled in by the arrow width less
            // 1, so the line stops at the arrow instead of running through it.
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x + (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        } else if (c.forT.x > c.primT.x + c.primT.width + tableConnectionMargin) { // forTable справа от prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x + (c.primT.x + c.primT.width - c.forT.x) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x + c.primT.width + (c.forT.x - (c.primT.x + c.primT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x + c.primT.width + correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = false
                c.arrPos.x = c.b.x
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x + (connectionArrowSizeW - 1)
        } else { // forTable перекрывает prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x - roundValue, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - roundValue, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        }

    }

    /**
     * Same end points and arrow placement as calculateConnectionBezier, but ab and ba become the
     * corners of a right-angled line from a to b: across, down or up, and across again.
     */
    private fun calculateConnectionSquare(c: ConnV, correctArr: Float = 0f) {
        // In the overlap case the line leaves the left sides by one and a half arrow widths.
        val roundValue = connectionArrowSizeW * 1.5F

        if (c.forT.x + c.forT.width + tableConnectionMargin < c.primT.x) { // forTable слева от prim table
            c.a = PointF(c.forT.x + c.forT.width + correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x + c.forT.width + (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - (c.primT.x - (c.forT.x + c.forT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = false
                c.arrPos.x = c.a.x
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x + (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        } else if (c.forT.x > c.primT.x + c.primT.width + tableConnectionMargin) { // forTable справа от prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x + (c.primT.x + c.primT.width - c.forT.x) / 2f, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x + c.primT.width + (c.forT.x - (c.primT.x + c.primT.width)) / 2f, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x + c.primT.width + correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)
            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = false
                c.arrPos.x = c.b.x
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }
            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x + (connectionArrowSizeW - 1)
        } else { // forTable перекрывает prim table
            c.a = PointF(c.forT.x - correctArr, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ab = PointF(c.forT.x - roundValue, c.forT.y + c.forR.y + c.forR.height / 2f)
            c.ba = PointF(c.primT.x - roundValue, c.primT.y + c.primR.y + c.primR.height / 2f)
            c.b = PointF(c.primT.x - correctArr, c.primT.y + c.primR.y + c.primR.height / 2f)

            // Both corners take the leftmost x, so the vertical segment is straight and clears
            // both tables.
            c.ab.x = min(c.ab.x, c.ba.x)
            c.ba.x = c.ab.x

            if (isFlipAarrows) {
                c.arrowDir = true
                c.arrPos.x = c.a.x - connectionArrowSizeW
                c.arrPos.y = c.a.y - connectionArrowSizeH / 2f
            } else {
                c.arrowDir = true
                c.arrPos.x = c.b.x - connectionArrowSizeW
                c.arrPos.y = c.b.y - connectionArrowSizeH / 2f
            }

            if (showArrow)
                if (isFlipAarrows) c.a.x = c.a.x - (connectionArrowSizeW - 1) else c.b.x = c.b.x - (connectionArrowSizeW - 1)
        }

    }

    /**
     * Lets the connected mini map recompute its content; does nothing when none is connected.
     */
    fun prepareMiniMap() {
        if (miniMap != null)
            miniMap!!.recalculate()
    }

    /**
     * Computes the model-space bounding box of all tables and notes into the struct fields;
     * getPlaneFullSize and drawOnBitmap rely on it.
     */
    private fun checkOneTableLimit() {
        structMinX = Float.MAX_VALUE
        // With no tables and no notes the loops never run, so each min stays at Float.MAX_VALUE
        // and each max at -Float.MAX_VALUE, leaving min above max.
        structMaxX = -Float.MAX_VALUE
        structMinY = Float.MAX_VALUE
        structMaxY = -Float.MAX_VALUE
        for (table in DBStructure.get().tables) {
            structMinX = Mat.min(structMinX, table.x)
            structMaxX = Mat.max(structMaxX, table.x + table.width)
            structMinY = Mat.min(structMinY, table.y)
            structMaxY = Mat.max(structMaxY, table.y + table.height)
        }
        for (note in DBStructure.get().notes) {
            structMinX = Mat.min(structMinX, note.x)
            structMaxX = Mat.max(structMaxX, note.x + note.width)
            structMinY = Mat.min(structMinY, note.y)
            structMaxY = Mat.max(structMaxY, note.y + note.height)
        }
    }

    /**
     * Stores the chosen size in the float width and height fields as well as reporting it, and
     * refreshes the mini map first.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var widthSpecSize: Int
        var widthSpecMode: Int
        var heightSpecSize: Int
        var heightSpecMode: Int

        val pW = layoutParams.width
        widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        // EXACTLY takes the spec size. AT_MOST takes the smaller of a fixed layout width and the
        // spec (layout 500, spec 400 gives 400), or the spec when the layout width is negative, as
        // with MATCH_PARENT. UNSPECIFIED takes the larger of the layout width and the suggested
        // minimum.
        width = when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
                widthSpecSize.toFloat()
            }
            MeasureSpec.AT_MOST -> {
                if (pW >= 0) Math.min(pW, widthSpecSize).toFloat() else widthSpecSize.toFloat()
            }
            MeasureSpec.UNSPECIFIED -> {
                max(pW, suggestedMinimumWidth).toFloat()
            }
            else -> {
                pW.toFloat()
            }
        }

        val pH = layoutParams.height
        heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        height = when (heightSpecMode) {
            MeasureSpec.EXACTLY -> {
                heightSpecSize.toFloat()
            }
            MeasureSpec.AT_MOST -> {
                if (pH >= 0) Math.min(pH, heightSpecSize).toFloat() else heightSpecSize.toFloat()
            }
            MeasureSpec.UNSPECIFIED -> {
                max(pH, suggestedMinimumHeight).toFloat()
            }
            else -> {
                pH.toFloat()
            }
        }

        prepareMiniMap()

        setMeasuredDimension(width.roundToInt(), height.roundToInt())
    }

    /**
     * Handles mouse input only: the wheel zooms and hovering moves the zoom focus. Events from
     * other sources return false and are left to other handlers.
     */
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {

        return if (event.source == InputDevice.SOURCE_MOUSE) {

            when (event.action) {

                MotionEvent.ACTION_SCROLL -> {
                    val scale = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                    // The step is the mouse zoom setting as a fraction times the wheel value: a
                    // setting of 10 and a wheel value of 1 zoom in by 0.1; negative values zoom
                    // out.
                    changeZoom(SettingsWrap.getMouseZoomScale().toFloat() / 100 * scale)
                }

                MotionEvent.ACTION_HOVER_MOVE -> {
                    // Tracking the hover point makes the next wheel zoom centre on the mouse.
                    scaleCenter.x = event.x
                    scaleCenter.y = event.y
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Advances a running fling each frame; once the scroller is done, the fling's offset is folded
     * into shiftSum once.
     */
    override fun computeScroll() {
        super.computeScroll()

        if (scroller.computeScrollOffset()) {

            // The scroller started from shiftCurrent, so its position is the new pan directly; the
            // total shift is stored in the structure on each frame.
            shiftCurrent.x = scroller.currX.toFloat()
            shiftCurrent.y = scroller.currY.toFloat()
            DBStructure.get().lastShiftX =
                (shiftSum.x + 0f + shiftCurrent.x - shiftCurrentZ.x).roundToInt()
            DBStructure.get().lastShiftY =
                (shiftSum.y + 0f + shiftCurrent.y - shiftCurrentZ.y).roundToInt()

            // Requesting another draw keeps computeScroll being called until the fling ends.
            invalidate()

        } else {
            if (animFlingWasStarting) {
                animFlingWasStarting = false
                addCurShift()
            }
        }

    }

    /**
     * Draws in plane units on a canvas scaled by zoom. Later steps paint over earlier ones: grid,
     * connections, tables, then notes, which is why hit tests scan notes first and lists from the
     * end.
     */
    override fun onDraw(canvas: Canvas) {
        Trace.beginSection("__draw")
        // In the layout editor the sample structure from init is laid out on every draw.
        if (this.isInEditMode) recalculate()

        canvas.scale(zoom, zoom)

        // The background covers the visible area, which in plane units is the view size divided by
        // zoom.
        canvas.drawRect(0f, 0f, width / zoom, height / zoom, paints.pFill)

        if (showGrille) drawGrille(canvas)
        drawConnections(canvas)
        drawTables(canvas)
        drawNotes(canvas)

        // The mini map is redrawn after each plane draw when it is shown.
        if (showMiniMap) invalidateMiniMap()
        Trace.endSection()
    }

    /**
     * Returns the structure's bounding box size with 300 extra units, 150 per side; tables
     * spanning x 100 to 900 give a width of 1100.
     */
    fun getPlaneFullSize(): PointF {
        checkOneTableLimit()
        return PointF(
            structMaxX - structMinX + 300f,
            structMaxY - structMinY + 300f
        )
    }

    /**
     * Renders the whole structure into a new bitmap of the given size. The zoom fits the padded
     * plane width to the bitmap width, and the shift puts the bounding box 150 units in from the
     * top-left. View state is swapped in for one onDraw call and restored afterwards.
     */
    fun drawOnBitmap(needPrintMiniMap: Boolean, bounds: PointF): Bitmap {
        // getPlaneFullSize also refreshes structMinX and structMinY, which the shift below needs.
        // A bitmap 2200 wide for a plane 1100 wide gives zoom 2.
        val zoom = bounds.x / getPlaneFullSize().x
        val bitmap = Bitmap.createBitmap(
            bounds.x.roundToInt(),
            bounds.y.roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Save the view state, draw the whole plane on the bitmap, then restore it
        val shiftCurrent = this.shiftCurrent
        val shiftSum = this.shiftSum
        val shiftCurrentZ = this.shiftCurrentZ
        val zoomSave = this.zoom
        val showMiniMap = this.showMiniMap
        val width = this.width
        val height = this.height

        // New PointF objects replace the fields, so the saved objects keep their values for the
        // restore. With structMinX 100, shiftSum.x is 50 and the left edge lands at plane 150, 300
        // px at zoom 2.
        this.shiftSum = PointF(
            150f - structMinX,
            150f - structMinY
        )
        this.shiftCurrent = PointF(0f, 0f)
        this.shiftCurrentZ = PointF(0f, 0f)
        this.zoom = zoom
        this.showMiniMap = needPrintMiniMap
        // Width and height are swapped for the bitmap size, so the background and grid cover the
        // whole image.
        this.width = canvas.width.toFloat()
        this.height = canvas.height.toFloat()
        this.drawPencilInTable = false
        this.onDraw(canvas)
        // The restore sets drawPencilInTable back to true whatever it was before.
        this.shiftCurrent = shiftCurrent
        this.shiftSum = shiftSum
        this.shiftCurrentZ = shiftCurrentZ
        this.zoom = zoomSave
        this.showMiniMap = showMiniMap
        this.width = width
        this.height = height
        this.drawPencilInTable = true
        return bitmap
    }

    // Draw grille lines
    private fun drawGrille(canvas: Canvas) {

        // The first line is the total shift modulo the step; Kotlin's % can be negative, so a
        // shift of -90 with step 40 starts at -10, then 30, 70 and so on.
        _grillePositionX =
            (0f + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x) % grilleStep.toFloat()
        // grille vertical lines.
        val w = 1f
        // Lines continue until just past the right edge in plane units, width / zoom + 1.
        while (_grillePositionX <= width / zoom + w) {
            val realTop = 0f
            val realBottom = height / zoom
            canvas.drawLine(
                _grillePositionX,
                realTop,
                _grillePositionX,
                realBottom,
                paints.pGrille
            )
            _grillePositionX += grilleStep
        }
        // grille horizontal lines.
        _grillePositionY =
            (0f + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y) % grilleStep.toFloat()
        while (_grillePositionY < height / zoom + w) {
            val realLeft = 0F
            val realRight = width / zoom
            canvas.drawLine(
                realLeft,
                _grillePositionY,
                realRight,
                _grillePositionY,
                paints.pGrille
            )
            _grillePositionY += grilleStep
        }
    }

    /**
     * Draws each table in list order: shadow or wrapper, fill, title band with text and edit icon,
     * description band, rows, then the vertical column separators. Search results are computed per
     * table and drawn over the backgrounds.
     */
    private fun drawTables(canvas: Canvas) {

        // Draw Table Fill and Shadow
        for (i in 0 until DBStructure.get().tables.size) {
            _curTable = DBStructure.get().tables[i]
            // Search is told which table is current before its results and highlights for that
            // table are asked for.
            search.idCurTable = _curTable.id
            search.searchResultTable()
            xF = _curTable.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
            yF = _curTable.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
            x = xF.roundToInt()
            y = yF.roundToInt()

            // With shadows off, a wrapper rectangle paints a border around the table instead.
            if (isPrintTableShadow) {
                Shadow.onDrawV2(xF, yF, _curTable.width, _curTable.height, 2 * Resources.getSystem().displayMetrics.density, canvas)
            } else {
                canvas.drawRect(xF - paints.table_wrapper / 2 + 1,
                    yF - paints.table_wrapper / 2 + 1,
                    xF + _curTable.width + paints.table_wrapper / 2 - 1,
                    yF + _curTable.height + paints.table_wrapper / 2 - 1,
                    paints.pTableWrapper)
            }
            canvas.drawRect(xF, yF, xF + _curTable.width, yF + _curTable.height, paints.pTableFill)


            // Draw title BG
            if (_curTable.colorTitle != 0) { // todo to create Table option
                paints.pTableTitleBg.color = _curTable.colorTitle
            } else {
                paints.pTableTitleBg.color = paints.colorTableTitleBg
            }
            canvas.drawRect(
                xF,
                yF,
                xF + _curTable.width,
                yF + 2 * tablePadding + paints.pTableTitle.textSize,
                paints.pTableTitleBg
            )

            //search result set Bg
            search.drawTableTitleResults(canvas, xF, yF, tablePadding)

            // Baseline of the title: padding below the table top, moved by the font's top and
            // bottom metrics.
            canvas.drawText(_curTable.name,
                    xF + tablePadding,
                    yF + tablePadding - paints.mTableTitle.top - paints.mTableTitle.bottom,
                    paints.pTableTitle
                )

            // Draw icon_edit in Table (this bm or vector)
            if (drawPencilInTable) {
                // The edit icon sits in the title band's top-right corner, one text size square.
                val xTmp = xF + _curTable.width - tablePadding - paints.pTableTitle.textSize
                val yTmp = yF + tablePadding
                val tmpVector = iconEdit.vector
                val tmpHBitmap = iconEdit.bitmap
                if (tmpVector != null) {
                    // The vector's bounds start at 0,0, so the canvas is moved to the icon
                    // position and moved back right after.
                    canvas.translate(xTmp, yTmp)
                    tmpVector.draw(canvas)
                    canvas.translate(-xTmp, -yTmp)
                } else if (tmpHBitmap != null) {
                    canvas.drawBitmap(tmpHBitmap, xTmp, yTmp, P.get().pBitmap)
                }
            }

            // Draw desc fill
            if (isShowTableDesc) {
                // The band is only drawn when wrapped lines exist and the description is not
                // empty.
                if (_curTable.descriptionColumns.size > 0 && !TextUtils.isEmpty(_curTable.description)) {
                    if (_curTable.descriptionColumns.size > 0) {
                        canvas.drawRect(
                            xF,
                            yF + _curTable.descYBg.toFloat(),
                            xF + _curTable.width,
                            yF + _curTable.descYBgHeight.toFloat(),
                            paints.pTableDescriptionBg
                        )
                    }

                    //search result set Bg
                    search.drawTableDescriptResults(canvas, xF, yF, tablePadding)

                    //draw Draw description text
                    for (dc in 0 until _curTable.descriptionColumns.size) {
                        canvas.drawText(
                            _curTable.descriptionColumns[dc],
                            xF + tablePadding,
                            yF + _curTable.descY[dc].toFloat(),
                            paints.pTableDescription
                        )
                    }
                }
            }

            // Loop column
            for (col in _curTable.columns) {
                // Each row draws its own cells and icons; the line is then drawn at the row's top
                // edge, separating it from the row or band above.
                col.draw(tablePadding, canvas, search, xF, yF,
                    iconKey, iconAutoincrS, iconAutoincr, iconForeign, iconNotNull,
                    isShowForeignKey, isShowAutoIncrement, isShowNotNull, isShowDefValue, isShowDataTypeSize, isShowColumnDesc)
                // Draw row line
                canvas.drawLine(
                    xF,
                    yF + col.y,
                    xF + _curTable.width,
                    yF + col.y,
                    paints.pTableLine
                )
            }


            // todo to Table Column method. Change equalize line.
            // Draw Vertical line
            if (_curTable.columns.size > 0) {
                //vertical name line
                canvas.drawLine(
                    xF + _curTable.columns[0].xColLabel,
                    yF + _curTable.columns[0].y,
                    xF + _curTable.columns[0].xColLabel,
                    yF + _curTable.height,
                    paints.pTableLine
                )
                //vertical datatype line
                if (isShowDataType) {
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDataType,
                        yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDataType,
                        yF + _curTable.height,
                        paints.pTableLine
                    )
                }
                //vertical def val line
                if (isShowDefValue && _curTable.columns[0].xColDefValue > 0) {
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDefValue,
                        yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDefValue,
                        yF + _curTable.height,
                        paints.pTableLine
                    )
                }
                //vertical desc line
                if (isShowColumnDesc && _curTable.columns[0].xColDescription > 0) {
                    canvas.drawLine(
                        xF + _curTable.columns[0].xColDescription,
                        yF + _curTable.columns[0].y,
                        xF + _curTable.columns[0].xColDescription,
                        yF + _curTable.height,
                        paints.pTableLine
                    )
                }
            }

        }
    }

    /**
     * Draws each note in list order after the tables: shadow or wrapper, coloured fill, title,
     * edit icon, then the description lines at the y offsets from prepareNotes.
     */
    private fun drawNotes(canvas: Canvas) {
        for (i in DBStructure.get().notes.indices) {
            _curNote = DBStructure.get().notes[i]
            nXf = _curNote.x
            nXf = nXf+ shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
            nYf = _curNote.y
            nYf = nYf+ shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
            if (isPrintTableShadow) {
                Shadow.onDrawV2(nXf, nYf,
                        _curNote.width, _curNote.height,
                        2.0f * Resources.getSystem().displayMetrics.density,
                        canvas)
            } else {
                canvas.drawRect(nXf - paints.note_wrapper / 2f + 1, nYf - paints.note_wrapper / 2f + 1,
                        nXf + _curNote.width + paints.note_wrapper / 2f - 1, nYf + _curNote.height + paints.note_wrapper / 2f - 1, paints.pNoteWrapper)
            }
            //draw background
            paints.pNoteFill.color = _curNote.color
            canvas.drawRect(nXf, nYf, nXf + _curNote.width, nYf + _curNote.height, paints.pNoteFill)
            //draw title
            canvas.drawText(_curNote.title, nXf + notePadding, nYf + notePadding + -paints.mNoteTitle.top - paints.mNoteTitle.bottom, paints.pNoteTitle)
            //draw edit icon
            val pXRParam: Float = nXf + _curNote.width - notePadding - paints.pNoteTitle.textSize
            val pYParam: Float = nYf + notePadding
            // Unlike in tables, the note edit icon is not tied to drawPencilInTable, so it also
            // appears in drawOnBitmap output.
            if (iconEdit.vector != null) {
                canvas.translate(pXRParam, pYParam)
                iconEdit.vector!!.draw(canvas)
                canvas.translate(-pXRParam, -pYParam)
            } else if (iconEdit.bitmap != null) {
                canvas.drawBitmap(iconEdit.bitmap!!, pXRParam, pYParam, P.get().pBitmap)
            }
            //draw description lines
            if (!TextUtils.isEmpty(_curNote.description)) {
                // Each line's baseline is its recorded slot top moved by the description font
                // metrics.
                for (j in _curNote.descriptionColumns.indices) {
                    canvas.drawText(_curNote.descriptionColumns[j],
                            nXf + notePadding, nYf + _curNote.descColumnsY[j] + -paints.mNoteDesc.top - paints.mNoteDesc.bottom, paints.pNoteDescription)
                }
            }
        }
    }

    /**
     * Draws each connection as a cubic curve through ab and ba, or as three straight segments
     * through them, then its arrow icon. All points are moved by the total shift here, as they are
     * kept in model coordinates.
     */
    private fun drawConnections(canvas: Canvas) {
        for (v in connVs) {
            path.moveTo(v.a.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.a.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
            when (connectionLineType) {
                ConnectionType.BEZIER -> path.cubicTo(v.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, v.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, v.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                ConnectionType.SQUARE -> {
                    path.lineTo(v.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                    path.lineTo(v.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                    path.lineTo(v.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                }
            }
            canvas.drawPath(path, paints.pTableConnect)
            path.reset()
            if (showArrow) {
                // arrowDir picks the right-pointing icon; otherwise the left-pointing one is
                // drawn. In both cases arrPos is the icon's top-left.
                if (v.arrowDir) {
                    // right side
                    val pXParam = v.arrPos.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
                    val pYParam = v.arrPos.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
                    if (iconConnArrRight.vector != null) {
                        canvas.translate(pXParam, pYParam)
                        iconConnArrRight.vector!!.draw(canvas)
                        canvas.translate(-pXParam, -pYParam)
                    } else if (iconConnArrRight.bitmap != null) {
                        canvas.drawBitmap(iconConnArrRight.bitmap!!, pXParam, pYParam, P.get().pBitmap)
                    }
                } else {
                    // left side
                    val pXParam = v.arrPos.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
                    val pYParam = v.arrPos.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
                    if (iconConnArrLeft.vector != null) {
                        canvas.translate(pXParam, pYParam)
                        iconConnArrLeft.vector!!.draw(canvas)
                        canvas.translate(-pXParam, -pYParam)
                    } else if (iconConnArrLeft.bitmap != null) {
                        canvas.drawBitmap(iconConnArrLeft.bitmap!!, pXParam, pYParam, P.get().pBitmap)
                    }
                }
            }
            // In debug builds the control handles a to ab and ba to b are drawn too.
            if (C.enableDebug) {
                canvas.drawLine(v.a.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.a.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, v.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, paints.pDebug)
                canvas.drawLine(v.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, v.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, paints.pDebug)
            }
        }
    }

    private fun invalidateMiniMap() {
        if (miniMap != null) {
            miniMap!!.invalidate()
        }
    }

    /**
     * Converts a model x to plane coordinates before zoom: with shiftSum 50, shiftCurrent 10 and
     * shiftCurrentZ 5, x 100 becomes 155. correctY does the same vertically.
     */
    fun correctX(x: Float): Float {
        return x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
    }

    fun correctY(y: Float): Float {
        return y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
    }

    /**
     * Runs the full layout. Tables must be measured before the connections, since connection ends
     * use the table widths and row positions.
     */
    fun recalculate() {
        prepareTables()
        prepareNotes()
        prepareConnection()
        prepareMiniMap()
    }

    /**
     * Zooms around the view centre; scaleCenter is in screen pixels, like the pinch focus.
     */
    fun changeZoomInCenter(shift: Float) {
        scaleCenter = PointF(width / 2f, height / 2f)
        changeZoom(shift)
    }

    /**
     * Animates the zoom to zoom + shift over 100 ms. The target is not clamped; setNewZoom clamps
     * each step.
     */
    fun changeZoom(shift: Float) {
        // Going from zoom 1.0 with shift 0.5, zoomAnimator's values run from 1.0 to 1.5 over
        // 100 ms.
        val zoomAnimator = ValueAnimator.ofFloat(zoom, zoom + shift)
        zoomAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            val f = valueAnimator.animatedValue as Float
            // Each animated value is an absolute zoom, turned into a factor relative to the
            // current zoom, which is what setNewZoom expects: value 1.2 at zoom 1.1 gives factor
            // about 1.09.
            setNewZoom(f / this.zoom)
            invalidate()
        }
        zoomAnimator.duration = 100
        zoomAnimator.start()
    }

    /**
     * Animates the zoom back to 1 over 300 ms around the view centre.
     */
    fun zoomToStart() {
        val zoomAnimator = ValueAnimator.ofFloat(zoom, 1f)
        zoomAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            val f = valueAnimator.animatedValue as Float
            setNewZoom(f / this.zoom)
            invalidate()
        }
        zoomAnimator.duration = 300
        // At the end the stored zoom is set to exactly 1, as the stepwise setNewZoom may round.
        zoomAnimator.addListener(ZoomToStartAnimatorListener())
        zoomAnimator.start()
        scaleCenter.x = width / 2f
        scaleCenter.y = height / 2f
    }

    /**
     * Applies a relative zoom factor and adjusts shiftCurrentZ so the point under scaleCenter
     * stays still on screen, then stores zoom and shift in the structure, redraws and notifies
     * listeners.
     */
    fun setNewZoom(scaleFactor: Float) {

        // The new zoom is the product passed through U.roundFloat5, then clamped to
        // zoomMin..zoomMax.
        _newZoom = U.roundFloat5(zoom * scaleFactor)
        lastZoom = zoom
        zoom = (_newZoom)
        zoom = Mat.max(zoomMin, Mat.min(_newZoom, zoomMax))

        // Unclamped case. From zoom 1 with factor 2 and focus x 100: zoom becomes 2 and
        // shiftCurrentZ.x grows by (200 - 100) / 2 = 50, so the content at screen x 100 was at
        // plane 100 and after zoom sits at (100 - 50) * 2 = 100 again.
        if (zoomMin <= _newZoom && _newZoom <= zoomMax) {
                shiftCurrentZ.apply {
                    x += (scaleFactor * scaleCenter.x - scaleCenter.x) / zoom
                    y += (scaleFactor * scaleCenter.y - scaleCenter.y) / zoom
                }
        }
        else {
            // The zoom was clamped, so shift by the factor actually applied
            if (abs(zoom - lastZoom) > 0f) {
                // From zoom 1.9 with factor 1.2 the zoom is clamped to 2.0, so the shift uses the
                // real factor 2.0 / 1.9. Already at a limit, the zoom does not change and no shift
                // is added.
                _scaleFactor = zoom / lastZoom
                shiftCurrentZ.apply {
                    x += (_scaleFactor * scaleCenter.x - scaleCenter.x) / zoom
                    y += (_scaleFactor * scaleCenter.y - scaleCenter.y) / zoom
                }
            }
        }

        // The structure keeps the current zoom and rounded total shift after every change.
        DBStructure.get().lastZoom = zoom
        DBStructure.get().lastShiftX =
            (shiftSum.x + 0f + shiftCurrent.x - shiftCurrentZ.x).roundToInt()
        DBStructure.get().lastShiftY =
            (shiftSum.y + 0f + shiftCurrent.y - shiftCurrentZ.y).roundToInt()

        invalidate()
        updateZoomListener()
    }

    /**
     * Replaces only the settled pan; shiftCurrent and shiftCurrentZ still add to the drawn
     * position.
     */
    fun setShift(x: Float, y: Float) {
        shiftSum.x = x
        shiftSum.y = y
        invalidate()
    }


    /**
     * Animates all three shifts from their current values to zero over 300 ms, so the model origin
     * ends at the top-left of the plane; the zoom is unchanged.
     */
    fun navigateToCenter(){
        shiftSumTemp=PointF(shiftSum.x, shiftSum.y)
        shiftCurrentTemp=PointF(shiftCurrent.x, shiftCurrent.y)
        shiftCurrentZTemp=PointF(shiftCurrentZ.x, shiftCurrentZ.y)

        val anim=ValueAnimator.ofFloat(1f,0f)
        anim.addUpdateListener {
            // Each frame stops any fling, which would otherwise write shiftCurrent over the
            // animated value.
            scroller.abortAnimation()
            movingToCenter=true

                // Each shift is its snapshot times the animated factor from 1 down to 0, so at 0.5
                // every shift is half its starting value.
                shiftSum.x=(shiftSumTemp.x*(it.animatedValue as Float))
                shiftSum.y=(shiftSumTemp.y*(it.animatedValue as Float) )

                shiftCurrent.x=(shiftCurrentTemp.x*(it.animatedValue as Float))
                shiftCurrent.y=(shiftCurrentTemp.y*(it.animatedValue as Float))

                shiftCurrentZ.x=(shiftCurrentZTemp.x*(it.animatedValue as Float))
                shiftCurrentZ.y=(shiftCurrentZTemp.y*(it.animatedValue as Float))


                invalidate()
        }
        anim.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Once the shifts reach zero, the stored shift in the structure is set to zero
                // too.
                DBStructure.get().lastShiftX = 0
                DBStructure.get().lastShiftY = 0

                movingToCenter=false
            }
        })
        anim.duration=300
        anim.start()
    }


    /**
     * Listeners are kept in a list in the order added; the same listener added twice is called
     * twice.
     */
    fun addZoomListener(listener: OnZoomChanged) {
        zoomListener.add(listener)
    }

    private fun updateZoomListener() {
        // Called from setNewZoom on every zoom step, including each frame of a zoom animation.
        zoomListener.forEach { i -> i.zoomChanged(zoom) }
    }

    /**
     * Links both ways: after this the plane refreshes the mini map on measure, size change, drag
     * and draw.
     */
    fun connectMiniMap(miniMap: MiniMap) {
        this.miniMap = miniMap
        miniMap.planeView = this
    }

    companion object {
        interface OnZoomChanged {
            fun zoomChanged(zoom: Float)
        }
    }
}
