package com.peldavia.dbdesigner.views.plaine_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.helpers.NoteH
import com.peldavia.dbdesigner.helpers.TableHelper
import com.peldavia.dbdesigner.utils.Mat
import com.peldavia.dbdesigner.utils.Vibro
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import kotlin.math.abs
import kotlin.math.roundToInt

open class PlaneView(context: Context) : View(context), View.OnTouchListener {

    //zoom---------------------------------------------------------

    var zoom = 1f
        private set
    private var zoomMin = .2f
    private var zoomMax = 2f
    private var lastZoom = 0f
    private var _newZoom = 0f
    private var shiftStart = PointF(0f, 0f)
    internal var scroller = Scroller(context)
    var shiftCurrent = PointF(0f, 0f)
    var shiftCurrentZ = PointF(0f, 0f)
    var shiftSum = PointF(0f, 0f)
    private var vibrationBeforeDrag = true
    private var miniMap: MiniMap? = null
    private var _scaleFactor = 0f
    private var animFlingWasStarting = false
    private var plateMooving = false
    private var x = 0
    private var y = 0
    var actionListener: OnActionListener? = null
    private val zoomListener = ArrayList<OnZoomChanged>()
    var scaleCenter = PointF()

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(event: MotionEvent): Boolean {
            // computeScrollOffset returns false once the fling has finished, and only then is the
            // fling flag cleared.
            if (!scroller.computeScrollOffset()) {
                if (animFlingWasStarting) animFlingWasStarting = false
            }
            plateMooving = true
            shiftStart = PointF(
                event.x,
                event.y,
            )
            // Returning true claims the gesture, so the detector goes on to deliver scroll and
            // fling events.
            return true
        }

        override fun onFling(
            event1: MotionEvent?,
            event2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (C.enableDebug) Log.d(
                "TAG",
                "onFling: " + event1?.action + " " + event2.action + " _ " + velocityX + " " + velocityY
            )
            animFlingWasStarting = true
            scroller.apply {
                // The fling starts from shiftCurrent. Velocity is scaled into plane units, and the
                // final position is clamped to ±100000 on each axis.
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
            shiftCurrent.apply {
                // The finger distance is divided by zoom to turn screen pixels into plane units,
                // so a drag moves the plane at finger speed at any zoom.
                x -= distanceX / zoom
                y -= distanceY / zoom
            }
            // The persisted shift is shiftSum + shiftCurrent − shiftCurrentZ, rounded to whole
            // units. Every place that moves the view writes it the same way.
            DBStructure.get().lastShiftX =
                (shiftSum.x + 0f + shiftCurrent.x - shiftCurrentZ.x).roundToInt()
            DBStructure.get().lastShiftY =
                (shiftSum.y + 0f + shiftCurrent.y - shiftCurrentZ.y).roundToInt()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (C.enableDebug) Log.i("TAG", "onDoubleTap: ")
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            plateMooving = false
            // No drag target is picked while a pinch is in progress.
            if (!zooming) {
                // Notes lie above tables, so a hit note takes the drag and the tables are skipped
                run {
                    // Lists are walked from the end, so the last entry, drawn on top, is hit
                    // first. return@run ends the whole search on the first hit.
                    DBStructure.get().notes.indices.reversed().forEach { i ->
                        val n = DBStructure.get().notes[i]
                        if (NoteH.checkCollision(
                                n.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                                n.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                                n.width,
                                n.height,
                                e.x / zoom,
                                e.y / zoom
                            )
                        ) {
                            nDrag = n
                            if (vibrationBeforeDrag) Vibro.vibro(50)
                            return@run
                        }
                    }
                    DBStructure.get().tables.indices.reversed().forEach { i ->
                        val t = DBStructure.get().tables[i]
                        if (TableHelper.checkCollision(
                                t.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                                t.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                                t.width,
                                t.height,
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

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            run {
                DBStructure.get().notes.indices.reversed().forEach { i ->
                    val n = DBStructure.get().notes[i]
                    if (NoteH.checkCollision(
                            n.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                            n.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                            n.width,
                            n.height,
                            e.x / zoom,
                            e.y / zoom
                        )
                    ) {
                        actionListener?.onNoteEdit(n)
                        // A note hit returns at once, so a table under the note never gets an edit
                        // event.
                        return super.onSingleTapUp(e)
                    }
                }
                DBStructure.get().tables.indices.reversed().forEach { i ->
                    val t = DBStructure.get().tables[i]
                    if (TableHelper.checkCollision(
                            t.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x,
                            t.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y,
                            t.width,
                            t.height,
                            e.x / zoom,
                            e.y / zoom
                        )
                    ) {
                        actionListener?.onTableEdit(t)
                        return@run
                    }
                }
            }
            return super.onSingleTapUp(e)
        }
    }

    interface OnActionListener {
        fun onNoteEdit(note: Note)

        fun onNoteMove(note: Note)

        fun onTableEdit(table: Table)

        fun onTableMove(table: Table)
    }

    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // This flag stops a long press from picking a drag target during a pinch.
            zooming = true
            return true
        }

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

    fun setNewZoom(scaleFactor: Float) {

        // The rounded product is kept unclamped so the range check below can tell whether clamping
        // changed the applied factor.
        _newZoom = U.roundFloat5(zoom * scaleFactor)
        lastZoom = zoom
        zoom = (_newZoom)
        zoom = Mat.max(zoomMin, Mat.min(_newZoom, zoomMax))

        if (zoomMin <= _newZoom && _newZoom <= zoomMax) {
                shiftCurrentZ.apply {
                    // This keeps the focus point fixed on screen, given the screen = (plane +
                    // offset) × zoom mapping the hit tests use. For factor 1.1, focus x 500 and
                    // new zoom 1.1, shiftCurrentZ.x grows by 50 / 1.1 ≈ 45.45.
                    x += (scaleFactor * scaleCenter.x - scaleCenter.x) / zoom
                    y += (scaleFactor * scaleCenter.y - scaleCenter.y) / zoom
                }
        }
        else {
            // The zoom was clamped, so shift by the factor actually applied
            if (abs(zoom - lastZoom) > 0f) {
                // For example, zoom 1.9 with factor 1.2 gives 2.28, clamped to 2.0, so the applied
                // factor is 2.0 / 1.9 ≈ 1.053. If zoom was already at the limit, the difference is
                // 0 and no shift happens.
                _scaleFactor = zoom / lastZoom
                shiftCurrentZ.apply {
                    x += (_scaleFactor * scaleCenter.x - scaleCenter.x) / zoom
                    y += (_scaleFactor * scaleCenter.y - scaleCenter.y) / zoom
                }
            }
        }

        // Zoom and shift are written back on every scale step, even when the zoom was clamped and
        // did not change.
        DBStructure.get().lastZoom = zoom
        DBStructure.get().lastShiftX =
            (shiftSum.x + 0f + shiftCurrent.x - shiftCurrentZ.x).roundToInt()
        DBStructure.get().lastShiftY =
            (shiftSum.y + 0f + shiftCurrent.y - shiftCurrentZ.y).roundToInt()

        invalidate()
        // Listeners are notified after every scale step, including ones where the zoom stayed at a
        // limit.
        updateZoomListener()
    }

    fun setShift(x: Float, y: Float) {
        // Only shiftSum is set here. The persisted shift in DBStructure is left unchanged.
        shiftSum.x = x
        shiftSum.y = y
        invalidate()
    }

    var shiftSumTemp = PointF()
    var shiftCurrentTemp = PointF()
    var shiftCurrentZTemp = PointF()
    var movingToCenter=false

    fun navigateToCenter(){
        shiftSumTemp=shiftSum
        shiftCurrentTemp=shiftCurrent
        shiftCurrentZTemp=shiftCurrentZ

        val anim=ValueAnimator.ofFloat(1f,0f)
        anim.addUpdateListener {
            // Each frame stops any running fling so the scroller does not move the view against
            // the animation.
            scroller.abortAnimation()
            movingToCenter=true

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
                // The persisted shift is zeroed only when the animation ends, not on each frame.
                DBStructure.get().lastShiftX = 0
                DBStructure.get().lastShiftY = 0

                movingToCenter=false
            }
        })
        anim.duration=300
        anim.start()
    }


    fun addZoomListener(listener: OnZoomChanged) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        zoomListener.add(listener)
    }

    private fun updateZoomListener() {
        zoomListener.forEach { i -> i.zoomChanged(zoom) }
    }

    fun connectMiniMap(miniMap: MiniMap) {
        this.miniMap = miniMap
        // The link is made in both directions so the mini map can reach this view.
        miniMap.planeView = this
    }

    companion object {

        public interface OnZoomChanged {
            fun zoomChanged(zoom: Float)
        }
    }
    //endzoom-------------------------------------------------------

}
