package xyz.fenvaria.messenger.shared.service.jobs

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context

import jobs.ScheduledJobRunnable
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.receiver.MessageListUpdatedReceiver
import xyz.fenvaria.messenger.shared.util.SendUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils

/**
 * Sends the scheduled messages that are due, then asks JobScheduler to run again when the next
 * one is.
 */
class ScheduledMessageJob : JobService() {

    private var params: JobParameters? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        this.params = params
        Thread(ScheduledJobRunnable(this, this)).start()
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = true

    companion object {
        private const val JOB_ID = 3201

        /** Sends what is due and schedules the next run; the job then ends. */
        @JvmStatic
        fun runScheduledJob(context: Context, job: ScheduledMessageJob) {
            sendDueMessages(context)
            scheduleNextRun(context)
            job.params?.let { job.jobFinished(it, false) }
        }

        /** Each due message goes to its numbers, shows in their conversation, and leaves the schedule. */
        private fun sendDueMessages(context: Context) {
            val now = TimeUtils.now
            for (scheduled in DataSource.getScheduledMessages(context)) {
                if (scheduled.timestamp > now) break
                DataSource.deleteScheduledMessage(context, scheduled.id)
                val to = scheduled.to ?: continue
                val text = scheduled.data ?: continue
                val conversation = DataSource.getConversation(context, DataSource.createConversation(to, context)) ?: continue
                DataSource.insertSendingMessage(context, conversation, text, scheduled.mimeType)
                SendUtils(conversation.simSubscriptionId).send(context, text, to)
                MessageListUpdatedReceiver.sendBroadcast(context, conversation.id)
            }
        }

        /** The next run is when the earliest scheduled message is due; with none left, no run is kept. */
        @JvmStatic
        fun scheduleNextRun(context: Context) {
            val scheduler = context.getSystemService(JobScheduler::class.java) ?: return
            val next = DataSource.getScheduledMessages(context).firstOrNull()
            if (next == null) {
                scheduler.cancel(JOB_ID)
                return
            }
            val delay = (next.timestamp - TimeUtils.now).coerceAtLeast(0L)
            scheduler.schedule(JobInfo.Builder(JOB_ID, ComponentName(context, ScheduledMessageJob::class.java))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + TimeUtils.MINUTE)
                .build())
        }
    }
}
