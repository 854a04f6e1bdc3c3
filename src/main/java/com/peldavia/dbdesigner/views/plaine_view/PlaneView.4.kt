package com.peldavia.dbdesigner.views.plaine_view

import android.view.GestureDetector
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.enums.ConnectionType
import com.peldavia.dbdesigner.memento.MementoHelper
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import com.peldavia.dbdesigner.views.plaine_view.view_entities.ConnV

class PlaneView : View, View.OnTouchListener {

    var actionListener: OnActionListener? = null

    interface OnActionListener {
        fun onTableEdit(table: Table)
        fun onTableMove(table: Table)
        fun onNoteEdit(note: Note)
        fun onNoteMove(note: Note)
    }

    private lateinit var paints: P

    private var height: Float = 0f

    private var plateZooming = false
    private var plateMooving = false

    private var isStickToGrid = false

    private var miniMap: MiniMap? = null
    private var stickToGridArea: Float = 0f

    private var noteDragXGNL: Float = 0f
    private var noteDragYGNL: Float = 0f

    private var nDrag: Note? = null

    private var tableDragXGNL: Float = 0f
    private var tableDragYGNL: Float = 0f

    private var tDrag: Table? = null

    private var mScaleDetector: ScaleGestureDetector? = null

    private var pointerCount: Int = 0

    private var width: Float = 0f

    var zooming = false

    private var zoom = 1f
    private var shiftStart = PointF(0f, 0f)
    private var isPrintTableShadow = true
    private var grilleStep = 40
    private var connectionLineType = ConnectionType.BEZIER
    private var scroller = Scroller(context)
    private var shiftCurrent = PointF(0f, 0f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var widthSpecSize: Int
        var widthSpecMode: Int
        var heightSpecSize: Int
        var heightSpecMode: Int

        val pW = layoutParams.width
        widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        width = when (widthSpecMode) {
            MeasureSpec.EXACTLY -> {
                widthSpecSize.toFloat()
            }
            MeasureSpec.AT_MOST -> {
                Math.min(pW, widthSpecSize).toFloat()
            }
            MeasureSpec.UNSPECIFIED -> {
                pW.toFloat()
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
                Math.min(pH, heightSpecSize).toFloat()
            }
            MeasureSpec.UNSPECIFIED -> {
                pH.toFloat()
            }
            else -> {
                pH.toFloat()
            }
        }

        // This runs after width and height are updated, so the minimap uses the new size.
        prepareMiniMap()

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {

        // Every mouse event is consumed, even actions not handled below. All other sources fall
        // through.
        return if (event.source == InputDevice.SOURCE_MOUSE) {

            when (event.action) {

                MotionEvent.ACTION_SCROLL -> {
                    val scale = event.getAxisValue(MotionEvent.AXIS_VSCROLL)
                    // The setting is a percentage of one wheel step. A setting of 10 with one
                    // notch gives changeZoom(0.1).
                    changeZoom(SettingsWrap.getMouseZoomScale().toFloat() / 100 * scale)
                }

                MotionEvent.ACTION_HOVER_MOVE -> {
                    // The cursor position is stored so that wheel zoom uses it as the scale
                    // center.
                    scaleCenter.x = event.x
                    scaleCenter.y = event.y
                }
            }
            true
        } else {
            false
        }
    }

    private var mDetector: GestureDetector? = null
    private var pointerOne = PointF()
    private var pointerTwo = PointF()

    var scaleCenter = PointF()

    private var animFlingWasStarting = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        if (!scroller.isFinished) {
            scroller.abortAnimation()
            // The flag is cleared first so that computeScroll does not call addCurShift a second
            // time for the same fling.
            animFlingWasStarting = false
            addCurShift()
        }

        // The scale detector sees every event, including those the gesture detector consumes.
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

        pointerCount = event.pointerCount

        // Any gesture with two or more pointers counts as zooming.
        if (pointerCount > 1) {
            plateZooming = true
        } else if (pointerCount < 2) {
            plateZooming = false
        }

        // Moves and releases are handled here only when the gesture detector did not consume the
        // event.
        if (!mDetector!!.onTouchEvent(event)) {
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {

                    if (tDrag != null) {

                        // Finger movement is divided by zoom to get plane units, measured from the
                        // position stored when the drag began. At zoom 2, a 100 px move shifts the
                        // table by 50.
                        tDrag?.x = tDrag!!.xOld + ((event.x - shiftStart.x) / zoom)
                        if (isStickToGrid) {
                            tableDragXGNL = tDrag!!.x % grilleStep
                            val sign = if (tableDragXGNL > 0) 1 else -1

                            // Within stickToGridArea of the line below, the position snaps back
                            // onto it. With step 40 and area 5, x = 83 has remainder 3 and becomes
                            // 80.
                            if (Math.abs(tableDragXGNL) < stickToGridArea) {
                                tDrag?.x = tDrag!!.x - tableDragXGNL
                            } else if (tDrag!!.x - Math.abs(tableDragXGNL) + grilleStep - tDrag!!.x < stickToGridArea) {
                                tDrag?.x = tDrag!!.x - tableDragXGNL + grilleStep * sign
                            }
                        }

                        tDrag?.y = tDrag!!.yOld + ((event.y - shiftStart.y) / zoom)
                        if (isStickToGrid) {
                            tableDragYGNL = tDrag!!.y % grilleStep
                            val sign = if (tableDragYGNL > 0) 1 else -1

                            if (Math.abs(tableDragYGNL) < stickToGridArea) {
                                tDrag?.y = tDrag!!.y - tableDragYGNL
                            } else if (tDrag!!.y - Math.abs(tableDragYGNL) + grilleStep - tDrag!!.y < stickToGridArea) {
                                tDrag?.y = tDrag!!.y - tableDragYGNL + grilleStep * sign
                            }
                        }

                        miniMap?.prepareMiniMapContent()

                        // Every connection of the moved table is recalculated on each move. The
                        // offset is table_wrapper - 1 when shadows are off, and 0 when they are
                        // on.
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
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // A table drag takes precedence, so a note drag is not committed in the same
                    // event.
                    if (tDrag != null) {

                        // The snapped position becomes the new base for the next drag. Only then
                        // is a snapshot of the structure added to MementoHelper.
                        tDrag?.xOld = tDrag!!.x
                        tDrag?.yOld = tDrag!!.y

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
        invalidate()

        // Every touch is consumed, and the view is redrawn after each one.
        return true
    }

    override fun computeScroll() {
        super.computeScroll()

        if (scroller.computeScrollOffset()) {

            shiftCurrent.x = scroller.currX.toFloat()
            shiftCurrent.y = scroller.currY.toFloat()

            invalidate()

        } else {
            // When the scroller has finished, the flag makes addCurShift run only once per fling
            // rather than on every later computeScroll.
            if (animFlingWasStarting) {
                animFlingWasStarting = false
                addCurShift()
            }
        }

    }
}
