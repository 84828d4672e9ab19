/*
 * Lets the user choose a scheduled message's date and time, or first pick one from a list when
 * several are given. The init block inflates the layout, shows either the list or the
 * single-message pane and wires the adapter and buttons. Every part shares the `message` field: a
 * list pick replaces it, the date and time dialogs rewrite its timestamp, and the ok and delete
 * buttons hand it to the listener. `showData` reads it to fill the date and time labels.
 */
package xyz.fenvaria.messenger.view

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.message.MultiScheduledMessageAdapter
import xyz.fenvaria.messenger.shared.data.model.ScheduledMessage
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.ScheduledMessageListener

@SuppressLint("ViewConstructor")
class ScheduledMessageView(
    context: Context,
    private val listener: ScheduledMessageListener,
    conversationId: Int,
    scheduledMessages: List<ScheduledMessage>
) : FrameLayout(context) {

    /**
     * Stays this default instance when the list is empty, so ok and delete then pass it to the
     * listener.
     */
    var message: ScheduledMessage = ScheduledMessage()
    /**
     * These lazy lookups run on first access, which comes after the layout is inflated in init;
     * reading them any earlier would return null and throw.
     */
    val date: TextView by lazy { findViewById(R.id.tv_date) }
    val time: TextView by lazy { findViewById(R.id.tv_time) }
    val recyclerView: RecyclerView by lazy { findViewById(R.id.rv_schedule) }
    val normal: View by lazy { findViewById(R.id.normal) }

    private val formatter = DateFormat.getDateTimeInstance(
        DateFormat.MEDIUM,
        DateFormat.SHORT
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_scheduled_message, this, true)

        // With two or more messages the list is shown so the user picks one. With zero or one the
        // edit pane is shown, and it is filled only when exactly one message exists.
        if (scheduledMessages.size > 1) {
            recyclerView.visibility = View.VISIBLE
            normal.visibility = View.GONE

        } else {
            recyclerView.visibility = View.GONE
            normal.visibility = View.VISIBLE

            if (scheduledMessages.isNotEmpty()) {
                val item = scheduledMessages.first()
                message = item
                showData()
            }
        }

        val recyclerViewAdapter = MultiScheduledMessageAdapter(context)
        // A picked row becomes the edited message. The `!!` throws if the adapter reports a null
        // item.
        recyclerViewAdapter.setListener { data -> handleMessageLoaded(this, data!!) }
        recyclerViewAdapter.setData(scheduledMessages)
        recyclerView.adapter = recyclerViewAdapter


        findViewById<View>(R.id.ll_date_container).setOnClickListener {
            displayDateDialog()
        }
        findViewById<View>(R.id.ll_time_container).setOnClickListener {
            displayTimeDialog()
        }
        findViewById<View>(R.id.cancel).setOnClickListener {
            listener.onCancel()
        }
        findViewById<View>(R.id.delete).setOnClickListener { handleDeleteClick(this, it) }
        findViewById<View>(R.id.ok).setOnClickListener {
            // Hands over the current message, carrying any timestamp the dialogs set.
            listener.updateScheduledMessage(message)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun displayDateDialog() {
        if (context == null) return

        // The picker opens on today's date, not on the message's date.
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            context,
            { view, year, monthOfYear, dayOfMonth ->

                val chosen = Calendar.getInstance()
                // Starting from the message's own timestamp keeps its time of day, so only the
                // year, month and day are replaced.
                chosen.timeInMillis = message.timestamp
                chosen.set(year, monthOfYear, dayOfMonth)
                message.timestamp = chosen.timeInMillis

                // `monthOfYear` is zero-based, so a picker month of 0 is shown as 1.
                date.text = "${monthOfYear + 1}" + "/" + "$dayOfMonth" + "," + "$year"

            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    @SuppressLint("SetTextI18n")
    private fun displayTimeDialog() {
        // The picker opens on the current time, not on the message's time.
        val calendar = Calendar.getInstance()
        TimePickerDialog(
            context, { view, hour, minute ->
                val chosen = Calendar.getInstance()
                // Starting from the message's timestamp keeps its date and seconds, so only the
                // hour and minute change.
                chosen.timeInMillis = message.timestamp
                chosen.set(Calendar.HOUR_OF_DAY, hour)
                chosen.set(Calendar.MINUTE, minute)
                message.timestamp = chosen.timeInMillis

                // The time label is filled only when the new timestamp is later than now.
                if (message.timestamp > TimeUtils.now) {

                    // Pads single-digit minutes, so hour 9 and minute 5 show as "9 : 05".
                    if (minute < 10) {
                        time.text = "$hour" + " : " + "0" + "$minute"
                    } else {
                        time.text = "$hour" + " : " + "$minute"
                    }
                } else {
                    Toast.makeText(
                        context,
                        R.string.scheduled_message_in_future,
                        Toast.LENGTH_SHORT
                    ).show()

                    // Clears the time label and reopens the date dialog so that a later day can be
                    // chosen.
                    time.text = ""
                    displayDateDialog()

                }
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            android.text.format.DateFormat.is24HourFormat(context)
        ).show()
    }

    /**
     * Shows the date and time of the current message.
     */
    @SuppressLint("SetTextI18n")
    private fun showData() {

        // Breaks the timestamp into fields in the device's default time zone.
        val calendar = Calendar.getInstance()
        calendar.time = Date(message.timestamp)

        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val year = calendar.get(Calendar.YEAR)
        // `Calendar.MONTH` is zero-based, so 1 is added before display.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        date.text = "$month" + " " + "$day" + "," + "$year"
        // Only the minute is padded: hour 9 and minute 5 show as "9:05".
        time.text = "$hour" + ":" + "$minute".padStart(2, '0')

    }

    companion object {
        /** A message picked from the list becomes the one edited, shown with its date and time. */
        @JvmStatic
        fun handleMessageLoaded(view: ScheduledMessageView, message: ScheduledMessage) {
            view.message = message
            // Hides the list and shows the edit pane filled with the picked message's date and
            // time.
            view.recyclerView.visibility = View.GONE
            view.normal.visibility = View.VISIBLE
            view.showData()
        }

        @JvmStatic
        fun handleDeleteClick(view: ScheduledMessageView, clicked: View) {
            // Deletes whichever message is current, which is the default one if none was picked.
            view.listener.deleteScheduledMessage(view.message)
        }
    }


}
