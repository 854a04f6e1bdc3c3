package com.peldavia.dbdesigner.views.plaine_view

import android.content.Context
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.enums.ConnectionType
import com.peldavia.dbdesigner.views.Shadow
import com.peldavia.dbdesigner.views.plaine_view.entities.PointF
import com.peldavia.dbdesigner.views.plaine_view.view_entities.ConnV

/**
 * The screen position of any stored point is its x/y plus shiftSum and shiftCurrent, minus
 * shiftCurrentZ. Every draw call below and correctX/correctY apply this same sum.
 */
open class PlaneView@JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs), View.OnTouchListener {
    private var notePadding = tablePaddingD
    private val connVs: ArrayList<ConnV> = ArrayList()
    var _newZoom = 0f
    var _scaleFactor = 0f
    private var zoom = 1.0f
    var lastZoom = 0f
    private var showArrow = true
    private var isPrintTableShadow = true
    private lateinit var paints: P
    private var connectionLineType: ConnectionType = ConnectionType.BEZIER
    private var height = 0f
    private var width = 0f
    private var miniMap: MiniMap? = null
    private var nXf = 0f
    private var nYf = 0f
    private lateinit var _curNote: Note
    private var iconEdit = Icon()
    private var iconConnArrLeft = Icon()
    private var iconConnArrRight = Icon()

    private var scaleCenter = PointF()
    private val path = Path()

    private fun drawNotes(canvas: Canvas) {
        for (i in DBStructure.get().notes.indices) {
            _curNote = DBStructure.get().notes[i]
            nXf = _curNote.x
            // Stored note coordinates are moved into screen space with the shared shift sum.
            nXf = nXf+ shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
            nYf = _curNote.y
            nYf = nYf+ shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
            // The shadow and the plain wrapper rectangle are alternatives, so each note gets only
            // one of them.
            if (isPrintTableShadow) {
                Shadow.onDrawV2(nXf, nYf,
                        _curNote.width, _curNote.height,
                        2.0f * Resources.getSystem().displayMetrics.density,
                        canvas)
            } else {
                // The wrapper is half its stroke width outside the note on each side, pulled in by
                // 1 px.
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
            // A vector icon is preferred; the bitmap is drawn only when there is no vector.
            if (iconEdit.vector != null) {
                // The vector draws at the canvas origin, so the canvas is moved to the icon spot
                // and then moved back, keeping later draws in place.
                canvas.translate(pXRParam, pYParam)
                iconEdit.vector!!.draw(canvas)
                canvas.translate(-pXRParam, -pYParam)
            } else if (iconEdit.bitmap != null) {
                canvas.drawBitmap(iconEdit.bitmap!!, pXRParam, pYParam, P.get().pBitmap)
            }
            //draw description lines
            if (!TextUtils.isEmpty(_curNote.description)) {
                for (j in _curNote.descriptionColumns.indices) {
                    canvas.drawText(_curNote.descriptionColumns[j],
                            nXf + notePadding, nYf + _curNote.descColumnsY[j] + -paints.mNoteDesc.top - paints.mNoteDesc.bottom, paints.pNoteDescription)
                }
            }
        }
    }

    private fun drawConnections(canvas: Canvas) {
        for (v in connVs) {
            path.moveTo(v.a.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.a.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
            when (connectionLineType) {
                // For BEZIER, ab and ba are the control points of one cubic curve from a to b.
                ConnectionType.BEZIER -> path.cubicTo(v.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, v.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y, v.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                ConnectionType.SQUARE -> {
                    // For SQUARE, the path is a polyline through a, ab, ba and b.
                    path.lineTo(v.ab.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ab.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                    path.lineTo(v.ba.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.ba.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                    path.lineTo(v.b.x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x, v.b.y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y)
                }
            }
            canvas.drawPath(path, paints.pTableConnect)
            // path is one field reused for every connection; without reset, each drawPath would
            // redraw all earlier connections.
            path.reset()
            if (showArrow) {
                // When arrowDir is true the right arrow is drawn, otherwise the left one.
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
            // These debug lines show the control handles a to ab and ba to b.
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

    fun correctX(x: Float): Float {
        return x + shiftSum.x + shiftCurrent.x - shiftCurrentZ.x
    }

    fun correctY(y: Float): Float {
        return y + shiftSum.y + shiftCurrent.y - shiftCurrentZ.y
    }

    fun recalculate() {
        prepareTables()
        prepareNotes()
        prepareConnection()
        prepareMiniMap()
    }

    fun changeZoomInCenter(shift: Float) {
        // The zoom pivots about the view centre.
        scaleCenter = PointF(width / 2f, height / 2f)
        changeZoom(shift)
    }

    fun changeZoom(shift: Float) {
        // This local animator shadows the field, so this.zoom below means the field. Going from
        // 1.0 with shift 0.5, values run from 1.0 to 1.5 over 100 ms.
        val zoom = ValueAnimator.ofFloat(zoom, zoom + shift)
        zoom.addUpdateListener { valueAnimator: ValueAnimator ->
            val f = valueAnimator.animatedValue as Float
            // setNewZoom gets the ratio of the animated value to the current zoom, not the
            // absolute value.
            setNewZoom(f / this.zoom)
            invalidate()
        }
        zoom.duration = 100
        zoom.start()
    }

    fun zoomToStart() {
        val zoom = ValueAnimator.ofFloat(zoom, 1f)
        zoom.addUpdateListener { valueAnimator: ValueAnimator ->
            val f = valueAnimator.animatedValue as Float
            setNewZoom(f / this.zoom)
            invalidate()
        }
        zoom.duration = 300
        zoom.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        zoom.start()
        scaleCenter.x = width / 2f
        scaleCenter.y = height / 2f
    }
}
