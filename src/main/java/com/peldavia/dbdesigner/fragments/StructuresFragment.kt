/*
 * Shows the saved database structures as a list and lets the user open, create, edit, clone,
 * delete and reorder them. The view is built in a fixed order: settingView creates the adapter and
 * the drag helper, then loadData fills the list from StructureH, so the lateinit adapter exists
 * before any diff runs. Dialogs report back through onActivityResult, and an OK result reloads the
 * list; deletion reuses that same path. Locale and theme observers registered here retitle the
 * host activity and recolour the list and the add button.
 */
package com.peldavia.dbdesigner.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.activities.ContentActivity
import com.peldavia.dbdesigner.adapters.BaseRecyclerViewAdapter
import com.peldavia.dbdesigner.adapters.structures.DbStructeresDiffUtilCallback
import com.peldavia.dbdesigner.adapters.structures.StructuresRecyclerViewAdapter
import com.peldavia.dbdesigner.databinding.FragmentStructuresBinding
import com.peldavia.dbdesigner.dialogs.CloneStructureDialog
import com.peldavia.dbdesigner.dialogs.ConfirmationDialog
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.dbdesigner.ui.dialogs.create_structure.CreateEditStructureDialog
import com.peldavia.dbdesigner.views.hint.HintManager
import com.peldavia.dbdesigner.views.option_menu.OptionMenu

import java.util.Collections
import java.util.Locale

/**
 * Acts as its own listener for item taps, the more-options button, the add button, locale changes
 * and theme changes.
 */
class StructuresFragment : BaseFragment(), BaseRecyclerViewAdapter.OnItemSelected<DBStructure>, View.OnClickListener,
        StructuresRecyclerViewAdapter.OnItemAction<DBStructure>, Lang.OnLocaleChange,
        ThemeManager.OnThemeChanged {
    companion object {
        /**
         * The arguments bundle is empty; nothing in this class reads from it.
         */
        fun newInstance(): StructuresFragment {
            val structuresFragment = StructuresFragment()
            val args = Bundle()
            structuresFragment.arguments = args
            return structuresFragment
        }
    }

    /**
     * Working copy of the structures in display order; onMove reorders it in place, and loadData
     * replaces it with a fresh list from StructureH.
     */
    private var dbStructures = ArrayList<DBStructure>()
    private lateinit var binding: FragmentStructuresBinding
    private lateinit var adapterDbStructures: StructuresRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        DbMakerApplication.firebaseAnalytics.logEvent(this.javaClass.simpleName, Bundle())
        // Registered before the view exists, while applyTheme reads binding, so a theme change
        // only takes effect once onCreateView has inflated the layout.
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_structures, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        Lang.get().addObserver(this)
        applyTheme()
        // settingView must run before loadData, because loadData diffs against the adapter that
        // settingView creates.
        settingView()
        loadData()
        setAction()
    }

    override fun onResume()
    {
        super.onResume()
        // The hint is chosen by this screen key and shown each time the fragment resumes.
        HintManager.showNextHint(binding.clCoordinator, "StructuresFragment")
    }

    override fun onPrepareOptionsMenu(menu: Menu)
    {
        // Clearing the menu every time it is prepared leaves no options items from this screen in
        // the toolbar.
        menu.clear()
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
         (activity as BaseActivity).title = LangH.getLocaledString(R.string.structures_title)
    }

    override fun onLocaleChange(locale: Locale)
    {
        // The safe call skips the retitle when the fragment is no longer attached.
        activity?.let { (it as BaseActivity).title = LangH.getLocaledString(R.string.structures_title) }
    }

    fun setAction()
    {
        binding.fabAddStructure.setOnClickListener(this)
    }

    override fun onClick(v: View)
    {
        v.let {
            when (it.id) {
                R.id.fabAddStructure -> CreateEditStructureDialog.newInstance(this@StructuresFragment)
                        .show(fragmentManager)
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // request codes of the structure create/edit dialogs
        when(requestCode) {
            // Any other result, such as a cancelled dialog, leaves the list as it is.
            CreateEditStructureDialog.REQUEST_CODE, CloneStructureDialog.REQUEST_CODE -> if (Activity.RESULT_OK == resultCode) loadData()
            else -> {}
        }
    }

    fun loadData()
    {
        // Replacing the field means later drags act on the freshly loaded objects.
        dbStructures = StructureH.allStructures
        // The diff must be computed before setData, because oldList is read from the adapter's
        // current data.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(DbStructeresDiffUtilCallback(
                oldList= adapterDbStructures.getData(),
                newList= dbStructures))
        adapterDbStructures.setData(dbStructures)
        // On the first load the adapter still holds the empty initial list, so every loaded
        // structure is dispatched as an insertion.
        result.dispatchUpdatesTo(adapterDbStructures)
    }

    override fun onItemSelected(dbStructure: DBStructure)
    {
        // Opens DesignerFragment inside ContentActivity by class name, passing the structure id as
        // its argument, with no action bar and a transparent status bar.
        startActivity(Intent(getActivity(), ContentActivity::class.java).apply {
            putExtra(ContentActivity.FRAGMENT_TO_SHOW, DesignerFragment::class.java.name)
            putExtra(ContentActivity.FRAGMENT_ARGUMENTS, Bundle().apply {
                putLong(DesignerFragment.STRUCTURE_ID, dbStructure.id)
            })
            putExtra(ContentActivity.SHOW_ACTION_BAR, false)
            putExtra(ContentActivity.TRANSPARENT_STATUS_BAR, true)
        })
    }

    override fun onItemMoreOption(view: View, dbStructure: DBStructure)
    {
        OptionMenu(requireContext()).apply {
            addItem(R.id.edit_structure, R.drawable.ic_pencil, R.string.ctx_edit) {
                // Editing reuses the create dialog with the structure id, and its result arrives
                // through onActivityResult like a create.
                CreateEditStructureDialog.newInstance(dbStructure.id, Bundle(), this@StructuresFragment)
                        .show(fragmentManager)
            }

            addItem(R.id.clone_structure, R.drawable.ic_clone, R.string.ctx_clone) {
                CloneStructureDialog.newInstance(dbStructure.id, Bundle(), this@StructuresFragment)
                        .show(fragmentManager)
            }

            addItem(R.id.delete_structure, R.drawable.ic_delete_structure, R.string.ctx_delete) {
                // With the setting on, deletion waits for the confirmation's OK button; otherwise
                // it happens at once.
                if(SettingsWrap.isShowQuestionBeforeDelete()) {
                    val confirmDialog = ConfirmationDialog.newInstance(LangH.getLocaledString(R.string.sure_question))
                    confirmDialog.setDialogButtonsOk {
                        StructureH.delete(dbStructure.id)
                        // Reuses the dialog result path so the list reloads and DiffUtil removes
                        // the deleted row.
                        onActivityResult(CreateEditStructureDialog.REQUEST_CODE, Activity.RESULT_OK, Intent())
                        confirmDialog.dismiss()
                    }
                    confirmDialog.show(childFragmentManager, "confirmDialog")
                } else {
                    StructureH.delete(dbStructure.id)
                    onActivityResult(CreateEditStructureDialog.REQUEST_CODE, Activity.RESULT_OK, Intent())
                }
            }

            show(view)
        }
    }

    private fun settingView()
    {
        adapterDbStructures = StructuresRecyclerViewAdapter()
        adapterDbStructures.itemActionListener = this

        // context!! throws if the fragment is detached; settingView runs from onViewCreated, where
        // a context is present.
        binding.rvContent.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        binding.rvContent.adapter = adapterDbStructures
        binding.rvContent.setHasFixedSize(true)
        // The list is still empty here when the view is first built, so rows only appear after
        // loadData.
        adapterDbStructures.setData(dbStructures)
        val touchCallback = object : ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, dragged: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean
            {
                val from = dragged.adapterPosition
                val to = target.adapterPosition
                Collections.swap(dbStructures, from, to)

                // After the swap each position keeps its old sortIdx: with A (sortIdx 1) at 0 and
                // B (sortIdx 2) at 1, dragging 0 to 1 leaves B at 0 with sortIdx 1 and A at 1 with
                // sortIdx 2.
                val sortIdx = dbStructures[from].sortIdx
                dbStructures[from].sortIdx = dbStructures[to].sortIdx
                dbStructures[to].sortIdx = sortIdx

                // The adapter holds its own copy of the list, so it takes the new order too.
                adapterDbStructures.setData(dbStructures)
                adapterDbStructures.notifyItemMoved(from, to)
                // Both moved items are written back so the stored order matches the screen on the
                // next loadData.
                StructureH.updateSortIdx(dbStructures[from])
                StructureH.updateSortIdx(dbStructures[to])
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { }
        }
        val touchHelper = ItemTouchHelper(touchCallback)
        touchHelper.attachToRecyclerView(binding.rvContent)
    }

    override fun onThemeChanged(theme: Theme?)
    {
        applyTheme()
    }

    private fun applyTheme()
    {
        binding.rvContent.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))
        // Redraws the add button with its plus icon in the current theme's colours.
        binding.fabAddStructure.applyCurrentTheme(R.drawable.ic_add)
    }
}
