/*
 * Shows the list of backups and lets the user create a backup, add an existing backup file through
 * the system document picker, restore a backup or delete one. onCreateView binds the layout, gets
 * BackupsViewModel and registers its observers. onViewCreated builds the adapter, applies the
 * theme and then asks the view model to load data. The view model's LiveData pushes the full list,
 * per-index change notices and the restore result back into the adapter and UI. Taps on list
 * items, the two floating buttons and confirmation dialogs become view model calls, and a
 * successful restore restarts the app process.
 */
package com.peldavia.dbdesigner.fragments.backups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.adapters.BaseRecyclerViewAdapter
import com.peldavia.dbdesigner.data.db.Db
import com.peldavia.dbdesigner.databinding.FragmentBackupBinding
import com.peldavia.dbdesigner.dialogs.ConfirmationDialog
import com.peldavia.dbdesigner.dialogs.MessageDialog
import com.peldavia.dbdesigner.dialogs.create_backup.CreateBackupDialog
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.extenders.applyCurrentTheme
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.fragments.backups.adapter.BackupsRecyclerViewAdapter
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.file_helper.FileUtils

class BackupFragment : BaseFragment(),
    BaseRecyclerViewAdapter.OnItemSelected<BackupViewItem>,
    View.OnClickListener,
    BackupsRecyclerViewAdapter.OnItemAction<BackupViewItem>,
    ThemeManager.OnThemeChanged {

    private lateinit var binding: FragmentBackupBinding
    private lateinit var vm: BackupsViewModel
    /**
     * Nullable because settingView creates it after addObservers has run, so the observers use
     * safe calls and skip any update that arrives while it is still null.
     */
    private var adapterBackups: BackupsRecyclerViewAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).title = LangH.getLocaledString(R.string.backups_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DbMakerApplication.firebaseAnalytics.logEvent(this.javaClass.simpleName, Bundle())
        // Registers this fragment so onThemeChanged recolors the views when the theme changes.
        ThemeManager.get().addObserverWithKey(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBackupBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model and its loaded list survive view recreation
        // but not removal of the fragment.
        vm = ViewModelProvider(this)[BackupsViewModel::class.java]
        addObservers()
        return binding.root
    }

    private fun addObservers() {
        // Bound to viewLifecycleOwner so the observers stop when the view is destroyed and are not
        // added twice when the view is rebuilt.
        vm.backupsViewList.observe(viewLifecycleOwner) { list ->
            adapterBackups?.submitList(list)
        }

        // Index-based notices update single rows instead of resubmitting the list, so idx must
        // match positions in the adapter's current list.
        vm.updateItem.observe(viewLifecycleOwner) {
            when (it) {
                is BackupsViewModel.NotifyChanged.ADDED -> adapterBackups?.notifyItemInserted(it.idx)
                is BackupsViewModel.NotifyChanged.CHANGED -> adapterBackups?.notifyItemChanged(it.idx)
                is BackupsViewModel.NotifyChanged.REMOVED -> adapterBackups?.notifyItemRemoved(it.idx)
            }
        }

        vm.restoreCompleted.observe(viewLifecycleOwner) {
            if (it) {
                // Restart sequence: start MainActivity in a new task that clears the back stack,
                // close the database, finish this activity and kill the process, so no state from
                // before the restore stays in memory.
                val intent = Intent(DbMakerApplication.context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                requireActivity().startActivity(intent)

                Db.instance.close()
                activity?.finish()
                Process.killProcess(Process.myPid())
            } else {
                Toast.makeText(
                    context,
                    LangH.getLocaledString(R.string.backup_was_restored_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        applyTheme()
        settingView()
        setAction()
        showInformationDialog()
        // Loading starts after settingView, so the adapter exists when the first list arrives.
        vm.loadData(requireContext().contentResolver)
    }

    fun setAction() {
        binding.fabAddBackup.setOnClickListener(this)
        binding.fabCreateBackup.setOnClickListener(this)
    }

    private fun showInformationDialog() {
        // The flag is cleared in the callback given to show, so the information dialog keeps
        // appearing until the user closes it once.
        if (!SettingsWrap.isBackupInfoMessageNeedToShow()) return

        MessageDialog
            .newInstance(
                LangH.getLocaledString(R.string.information_about_backups_title),
                LangH.getLocaledString(R.string.information_about_backups)
            ).show(parentFragmentManager) {
                SettingsWrap.setBackupInfoMessageNeedToShow(false)
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fabAddBackup -> {
                this.openFile()
            }

            R.id.fabCreateBackup -> {
                CreateBackupDialog
                    .newInstance(Bundle(), this)
                    .apply {
                        // Reloads the whole list after a new backup is saved so that it appears in
                        // the adapter.
                        onSaved = {
                            vm.loadData(requireContext().contentResolver)
                        }
                    }
                    .show(parentFragmentManager)
            }
        }
    }

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * registerForActivityResult must be called before the fragment reaches the created state, so
     * the launcher is set up in the initializer and not on click.
     */
    init {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        // result.data is the returned Intent and its data is the picked document
                        // Uri. If either one is null, nothing happens.
                        it.data?.let { // uri file
                            val contentResolver = requireContext().contentResolver
                            val fileInfo = FileUtils.getFileInfo(contentResolver, it)
                            // Only files with the ddbkp extension are accepted. Any other file, or
                            // missing file info, only shows a wrong-file toast.
                            if (fileInfo?.extension == "ddbkp") {
                                // Persisting the read and write grant keeps access to the document
                                // after the app restarts, so the stored uri can still be read
                                // later.
                                requireContext().contentResolver.takePersistableUriPermission(
                                    it, Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                )
                                vm.addBackup(requireContext().contentResolver, it)

                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    LangH.getLocaledString(R.string.backup_wrong_file),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            }
    }

    fun openFile(pickerInitialUri: Uri? = null) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            if (pickerInitialUri != null) {
                // Intent.setType clears any data already set, so setDataAndType is used when a
                // starting uri exists.
                setDataAndType(pickerInitialUri, "application/*")
            } else {
                type = "application/*"
            }
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri)
        }
        resultLauncher.launch(intent)
    }

    override fun onItemSelected(item: BackupViewItem) {
        // Three cases: a blank uri opens a plain picker, a linked uri asks to restore by id, and
        // an unlinked uri reopens the picker at that file's location.
        if (item.uri.isNotBlank()) {
            if (item.stillLinked) {
                restoreBackup(item.id)
            } else {
                this.openFile(Uri.parse(item.uri))
            }
        } else {
            this.openFile()
        }
    }


    private fun restoreBackup(id: Long) {
        val dialog: ConfirmationDialog = ConfirmationDialog.newInstance(
            LangH.getLocaledString(R.string.restore_backup_question)
        )
        // The restore runs only after the user confirms. The handler passes the id to the view
        // model and then closes the dialog.
        dialog.dialogButtonsOk = View.OnClickListener {
            vm.restoreBackup(requireContext().contentResolver, id)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, "confirmDialog")
    }

    override fun onItemDelete(item: BackupViewItem) {
        val dialog: ConfirmationDialog = ConfirmationDialog.newInstance(
            LangH.getLocaledString(R.string.delete_backup_question)
        )
        dialog.dialogButtonsOk = View.OnClickListener {
            // Deletes by id, and only after the user confirms.
            vm.delete(item.id)
            dialog.dismiss()
        }
        dialog.show(childFragmentManager, "confirmDialog")
    }

    private fun settingView() {
        adapterBackups = BackupsRecyclerViewAdapter()
        adapterBackups?.itemActionListener = this

        binding.rvContent.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = adapterBackups
            // Tells RecyclerView that its size does not depend on the adapter contents, so item
            // changes do not trigger a relayout of the list itself.
            setHasFixedSize(true)
        }
    }

    override fun onThemeChanged(theme: Theme?) {
        this.applyTheme()
    }

    /**
     * Runs when the view is created and again from onThemeChanged. It recolors the list background
     * and sets the icons on both buttons.
     */
    private fun applyTheme() {
        binding.rvContent.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))
        binding.fabAddBackup.applyCurrentTheme(R.drawable.ic_add)
        binding.fabCreateBackup.applyCurrentTheme(R.drawable.ic_save)
    }

    companion object {
        fun newInstance(): BackupFragment {
            return BackupFragment().apply {
                // Attaches an empty arguments bundle; the fragment reads no arguments.
                arguments = Bundle().apply {
                }
            }
        }
    }
}
