/*
 * Screen that starts a message backup, or a restore from a chosen backup file, and shows its
 * progress. Both buttons hand the work to BackupHelper on an IO coroutine, with this activity as
 * the BackupProgressListener, so onBackupMax, onProgressUpdate and progressFinish drive the
 * progress bar. progressFinish starts a handler animation that fills the rest of the bar and then
 * shows the finished views. After a backup it saves the backup time; after a restore it posts
 * ProgressFinishedEvent. Restores pass through onRestore's confirmation dialog into
 * onBackupFileDialogClick, and onPause clears the handler.
 */
package xyz.fenvaria.messenger.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import events.ProgressFinishedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.AppPreferences
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.ActivityBackupDataBinding
import xyz.fenvaria.messenger.dialog.BackupListDialog
import xyz.fenvaria.messenger.shared.data.BackupFile
import xyz.fenvaria.messenger.shared.util.backup.BackupHelper
import xyz.fenvaria.messenger.shared.util.listener.BackupProgressListener
import xyz.fenvaria.messenger.utils.ToastUtils
import org.greenrobot.eventbus.EventBus

class BackupDataActivity : BaseActivity(), BackupListDialog.OnBackupFileListener, BackupProgressListener {
    /**
     * Created in onCreate before initView attaches listeners; the progress callbacks null-check
     * it, while the rest of the code assumes it is set.
     */
    private var mBackupDataBinding: ActivityBackupDataBinding? = null

    /**
     * Runs the end-of-progress animation and is handed out by getHandler; onPause removes
     * everything queued on it.
     */
    private val handler = Handler()

    /**
     * Animates the bar from count up to twice count once the helper reports completion, then swaps
     * in the finished views.
     */
    private fun delayShowProgress(isRestore: Boolean, count: Int) {
        val duration = 2 * count
        // Every 40 milliseconds, advance the progress by one step until it reaches the doubled count
        val runnable = object : Runnable{
            // The step grows with count, so the run takes at most about 50 ticks: count 100 gives
            // step 3, and progress goes 100, 103, … 202 in 34 ticks of 40 ms. A count of 0 skips
            // straight to the finished state.
            val step = count / 50 + 1
            // Starts at count, so only the upper half of a bar whose max is twice count is
            // animated.
            var progressNum = count

            override fun run() {
                if(progressNum < duration){
                    progressNum += step
                    mBackupDataBinding!!.pbBackupProgress.progress = progressNum

                    //The runnable will be called again after delay milliseconds
                    handler.postDelayed(this, 40)
                } else{
                    mBackupDataBinding?.apply {
                        pbBackupProgress.visibility = View.GONE
                        tvBackupFinish.visibility = View.VISIBLE
                    }
                    mBackupDataBinding!!.apply {
                        llBackupUpload.visibility = View.GONE
                        flDottedLine.visibility = View.GONE
                    }

                    // Backup only: stores the completion time under latest_backup_timestamp in
                    // app_config, then shows it formatted, or shows the never text when
                    // AppPreferences returns 0.
                    if(!isRestore){
                        val currentTimeMillis = System.currentTimeMillis()
                        val sharedPreferences = getSharedPreferences("app_config", Context.MODE_PRIVATE)
                        val editor = sharedPreferences?.edit()
                        if (editor != null) {
                            editor.putLong("latest_backup_timestamp", currentTimeMillis)
                            editor.apply()
                        }
                        if(AppPreferences.getLatestBackupTimestamp(this@BackupDataActivity) == 0L) {
                            mBackupDataBinding!!.tvBackupTimestamp.text = getString(R.string.repeat_never)
                        }else{
                            mBackupDataBinding!!.tvBackupTimestamp.text =
                                BackupHelper.getDetailedTimestamp(this@BackupDataActivity, AppPreferences.getLatestBackupTimestamp(this@BackupDataActivity))
                        }
                    }else{
                        // Restore only: other listeners learn that the restore finished through
                        // EventBus.
                        EventBus.getDefault().post(ProgressFinishedEvent())
                    }

                    // Runs on both paths and sets the same status value that onPause sets.
                    BackupHelper.setBackupStatus(2)
                }
            }
        }
        // post runs the first tick right away rather than after 40 ms.
        handler.post(runnable)
    }

    private fun initView() {
        mBackupDataBinding!!.ivBackupDataBack.setOnClickListener { finish() }

        // Refuses to start while BackupHelper reports a run. Otherwise it reveals the upload row
        // and dotted line, retitles and re-icons the card, then runs backupMessage off the main
        // thread with this activity as both context and progress listener.
        mBackupDataBinding!!.llBackupStartBtn.setOnClickListener {
            if(BackupHelper.isBackupRunning()){
                ToastUtils.makeToast(
                    this,
                    getString(R.string.backing_up)
                )
            }else{
                mBackupDataBinding!!.llBackupUpload.visibility = View.VISIBLE
                mBackupDataBinding!!.flDottedLine.visibility = View.VISIBLE
                mBackupDataBinding!!.tvBackupStartTitle.text = getString(R.string.backup_messages)
                mBackupDataBinding!!.ivBackupIcon.setImageResource(R.drawable.ic_backup_upload)
                lifecycleScope.launch(Dispatchers.IO) {
                    BackupHelper.backupMessage(
                        this@BackupDataActivity,
                        this@BackupDataActivity
                    )
                }
            }
        }

        mBackupDataBinding!!.llBackupRestoreBtn.setOnClickListener {
            // Picking a file in this dialog calls back onRestore.
            BackupListDialog(this).showSafely(this, "BackupListDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        mBackupDataBinding = ActivityBackupDataBinding.inflate(layoutInflater)
        setContentView(mBackupDataBinding!!.root)

        initView()
    }

    override fun onStart() {
        super.onStart()

        // Re-read on every start, so a backup made elsewhere shows up; 0 means no backup yet.
        if(AppPreferences.getLatestBackupTimestamp(this) == 0L) {
            mBackupDataBinding!!.tvBackupTimestamp.text = getString(R.string.repeat_never)
        }else{
            mBackupDataBinding!!.tvBackupTimestamp.text =
                BackupHelper.getDetailedTimestamp(this, AppPreferences.getLatestBackupTimestamp(this))
        }
    }

    /**
     * Lets other code post to the same queue, which onPause also clears.
     */
    fun getHandler(): Handler {
        return handler
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen drops any pending finish animation and forces status 2, so that
        // animation never shows the finished views or saves a timestamp.
        BackupHelper.setBackupStatus(2)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onRestore(backupFile: BackupFile) {
        val builder = AlertDialog.Builder(this)
        // The positive button restores through the companion handler; cancel only dismisses.
        builder.setView(layoutInflater.inflate(R.layout.dialog_confirm_backup, null))
            .setPositiveButton(R.string.restore_btn) { dialog, which -> onBackupFileDialogClick(this, backupFile, dialog, which) }
            .setNegativeButton(R.string.text_cancel, null)
        builder.show()
    }

    /**
     * The max is twice the item count, which leaves the upper half for the finish animation: 100
     * items give a max of 200.
     */
    override fun onBackupMax(count: Int) {
        val binding = mBackupDataBinding
        if(binding != null) {
            binding.pbBackupProgress.visibility = View.VISIBLE
            binding.tvBackupFinish.visibility = View.GONE
            binding.pbBackupProgress.max = count * 2
        }
    }

    /**
     * Makes the bar visible in case it was hidden, then sets the raw value the helper reports.
     */
    override fun onProgressUpdate(progress: Int) {
        val binding = mBackupDataBinding
        if(binding != null) {
            binding.pbBackupProgress.visibility = View.VISIBLE
            binding.pbBackupProgress.progress = progress
        }
    }

    /**
     * finalCount sets where the finish animation starts and half of where it ends.
     */
    override fun progressFinish(isRestore: Boolean, finalCount: Int) {
        delayShowProgress(isRestore,finalCount)
    }

    companion object {
        /** The restore confirmation's OK: restores the chosen file unless a backup or restore is running. */
        @JvmStatic
        fun onBackupFileDialogClick(activity: BackupDataActivity, backupFile: BackupFile, dialog: DialogInterface?, which: Int) = with(activity) {
            if (BackupHelper.isBackupRunning()) {
                ToastUtils.makeToast(
                    this,
                    getString(R.string.restoring)
                )
            } else {
                mBackupDataBinding!!.tvBackupStartTitle.text = getString(R.string.restore_from_backup)
                mBackupDataBinding!!.llBackupUpload.visibility = View.VISIBLE
                mBackupDataBinding!!.flDottedLine.visibility = View.VISIBLE
                mBackupDataBinding!!.ivBackupIcon.setImageResource(R.drawable.ic_backup_restore)
                // backupFile.path is what gets restored; activity is passed again as the progress
                // listener.
                lifecycleScope.launch(Dispatchers.IO) {
                    BackupHelper.performRestore(
                        activity,
                        backupFile.path,
                        activity
                    )
                }
            }
        }

        /**
         * Plain launch with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BackupDataActivity::class.java))
        }
    }
}
