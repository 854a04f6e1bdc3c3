/*
 * Runs the database-diagram editor screen. It loads the structure whose id is in its arguments,
 * draws it on a PlaneView with an optional mini map, and wires the toolbar, the search bar and the
 * floating buttons to undo/redo, save, the import/export dialogs, search and zoom. Table and note
 * dialogs report back through onActivityResult, where the live DBStructure is either recorded as a
 * new memento or rolled back to the current one. A session opens in onCreate and closes in
 * onDestroy, and an optional Timer saves whenever the newest memento is later than lastSaveTime.
 * configView recomputes the layout on creation, rotation, multi-window and configuration changes,
 * and applyTheme reapplies ThemeManager colours whenever the theme changes.
 */
package com.peldavia.dbdesigner.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil

import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.adapters.BaseRecyclerViewAdapter
import com.peldavia.dbdesigner.databinding.FragmentDesignerBinding
import com.peldavia.dbdesigner.dialogs.ConfirmationDialog
import com.peldavia.dbdesigner.dialogs.CreateEditNoteDialog
import com.peldavia.dbdesigner.dialogs.CreateEditTableDialog
import com.peldavia.dbdesigner.dialogs.ImportSqlDialog
import com.peldavia.dbdesigner.dialogs.export_image.ExportImgDialog
import com.peldavia.dbdesigner.dialogs.export_sql.ExportSqlDialog
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.SessionType
import com.peldavia.dbdesigner.enums.ThemeKeys.*
import com.peldavia.dbdesigner.events.CloseDesignerFragmentEvent
import com.peldavia.dbdesigner.extenders.applyColors
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.SessionH
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.dbdesigner.helpers.ToastH
import com.peldavia.dbdesigner.memento.MementoHelper
import com.peldavia.dbdesigner.requests.SendSessionsRequest
import com.peldavia.dbdesigner.simplifiers.TextWatcherS
import com.peldavia.dbdesigner.utils.DisplayU
import com.peldavia.dbdesigner.utils.MultiWindowModeU
import com.peldavia.dbdesigner.utils.ResourceUtil
import com.peldavia.dbdesigner.views.hint.HintManager
import com.peldavia.dbdesigner.views.option_menu.OptionMenu
import com.peldavia.dbdesigner.views.plaine_view.PlaneView

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus

/**
 * Besides the lifecycle, this class acts as the callback target for several sources: memento
 * changes refresh the undo/redo icons, zoom changes update the zoom label, theme changes recolour
 * the views, and onClick handles the floating buttons; onItemSelected does nothing.
 */
class DesignerFragment : BaseFragment(), BaseRecyclerViewAdapter.OnItemSelected<DBStructure>, View.OnClickListener,
        MementoHelper.OnMementoChanged, PlaneView.Companion.OnZoomChanged, ThemeManager.OnThemeChanged {
    /**
     * Fallback mini map size in pixels, kept until configView computes a fifth of the display and
     * kept whenever the display reports a zero dimension.
     */
    private var miniMapWidth: Float = 60f
    private var miniMapHeight: Float = 90f

    companion object {
        /**
         * Bundle key for the structure id read in onViewCreated; Bundle.getLong returns 0L when
         * the key is absent.
         */
        val STRUCTURE_ID = "STRUCTURE_ID"

        /**
         * Only creates an empty arguments bundle, so the caller must put STRUCTURE_ID into it
         * before the view is created.
         */
        fun newInstance() = DesignerFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var binding: FragmentDesignerBinding
    /**
     * Set in settingView from U.getStatusBarHeight, with the status_bar_height dimension passed as
     * the fallback.
     */
    var statusBarHeight = 0
    var transButtonSize = 0
    /**
     * settingView always resets this to 0.
     */
    var fabDefaultMargin = 0
    /**
     * Read from R.dimen.minimap_default_margin in onViewCreated; the inset listener in configView
     * reads the same dimension directly.
     */
    var miniMapDefaultMargin = 0
    /**
     * Structure id taken from the arguments and passed to DBStructure.init, to the settings and to
     * the export dialogs.
     */
    private var idStructures = 0L
    /**
     * Id returned by SessionH.startSession and handed back to SessionH.endSession in onDestroy.
     */
    private var sessionId = ""
    /**
     * Stays null when autosave is disabled; cancelled in onDestroy.
     */
    private var autosaveTask: Timer? = null
    /**
     * Time in milliseconds of the last successful save, or of view creation. Autosave and
     * onBackPressed treat changes as unsaved only while the current memento's time is greater than
     * this value.
     */
    private var lastSaveTime = 0L
    var isInMultiWindowMode = false
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * When true, the orientation listener is created but never enabled, so rotation only reaches
     * configView through onConfigurationChanged.
     */
    private var hasPermanentMenuKey = false
    /**
     * Cached default display, filled in onViewCreated or lazily in configView.
     */
    private var display: Display? = null

    /**
     * Last Display.rotation value seen by the orientation listener; configView reruns only when a
     * new value differs from it.
     */
    @Volatile
    private var lastRotation = 0

    @Volatile
    var openedEdiTableDialog = false

    /**
     * Maintained by onAttach/onDetach; the orientation listener ignores rotation changes while
     * this is false.
     */
    private var isAttached = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DbMakerApplication.getFirebaseAnalytics().logEvent(this.javaClass.simpleName, Bundle())
        isInMultiWindowMode = MultiWindowModeU.isInMultiWindow(this)
        // Closes older sessions before starting this screen's session, then sends every session
        // not yet sent.
        SessionH.get().closeOld()
        sessionId = SessionH.startSession(SessionType.DESIGNER_FRAGMENT)
        SendSessionsRequest(SessionH.get().allNotSent).request()
        // The period setting is in seconds. For example, a setting of 60 gives a first run after
        // 60000 ms and then one run every 60000 ms.
        if (SettingsWrap.isAutosaveEnabled()) {
            autosaveTask = Timer().apply {
                // TimerTask.run executes on the Timer's own thread, so the save is posted to the
                // UI thread. If the activity is null at that moment, that tick does nothing.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        val memento = MementoHelper.get().currentMemento
                        // Saves only when the history has advanced since the last save. For
                        // example, with lastSaveTime = 1000 and a memento time of 1500 a save
                        // happens; lastSaveTime then becomes the current time, and later ticks
                        // skip until a newer memento appears.
                        if (memento != null && lastSaveTime < memento.time) {
                            activity?.runOnUiThread {
                                // A failed save leaves lastSaveTime unchanged, so the next tick
                                // tries again.
                                if (!StructureH.save(DBStructure.get())) return@runOnUiThread
                                lastSaveTime = System.currentTimeMillis()
                                if (SettingsWrap.isAutosaveMessageShow()) {
                                    ToastH.showToast(requireActivity(), R.string.structure_was_saved, R.drawable.ic_save)
                                }
                            }
                        }
                    }
                }, SettingsWrap.getAutosavePeriod() * 1000L, SettingsWrap.getAutosavePeriod() * 1000L)
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Window size changes with multi-window mode, so the mini map size and insets are recomputed.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        this.isInMultiWindowMode = isInMultiWindowMode
        configView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every later method reads binding, so none of them may run before this inflation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_designer, container, false)
        return binding.root
    }

    private fun updateUndoRedoStatus() {
        // Each icon is tinted with the disabled colour when no undo or redo step is available. It
        // is refreshed through mementoChanged.
        binding.ivUndo.setColorFilter(ThemeManager.get().getColor(if (MementoHelper.get().enableUndo()) MAP_TOOLBAR_ICONS else MAP_TOOLBAR_ICONS_DISABLED))
        binding.ivRedo.setColorFilter(ThemeManager.get().getColor(if (MementoHelper.get().enableRedo()) MAP_TOOLBAR_ICONS else MAP_TOOLBAR_ICONS_DISABLED))
    }

    /**
     * The order matters: DBStructure.init must run before any DBStructure.get() below, and the
     * listeners and the history baseline are set up after the plane view has its position.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        miniMapDefaultMargin = resources.getDimension(R.dimen.minimap_default_margin).roundToInt()
        idStructures = requireArguments().getLong(STRUCTURE_ID)
        if (SettingsWrap.isShowMiniMap()) {
            binding.planeView.connectMiniMap(binding.miniMap)
        }
        DBStructure.init(idStructures)
        SettingsWrap.setLastEditedStructureId(idStructures)
        // Restores the saved pan and zoom. zoomChanged is called by hand because the zoom listener
        // is registered later, in configView.
        if (SettingsWrap.isOpenAtTheSamePosition()) {
            binding.planeView.shiftSum.x = DBStructure.get().lastShiftX.toFloat()
            binding.planeView.shiftSum.y = DBStructure.get().lastShiftY.toFloat()
            binding.planeView.setNewZoom(DBStructure.get().lastZoom)
            zoomChanged(DBStructure.get().lastZoom)
        }
        // Refreshes the icons once by hand because this fragment registers as a memento listener
        // only a few lines later.
        updateUndoRedoStatus()
        binding.planeView.recalculate()
        // settingView also calls configView, so layout sizes and the zoom listener are in place
        // before the theme is applied and the actions are bound.
        settingView()
        applyTheme()
        setAction()
        MementoHelper.get().addChangedListeners(this)
        // A fresh start records the loaded structure as the undo baseline. When the fragment is
        // recreated, restoreCurrent is called instead of add and the view is recomputed to match
        // the restored state.
        if (savedInstanceState == null) {
            MementoHelper.get().add(DBStructure.get())
        } else {
            MementoHelper.get().restoreCurrent()
            binding.planeView.recalculate()
            binding.planeView.invalidate()
        }
        // Opening the screen counts as saved, so only mementos stamped after this moment trigger
        // autosave or the exit prompt.
        lastSaveTime = System.currentTimeMillis()
        display = activity?.windowManager?.defaultDisplay
        // Devices with a permanent menu key or physical buttons skip the orientation listener
        // below.
        hasPermanentMenuKey = ViewConfiguration.get(requireContext()).hasPermanentMenuKey()
                || DisplayU.hasPhysicalButtons
        // Compares Display.rotation instead of the raw sensor angle, so configView runs only when
        // the display's rotation value changes, not on every sensor reading.
        orientationEventListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                if (display != null) {
                    val rotation: Int = display!!.rotation
                    if (isAttached && lastRotation != rotation) {
                        println("Rotation was changed from $lastRotation to $rotation")
                        lastRotation = rotation
                        configView()
                    }
                }
            }
        }
        // Runs again now that the display is cached, so the mini map size comes from real metrics.
        configView()

        if (!hasPermanentMenuKey) {
            if (orientationEventListener!!.canDetectOrientation()) {
                orientationEventListener!!.enable()
            }
        }

        HintManager.showNextHint(binding.clContent, "DesignerFragment")
    }

    override fun onResume() {
        super.onResume()
        // The fragment registers itself as a theme observer on every resume.
        ThemeManager.get().addObserverWithKey(this)
    }

    fun setAction() {
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Undo and redo change DBStructure under the view, so the geometry is recalculated before
        // the redraw.
        binding.ivUndo.setOnClickListener {
            MementoHelper.get().undo()
            binding.planeView.recalculate()
            binding.planeView.invalidate()
        }
        binding.ivRedo.setOnClickListener {
            MementoHelper.get().redo()
            binding.planeView.recalculate()
            binding.planeView.invalidate()
        }
        binding.ivSave.setOnClickListener {
            // On failure, lastSaveTime is left unchanged, so leaving the screen still counts the
            // changes as unsaved.
            if (!StructureH.save(DBStructure.get())) {
                ToastH.showToast(requireActivity(), R.string.saving_error, R.drawable.ic_save)
                return@setOnClickListener
            }
            lastSaveTime = System.currentTimeMillis()
            ToastH.showToast(requireActivity(), R.string.structure_was_saved, R.drawable.ic_save)
        }
        binding.ivSearch.setOnClickListener {
            // Opens search only from the default toolbar: it swaps the two toolbar layouts, starts
            // search mode, focuses the field and asks for the soft keyboard.
            if (binding.lloDefaultContent.visibility == View.VISIBLE) {
                binding.lloDefaultContent.visibility = View.GONE
                binding.lloSearchContent.visibility = View.VISIBLE
                binding.planeView.search.onSearch()
                binding.etSearch.requestFocus()
                val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // The menu is placed below its button: y is the button's top on screen plus its height.
        // For example, a top of 72 px and a height of 48 px put the menu at y = 120, with an x
        // offset of 10.
        binding.ivOpenMore.setOnClickListener {
            OptionMenu(requireContext()).apply {
                addItem(R.id.import_from_sql, R.drawable.ic_import_sql, R.string.import_sql) {
                    ImportSqlDialog.newInstance(Bundle(), this@DesignerFragment).show(fragmentManager)
                }
                addItem(R.id.export_to_sql, R.drawable.ic_export_sql, R.string.export_sql) {
                    ExportSqlDialog.newInstance(idStructures, Bundle(), this@DesignerFragment).show(fragmentManager)
                }
                addItem(R.id.export_jpg, R.drawable.ic_export_jpg, R.string.export_jpg) {
                    ExportImgDialog.newInstance(idStructures, Bundle(), this@DesignerFragment).apply {
                        planeView = binding.planeView
                    }.show(fragmentManager)
                }
            }.show(binding.ivOpenMore, Gravity.TOP or Gravity.RIGHT, 10,
                    IntArray(2).apply { it.getLocationOnScreen(this) }[1] + it.height)
        }
        binding.ivSearchBack.setOnClickListener {
            // Clearing the text also runs afterTextChanged with an empty string. Focus then moves
            // to vThiefFocus so the field loses it before the keyboard is hidden.
            binding.lloDefaultContent.visibility = View.VISIBLE
            binding.lloSearchContent.visibility = View.GONE
            binding.etSearch.setText("")
            binding.planeView.search.offSearch()
            binding.vThiefFocus.requestFocus()
            val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        }
        // After each edit, the new text goes to the plane's search and both result counters are
        // refreshed.
        binding.etSearch.addTextChangedListener(object : TextWatcherS() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                binding.planeView.search.setSearchText(s.toString())
                binding.tvResultCurrent.text = binding.planeView.search.searchResultCurrentPosition.toString()
                binding.tvResultAll.text = binding.planeView.search.searchResultCount.toString()
            }
        })
        binding.ivSearchUp.setOnClickListener {
            // The offsets are half the screen width and a third of the screen height, converted to
            // plane units by dividing by zoom. For example, a width of 1080 at zoom 2 gives 270.
            val xToMove = U.getWidth(requireActivity()) / 2f / binding.planeView.zoom
            val yToMove = U.getHeight(requireActivity()) / 3f / binding.planeView.zoom
            binding.planeView.search.searchGoToPrev(xToMove, yToMove)
            binding.tvResultCurrent.text = binding.planeView.search.searchResultCurrentPosition.toString()
        }
        binding.ivSearchDown.setOnClickListener {
            val xToMove = U.getWidth(requireActivity()) / 2f / binding.planeView.zoom
            val yToMove = U.getHeight(requireActivity()) / 3f / binding.planeView.zoom
            binding.planeView.search.searchGoToNext(xToMove, yToMove)
            binding.tvResultCurrent.text = binding.planeView.search.searchResultCurrentPosition.toString()
        }
        // Clears the query but keeps the search toolbar open.
        binding.ivSearchExit.setOnClickListener {
            binding.etSearch.setText("")
        }
        // Move callbacks are ignored. An edit callback opens the matching dialog with the item's
        // id, and only the table dialog sets openedEdiTableDialog.
        binding.planeView.setActionListener(object : PlaneView.OnActionListener {
            override fun onTableMove(table: Table) {

            }

            override fun onTableEdit(table: Table) {
                CreateEditTableDialog.newInstance(table.id, Bundle(), this@DesignerFragment).show(fragmentManager)
                openedEdiTableDialog = true
            }

            override fun onNoteMove(note: Note) {

            }

            override fun onNoteEdit(note: Note) {
                CreateEditNoteDialog.newInstance(note.id.toStringClr(), Bundle(), this@DesignerFragment).show(fragmentManager)
            }
        })

        // The remaining floating buttons are dispatched by view id in onClick.
        binding.goToCenter.setOnClickListener(this)
        binding.zoomIn.setOnClickListener(this)
        binding.tvZoom.setOnClickListener(this)
        binding.zoomOut.setOnClickListener(this)
        binding.addTable.setOnClickListener(this)
        binding.addNote.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.goToCenter -> {
                binding.planeView.navigateToCenter()
            }
            R.id.zoomIn -> {
                // Each button press changes the zoom by 0.1 around the screen centre; tapping the
                // zoom label calls zoomToStart.
                binding.planeView.changeZoomInCenter(0.1f)
            }
            R.id.tvZoom -> {
                binding.planeView.zoomToStart()
            }
            R.id.zoomOut -> {
                binding.planeView.changeZoomInCenter(-0.1f)
            }
            // Finds the plane coordinate under the screen centre: the negated total shift gives
            // the plane coordinate of the screen edge, and half the screen size divided by zoom is
            // added. For example, shiftSum.x = -500 with both other shifts 0, a width of 1080 and
            // zoom 2 give 500 + 270 = 770.
            R.id.addTable -> {
                val additionScreenX = -(binding.planeView.shiftSum.x + binding.planeView.shiftCurrent.x - binding.planeView.shiftCurrentZ.x)
                val newTableX = additionScreenX + U.getWidth(requireActivity()) / 2f / binding.planeView!!.zoom
                val additionScreenY = -(binding.planeView.shiftSum.y + binding.planeView.shiftCurrent.y - binding.planeView.shiftCurrentZ.y)
                val newTableY = additionScreenY + U.getHeight(requireActivity()) / 2f / binding.planeView!!.zoom
                val p = lookingFreePlaceForTable(newTableX, newTableY)
                val bundle = Bundle().apply {
                    putFloat(CreateEditTableDialog.NEW_TABLE_X, p.first)
                    putFloat(CreateEditTableDialog.NEW_TABLE_Y, p.second)
                }
                // Id -1 asks the dialog to create a new table at the position passed in the
                // bundle.
                CreateEditTableDialog.newInstance(-1L, bundle, this).show(requireFragmentManager(), "CreateEditTableDialog")
                openedEdiTableDialog = true
            }
            // Uses the same centre computation as for tables; a null id asks the dialog for a new
            // note, and the position keys are plain string literals.
            R.id.addNote -> {
                val additionScreenX = -(binding.planeView.shiftSum.x + binding.planeView.shiftCurrent.x - binding.planeView.shiftCurrentZ.x)
                val newTableX = additionScreenX + U.getWidth(requireActivity()) / 2f / binding.planeView!!.zoom
                val additionScreenY = -(binding.planeView.shiftSum.y + binding.planeView.shiftCurrent.y - binding.planeView.shiftCurrentZ.y)
                val newTableY = additionScreenY + U.getHeight(requireActivity()) / 2f / binding.planeView!!.zoom
                val p = lookingFreePlaceForTable(newTableX, newTableY)
                val bundle = Bundle().apply {
                    putFloat("new_note_x", p.first)
                    putFloat("new_note_y", p.second)
                }
                CreateEditNoteDialog.newInstance(null, bundle, this).show(requireFragmentManager())
            }
        }
    }

    /**
     * Tries at most 20 candidate points, starting with (xS, yS); an empty table list returns the
     * start point at once. A candidate is rejected when any table is closer than 100 on either
     * axis.
     */
    private fun lookingFreePlaceForTable(xS: Float, yS: Float): Pair<Float, Float> {
        val rnd = Random()
        var step = 50
        var x = xS
        var y = yS
        var isFreePlace: Boolean
        val w = 100
        val h = 100
        for (p in 0..19) {
            isFreePlace = true
            for (table in DBStructure.get().tables) {
                if (Math.abs(table.x - x) < w || Math.abs(table.y - y) < h) {
                    isFreePlace = false
                }
            }
            if (isFreePlace) {
                break
            }
            // step grows by 50 at p = 0, 5, 10 and 15, so the random spread around the start point
            // widens from ±100 to ±250. For example, with step 100, x falls in [xS - 100, xS +
            // 99].
            if (p % 5 == 0) {
                step += 50
            }
            x = rnd.nextInt(step * 2) + xS - step
            y = rnd.nextInt(step * 2) + yS - step
        }
        // When no check succeeds, the point drawn in the last pass is returned without being
        // checked.
        return Pair(x, y)
    }

    /**
     * For the table and note dialogs, a positive result records the edited live structure as a new
     * memento; any other result calls restoreCurrent to roll back. An import only triggers a
     * redraw here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CreateEditTableDialog.REQUEST_CODE) {
            openedEdiTableDialog = false
            if (resultCode == Activity.RESULT_OK) {
                MementoHelper.get().add(DBStructure.get())
            } else {
                MementoHelper.get().restoreCurrent()
            }
            binding.planeView.recalculate()
            binding.planeView.invalidate()
        } else if (requestCode == CreateEditNoteDialog.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                MementoHelper.get().add(DBStructure.get())
            } else {
                MementoHelper.get().restoreCurrent()
            }
            binding.planeView.recalculate()
            binding.planeView.invalidate()
        } else if (requestCode == ImportSqlDialog.REQUEST_CODE) {
            binding.planeView.recalculate()
            binding.planeView.invalidate()
        }
    }

    /**
     * Fills the sizes and the title once the structure is loaded, then lays out the view.
     */
    private fun settingView() {
        transButtonSize = U.getNavButtonHeight(context)
        fabDefaultMargin = 0
        statusBarHeight = U.getStatusBarHeight(requireActivity(), resources.getDimension(R.dimen.status_bar_height).roundToInt())
        binding.vStatusBar.layoutParams.height = statusBarHeight
        binding.tvTitle.text = DBStructure.get().name
        configView()
    }

    override fun onAttach(context: Context) {
        // Both flags are set before the super call, so the orientation listener sees the new state
        // as early as possible.
        isAttached = true
        super.onAttach(context)
    }

    override fun onDetach() {
        isAttached = false
        super.onDetach()
    }

    /**
     * The display is fetched lazily because this can run before onViewCreated caches it, for
     * example from onMultiWindowModeChanged.
     */
    private fun configView() {
        if (display == null) {
            display = activity?.windowManager?.defaultDisplay
        }
        val displayMetrics = DisplayMetrics()
        display!!.getMetrics(displayMetrics)
        // Each side of the mini map is a fifth of the display. For example, 1080x2340 gives
        // 216x468. When the mini map is disabled, it is removed from the layout instead.
        if (SettingsWrap.isShowMiniMap()) {
            if (displayMetrics.widthPixels != 0)
                miniMapWidth = displayMetrics.widthPixels / 5f
            if (displayMetrics.heightPixels != 0)
                miniMapHeight = displayMetrics.heightPixels / 5f
            binding.miniMap.layoutParams.width = miniMapWidth.roundToInt()
            binding.miniMap.layoutParams.height = miniMapHeight.roundToInt()
        } else {
            binding.clContent.removeView(binding.miniMap)
        }
        // The status bar spacer is hidden because the inset listeners below push the views clear
        // of the system bars.
        binding.vStatusBar.visibility = View.GONE
        // Adds the system-bar insets to the margins: the mini map keeps its default margin plus
        // the bottom/left insets, and the button container sits just clear of the bottom/right
        // insets.
        binding.clContent.setOnApplyWindowInsetsListener { _, insets ->
            val param = binding.miniMap.layoutParams as CoordinatorLayout.LayoutParams
            param.bottomMargin = (resources.getDimension(R.dimen.minimap_default_margin) + insets.systemWindowInsetBottom).roundToInt()
            param.leftMargin = (resources.getDimension(R.dimen.minimap_default_margin) + insets.systemWindowInsetLeft).roundToInt()

            val paramFab = binding.fabContainer.layoutParams as CoordinatorLayout.LayoutParams
            paramFab.bottomMargin = insets.systemWindowInsetBottom
            paramFab.rightMargin = insets.systemWindowInsetRight
            insets
        }
        binding.flActionBar.setOnApplyWindowInsetsListener { v, insets ->
            ((v.layoutParams) as FrameLayout.LayoutParams).topMargin = U.convertDpToPixels(4f) + insets.systemWindowInsetTop
            insets
        }

        // Registers for zoom updates that drive the zoom label.
        binding.planeView.addZoomListener(this)
        binding.goToCenter.visibility = if (SettingsWrap.isShowNavigateToStartButton()) View.VISIBLE else View.GONE
        binding.lloZoomButtons.visibility = if (SettingsWrap.isShowZoomButtons()) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configView()
    }

    override fun onItemSelected(item: DBStructure) {

    }

    private val _sbZoom = StringBuilder()
    private val _xStr = "x"
    private val _zeroStr = "0"
    /**
     * Formats the zoom to four characters plus "x": 1.5 becomes "1.5" + "0" = "1.50x", and 2.25
     * becomes "2.250", cut to "2.25x". The single StringBuilder is reused on every call.
     */
    override fun zoomChanged(zoom: Float) {
        if (binding.tvZoom != null) {
            _sbZoom.setLength(0)
            _sbZoom.append(zoom).append(_zeroStr).setLength(4)
            _sbZoom.append(_xStr)

            binding.tvZoom.text = _sbZoom
        }
    }

    /**
     * The last position is stored first. If saving before exit is enabled and succeeds, the screen
     * closes. Otherwise, unsaved changes (the newest memento is later than lastSaveTime) bring up
     * a confirmation whose OK closes the screen, and false is returned while it is shown; with no
     * unsaved changes, the screen closes at once.
     */
    override fun onBackPressed(): Boolean {
        StructureH.updateLastPosition(DBStructure.get())
        if (SettingsWrap.isAutosaveBeforeExit() && StructureH.save(DBStructure.get())) {
            if (SettingsWrap.isAutosaveMessageShow()) {
                ToastH.showToast(requireActivity(), R.string.structure_was_saved, R.drawable.ic_save)
            }
            // Every closing path calls die on the history before finishing the activity.
            MementoHelper.get().die()
            activity?.finish()
            return true
        } else {
            val memento = MementoHelper.get().currentMemento
            if (memento != null && lastSaveTime < memento.time) {
                val confirmationDialog = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.exit_do_not_save_changes))
                confirmationDialog.setDialogButtonsOk {
                    MementoHelper.get().die()
                    activity?.finish()
                }
                confirmationDialog.show(childFragmentManager)
                return false
            } else {
                MementoHelper.get().die()
                activity?.finish()
                return true
            }
        }
    }

    override fun mementoChanged() {
        updateUndoRedoStatus()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Stops orientation callbacks from reaching configView after the fragment's view is gone.
        orientationEventListener?.disable()
        orientationEventListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The timer is cancelled first, so no autosave is posted while the structure singletons
        // are cleared below.
        autosaveTask?.cancel()
        SessionH.endSession(sessionId)
        SendSessionsRequest(SessionH.get().allNotSent).request()
        DBStructure.killMe()
        P.killMe()
        // The event is posted as sticky, so an EventBus subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(CloseDesignerFragmentEvent())
        super.onDestroy()
    }

    override fun onThemeChanged(theme: Theme) {
        applyTheme()
    }

    private fun applyTheme() {
        binding.flActionBar.setCardBackgroundColor(ThemeManager.get().getColor(MAP_TOOLBAR_BACKGROUND))
        binding.ivBack.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.tvTitle.setTextColor(ThemeManager.get().getColor(MAP_TOOLBAR_TEXT))
        binding.ivSave.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.ivSearch.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.ivOpenMore.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.ivSearchBack.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.etSearch.apply {
            applyColors(MAP_TOOLBAR_EDIT_TEXT_TEXT, MAP_TOOLBAR_EDIT_TEXT_HINT, MAP_TOOLBAR_EDIT_TEXT_HIGHLIGHT, MAP_TOOLBAR_EDIT_TEXT_CURSOR, MAP_TOOLBAR_EDIT_TEXT_POINTER)
        }
        binding.ivSearchUp.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.ivSearchDown.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.ivSearchExit.setColorFilter(ThemeManager.get().getColor(MAP_TOOLBAR_ICONS))
        binding.flContent.setBackgroundColor(ThemeManager.get().getColor(MAP_BACKGROUND))
        // Coloured drawables need a Context, so the floating buttons are recoloured only while one
        // is available.
        context.let { context1 ->
            if (context1 != null) {
                binding.goToCenter.setCardBackgroundColor(ThemeManager.get().getColor(MAP_FAB_BACKGROUND))
                binding.goToCenterIcon.setImageDrawable(ResourceUtil.getColoredRes(context1, R.drawable.ic_my_location, ThemeManager.get().getColor(MAP_FAB_ICON)))
                binding.lloZoomButtons.setCardBackgroundColor(ThemeManager.get().getColor(MAP_FAB_BACKGROUND))
                binding.zoomIn.setImageDrawable(ResourceUtil.getColoredRes(context1, R.drawable.ic_zoom_in_v2, ThemeManager.get().getColor(MAP_FAB_ICON)))
                binding.tvZoom.setTextColor(ThemeManager.get().getColor(MAP_FAB_ICON))
                binding.zoomOut.setImageDrawable(ResourceUtil.getColoredRes(context1, R.drawable.ic_zoom_out_v2, ThemeManager.get().getColor(MAP_FAB_ICON)))
                binding.addNote.setCardBackgroundColor(ThemeManager.get().getColor(MAP_FAB_BACKGROUND))
                binding.addNoteIcon.setImageDrawable(ResourceUtil.getColoredRes(context1, R.drawable.ic_note_add, ThemeManager.get().getColor(MAP_FAB_ICON)))
                binding.addTable.setCardBackgroundColor(ThemeManager.get().getColor(MAP_FAB_BACKGROUND))
                binding.addTableIcon.setImageDrawable(ResourceUtil.getColoredRes(context1, R.drawable.ic_table_add_v2, ThemeManager.get().getColor(MAP_FAB_ICON)))
            }
        }
        val window = getWindow()
        window.statusBarColor = ThemeManager.get().getColor(MAP_STATUS_BAR_BACKGROUND_COLOR)
        window.navigationBarColor = ThemeManager.get().getColor(MAP_NAVIGATION_BAR_COLOR)
        // Status bar icons can only be switched on API 23+. White clears the light-status-bar flag
        // and black sets it; any other colour leaves the flag as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (ThemeManager.get().getColor(MAP_STATUS_BAR_ICONS)) {
                Color.WHITE -> window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                Color.BLACK -> window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
