/*
 * Processes incoming-SMS intents as background work. start enqueues the intent under one fixed job
 * id, and onHandleWork hands it to SmsReceivedHandler.
 */
package xyz.fenvaria.messenger.shared.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import xyz.fenvaria.messenger.shared.util.SmsReceivedHandler

class SmsReceivedService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        SmsReceivedHandler(this).newSmsRecieved(intent)
    }

    companion object {
        /**
         * Every enqueue from start uses this same id, so all SMS work shares one job.
         */
        private const val jobId = 100334
        fun start(context: Context, work: Intent) {
            enqueueWork(context, SmsReceivedService::class.java, jobId, work)
        }
    }

}
