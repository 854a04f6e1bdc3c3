package com.peldavia.dbdesigner.views.plaine_view

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.ConnectionType
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.enums.rdbmsTypes.RdbmsTypes
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import com.peldavia.dbdesigner.views.plaine_view.view_entities.ConnV
import java.util.ArrayList

open class PlaneView : View, View.OnTouchListener {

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

    lateinit var search: Search
    internal var nDrag: Note? = null
    internal var tDrag: Table? = null
    var noteDragXGNL: Float = 0f
    var noteDragYGNL: Float = 0f
    var tableDragXGNL: Float = 0f
    var tableDragYGNL: Float = 0f
    var _grillePositionX: Float = 0f
    var _grillePositionY: Float = 0f
    /**
     * This is 2 dp in pixels, so a density of 3 gives 6 px. notePadding and tablePadding start
     * from it.
     */
    var tablePaddingD: Float = 2 * context.resources.displayMetrics.density
    var tablePadding: Float = tablePaddingD
    var tableDescriptionPadding: Float = 1 * context.resources.displayMetrics.density
    var notePadding: Float = tablePaddingD
    private val connVs = ArrayList<ConnV>()
    private var miniMap: MiniMap? = null
    private var actionListener: OnActionListener? = null
    /**
     * zoom can be read from outside but only set inside the view.
     */
    var zoom: Float = 1f; private set
    /**
     * zoomMin and zoomMax are the zoom bounds, 0.2 to 2.0.
     */
    private var zoomMin: Float = 0.2F
    private var zoomMax: Float = 2.0F
    private var lastZoom: Float = 0f
    private var _newZoom: Float = 0f
    private var _scaleFactor: Float = 0f
    internal var scroller: Scroller = Scroller(context)
    var shiftCurrent: PointF = PointF(0f, 0f)
    var shiftCurrentZ: PointF = PointF(0f, 0f)
    var shiftSum: PointF = PointF(0f, 0f)
    private var shiftStart: PointF = PointF(0f, 0f)
    private var tableConnectionMargin: Float = C.DENSITY * 15
    private var connectionArrowSizeW: Float = C.DENSITY * 6
    private var connectionArrowSizeH: Float = C.DENSITY * 5
    private var zoomListener = ArrayList<Companion.OnZoomChanged>()
    private var zooming: Boolean = false
    private var plateZooming: Boolean = false
    private var plateMooving: Boolean = false
    private var animFlingWasStarting: Boolean = false
    private var movingToCenter: Boolean = false
    /**
     * These are float copies of the view size, updated only in onSizeChanged.
     */
    private var width: Float = 0f
    private var height: Float = 0f
    private var _curNote: Note? = null
    private var _curTable: Table? = null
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

    var structMinX: Float = 0f
    var structMinY: Float = 0f
    var structMaxX: Float = 0f
    var structMaxY: Float = 0f

    private var pointerCount: Int = 0
    private var x: Int = 0
    private var y: Int = 0

    private val path = Path()

    private var xF: Float = 0f
    private var yF: Float = 0f
    private var nXf: Float = 0f
    private var nYf: Float = 0f
    private var _frameRate: Long = 0

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Callbacks for editing or moving a table or a note.
     */
    interface OnActionListener{
        fun onTableEdit(table: Table)
        fun onTableMove(table: Table)
        fun onNoteEdit(note: Note)
        fun onNoteMove(note: Note)
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, vX: Float, vY: Float): Boolean {
            // Flings are ignored during a pinch or while a table or note is current, so a gesture
            // on a table or note never scrolls the plane; the event is still consumed.
            if (!zooming && curTable == null && curNote == null) {
                val tmpScrollerX = scroller.currX
                val tmpScrollerY = scroller.currY

                scroller.forceFinished(true)
                // The scroll position is the negated accumulated shift. The bounds grow with zoom:
                // content 1000 wide at zoom 0.5 allows 0..500.
                scroller.fling(-shiftSum.x.toInt(), -shiftSum.y.toInt(), vX.toInt(), vY.toInt(), 0, (DBStructure.get().screenContentWidth()*zoom).toInt(), 0, (DBStructure.get().screenContentHeight()*zoom).toInt())

                while (scroller.isFinished) {
                    scroller.fling(tmpScrollerX, tmpScrollerY, vX.toInt(), vY.toInt(), 0, (DBStructure.get().screenContentWidth()*zoom).toInt(), 0, (DBStructure.get().screenContentHeight()*zoom).toInt())
                }

                // This flag is cleared only by isScrollerStarted, once the scroller reports
                // finished.
                animFlingWasStarting = true
                invalidate()
            }

            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Returning true keeps the gesture, so later fling callbacks still arrive.
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTapEvent(e: MotionEvent): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
        }
    }

    // keep the stored view size, the mini map and the search bar in sync with the new size
    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
        this.width = xNew.toFloat()
        this.height = yNew.toFloat()
        // miniMap must already be set when the first size arrives, or this throws.
        miniMap!!.refreshConstants(width, this)
        // search is created in init, so it exists before any size change.
        search.notifyVisibleChanged(isSearchVisible())
    }

    var shiftSumTemp: PointF = PointF()
    var shiftCurrentTemp: PointF = PointF()
    var shiftCurrentZTemp: PointF = PointF()

    /**
     * This has a side effect: when the scroller is finished it also clears animFlingWasStarting.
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

    private var pointerOne:PointF = PointF()
    private var pointerTwo:PointF = PointF()
    private var scaleCenter: PointF = PointF()

    // fold the current drag shift into the accumulated shift
    private fun addCurShift() {
        shiftSum.x = shiftSum.x + shiftCurrent.x
        shiftSum.y = shiftSum.y + shiftCurrent.y
        shiftCurrent.x = 0f
        shiftCurrent.y = 0f
    }

    private fun init() {
        // sample structure for the layout editor preview
        if (isInEditMode) {
            // The structure is initialised before tables are added to it.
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
            fRow.setDataSize(10)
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

        // Settings load first, because Search below reads isShowTableDesc and isShowColumnDesc.
        loadSettings()
        // The paint holder is dropped and rebuilt, so it uses this view's context and edit-mode
        // flag.
        P.killMe()
        P.init(context, isInEditMode)
        paints = P.get()

        mDetector = GestureDetector(context, GestureListener())

        mScaleDetector = ScaleGestureDetector(context, ScaleListener())

        // onTouch returns false, so touches still reach onTouchEvent.
        setOnTouchListener(this)
        initIcons()

        // Search is created last, once the settings above are loaded.
        search = Search(this, isShowTableDesc, isShowColumnDesc)
    }

    inner class ScaleListener: ScaleGestureDetector.OnScaleGestureListener{
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // The zooming flag is held from begin to end of a pinch, and onFling checks it.
            setZooming(true)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The pinch focus, in view pixels, is the point the zoom is applied around.
            getScaleCenter().x = detector.focusX
            getScaleCenter().y = detector.focusY
            // The scale factor is relative to the previous scale event, not to the start of the
            // pinch.
            setNewZoom(detector.scaleFactor)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            setZooming(false)
        }

    }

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
            grilleStep = (1 * 40)
            isStickToGrid = false
            // The snap radius is 20% of a cell: 0.2 × 40 gives 8.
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
            // The stored radius is a percent of the cell size. A cell of 40 with radius 25 gives
            // 10.
            stickToGridArea = (grilleStep * (SettingsWrap.getStickGridRadius() / 100f))
            // In edit mode connectionLineType and vibrationBeforeDrag keep their defaults (BEZIER
            // and true).
            connectionLineType = ConnectionType.getById(SettingsWrap.getConnectionLineType())
            vibrationBeforeDrag = SettingsWrap.isVibrationBeforeDrag()
        }
    }

    companion object {
        /**
         * Listener told the new zoom value.
         */
        interface OnZoomChanged {
            fun zoomChanged(zoom: Float)
        }
    }
}
