/*
 * Shows a dialog listing the backups found in BackupHelper.BACKUP_DIRECTORY and passes the one the
 * user picks to a listener. onCreateView inflates the layout, then setupView binds the nullable
 * view fields and the adapter, then loadFile scans the files. loadFile reads each file's metadata
 * on the IO dispatcher and switches to the main thread to show either the list or the empty view.
 * Tapping an item calls onFileClick, which closes the dialog and then calls onRestore.
 */
package xyz.fenvaria.messenger.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.BackupAdapter
import xyz.fenvaria.messenger.shared.data.BackupFile
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper
import xyz.fenvaria.messenger.shared.util.listener.BackupItemClickListener

/**
 * 备份列表
 */
class BackupListDialog(var onBackupFileListener: OnBackupFileListener) :
    ThinkDialogFragment(), BackupItemClickListener {

    /**
     * Created in setupView; loadFile fills it with the parsed backups.
     */
    var backupAdapter: BackupAdapter? = null

    /**
     * The view fields are null until setupView runs, and loadFile dereferences them with !!, so
     * setupView must always run before loadFile.
     */
    var pbBackupLoadFile: ProgressBar? = null
    var rvBackupList: RecyclerView? = null
    var tvBackupEmptyView: View? = null
    var rootView: View? = null

    /**
     * A fragment needs a no-argument constructor so the system can re-create it. This one supplies
     * a listener that does nothing, and onCreate then closes such a re-created dialog.
     */
    constructor() : this(object : OnBackupFileListener {
        override fun onRestore(backupFile: BackupFile) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without what it was opened with, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 加载文件
     */
    private fun loadFile() {
        // Shows the spinner and hides the empty view while the scan runs.
        pbBackupLoadFile!!.visibility = View.VISIBLE
        tvBackupEmptyView!!.visibility = View.GONE
        // The coroutine is tied to lifecycleScope, so it stops if the fragment is destroyed. Files
        // are read on IO, and each view change is made inside withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            val moshi = Moshi.Builder().build()
            val backupDir = File(BackupHelper.BACKUP_DIRECTORY)
            val list = mutableListOf<BackupFile>()
            if (!backupDir.exists()) {
                withContext(Dispatchers.Main) {
                    setViewVisible(false)
                    pbBackupLoadFile!!.visibility = View.GONE
                }
            } else {
                // listFiles returns null when the path is not a readable directory, and that case
                // is handled the same as an empty folder.
                val fileList = backupDir.listFiles()
                var backupData: BackupHelper.BackupMetadata
                if (fileList != null && fileList.isNotEmpty()) {
                    // This only reverses the order listFiles returned; the files are not sorted by
                    // date.
                    val files = fileList.reversed()
                    for (file in files) {
                        // Each file is parsed from its start as BackupMetadata. A read or parse
                        // error, or a JSON null, gives null, and the continue below then skips
                        // that file.
                        val peek = try {
                            file.source().buffer().use { bf ->
                                val jr = JsonReader.of(bf)
                                moshi.adapter(BackupHelper.BackupMetadata::class.java).fromJson(jr)
                            }
                        } catch (e: Exception) {
                            null
                        }
                        backupData = peek ?: continue
                        // Path, size and modification time come from the file itself; only
                        // messageCount comes from the parsed metadata.
                        list.add(
                            BackupFile(
                                file.path, file.lastModified(),
                                backupData.messageCount, file.length()
                            )
                        )
                    }
                    // If files exist but none of them parse, the empty view is shown, just as for
                    // a missing folder.
                    if (list.isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            setViewVisible(true)
                            pbBackupLoadFile!!.visibility = View.GONE
                            backupAdapter?.apply {
                                setBackupData(list)
                                // Redraws the whole list, because setBackupData replaces all of
                                // its contents.
                                notifyDataSetChanged()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            pbBackupLoadFile!!.visibility = View.GONE
                            setViewVisible(false)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        setViewVisible(false)
                        pbBackupLoadFile!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Passing true shows the list and hides the empty view; passing false does the reverse, so
     * exactly one of the two is visible.
     */
    fun setViewVisible(boolean: Boolean) {
        rvBackupList?.visibility = if (boolean) View.VISIBLE else View.GONE
        tvBackupEmptyView?.visibility = if (boolean) View.GONE else View.VISIBLE
    }

    private fun setupView() {
        pbBackupLoadFile = rootView?.findViewById(R.id.pb_backup_load_file)
        rvBackupList = rootView?.findViewById(R.id.rv_backup_list)
        tvBackupEmptyView = rootView?.findViewById(R.id.tv_backup_empty)

        // The dialog acts as the click listener, so item taps arrive at onFileClick.
        backupAdapter = BackupAdapter(this)
        rvBackupList?.adapter = backupAdapter
        rvBackupList?.layoutManager = LinearLayoutManager(rootView?.context, RecyclerView.VERTICAL, false)
    }

    /**
     * View models built through this fragment's default factory get no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_backup_list, container, false)
        // Order matters: setupView fills the fields that loadFile dereferences.
        setupView()
        loadFile()
        return rootView
    }

    override fun onFileClick(backupFile: BackupFile) {
        // Closes the dialog before calling onRestore, so it closes no matter what the listener
        // does.
        dismissAllowingStateLoss()
        onBackupFileListener.onRestore(backupFile)
    }

    override fun onStart() {
        super.onStart()
        // Has no effect when there is no dialog window.
        val window = dialog?.window ?: return
        // Width is 85% of ScreenUtils.getScreenWidth(), truncated: 1081 gives 918.85, so 918.
        val width = (ScreenUtils.getScreenWidth() * 0.85f).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replaces the window's default background with the transparent color resource.
        window.setBackgroundDrawableResource(R.color.transparent)
    }

    /**
     * onRestore receives the chosen BackupFile after the dialog has been dismissed.
     */
    interface OnBackupFileListener {
        fun onRestore(backupFile: BackupFile)
    }

}
