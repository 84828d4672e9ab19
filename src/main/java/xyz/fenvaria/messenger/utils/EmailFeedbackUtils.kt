/*
 * Opens a feedback email prefilled with device details, and shows toasts. startFeedbackEmail first
 * asks GoogleIdUtility for ids. On success and on failure alike it hands firebaseUserId to
 * doStartFeedbackEmail. That method builds a mailto SENDTO intent carrying the recipient, subject
 * and body as extras, then starts it through a chooser.
 */
package xyz.fenvaria.messenger.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast

import com.welvelix.license.business.GoogleIdUtility

import util.AppInfo

import xyz.fenvaria.messenger.R

object EmailFeedbackUtils {

    fun startFeedbackEmail(activity: Activity) {
        // The advertising id is dropped, so only the firebaseUserId from either callback reaches
        // the email body.
        GoogleIdUtility.getInstance().fetchAdvertisingIds(activity, object:GoogleIdUtility.FetchCallback{
            override fun onFetchSuccess(googleAdvertisingId: String, firebaseUserId: String) {
                doStartFeedbackEmail(activity, firebaseUserId)
            }
            override fun onFetchFailure(firebaseUserId: String) {
                doStartFeedbackEmail(activity, firebaseUserId)
            }
        })
    }

    private fun doStartFeedbackEmail(
        activity: Activity,
        firebaseUserId:String?
    ) {
        val subject = (activity.getString(R.string.menu_help)+"  -  [MessagePlus v2.2.52]")
        val emailAddress = "feedback@mail.example"
        var emailAddressArray =  arrayOf(emailAddress)
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, emailAddressArray)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, getMailPlaceHolderContent(activity, firebaseUserId))
        }
        activity.startActivity(Intent.createChooser(intent, subject))
    }

    /**
     * The blank lines leave room for the user's text above the separator, with build, OS release
     * and SDK level, region, model, manufacturer and FUID below it. A null firebaseUserId is
     * written as the text null.
     */
    private fun getMailPlaceHolderContent(
        activity: Activity,
        firebaseUserId: String?
    ) = buildString {
        append("Welcome to feedback issues or suggestion! \n\n\n\n\n\n\n ============================= \n")
        append("Build Version: 2.2.52 (2252) \n")
        append("OS Version: ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT}) \n")
        append("Region: ${AppInfo.getRegion(activity)}\n")
        append(" Model: ${Build.MODEL}\n")
        append(" Manufacture: ${Build.MANUFACTURER}\n")
        append(" FUID: $firebaseUserId\n")
        append(" ")
    }

    fun makeToast(context: Context,text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * duration goes straight to Toast, so it is expected to be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    fun makeToast(context: Context,text: String, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }

}
