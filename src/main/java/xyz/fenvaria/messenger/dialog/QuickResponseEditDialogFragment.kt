/*
 * Shows a dialog for creating or editing one quick-response template. showForCreate opens it with
 * template id -1 and no text, and showForEdit opens it with an id and the current text. Both pass
 * these through fragment arguments, and initView reads them to set the labels and prefill the
 * input. On confirm, the trimmed non-empty text goes to onAddQuickResponse when the id is -1 and
 * to onEditQuickResponse otherwise. The dialog then hides the keyboard and closes. The callback is
 * a field: it is passed to the constructor, set through addQuickResponseListener or, after
 * recreation, looked up from the fragment manager.
 */
package xyz.fenvaria.messenger.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.KeyboardUtils

import dialog.SafeDialogFragment

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.DialogQuickResponseEditBinding
import xyz.fenvaria.messenger.fragment.QuickResponseFragment

class QuickResponseEditDialogFragment(private var addQuickResponseCallback: AddQuickResponseCallback? = null) : SafeDialogFragment<FragmentActivity>() {

    private var mBinding: DialogQuickResponseEditBinding? = null
    /**
     * The binding is inflated on the first read and then reused, so onCancelClick and initView act
     * on the same views.
     */
    private val binding: DialogQuickResponseEditBinding
        get() {
            if (mBinding == null) {
                mBinding = DialogQuickResponseEditBinding.inflate(layoutInflater)
            }
            return mBinding as DialogQuickResponseEditBinding
        }

    interface AddQuickResponseCallback {
        fun onAddQuickResponse(message: String)
        fun onEditQuickResponse(templateId: Long, message: String)
    }

    companion object {
        const val TAG = "QuickResponseEditDialogFragment"
        const val EXTRA_TEMPLATE_ID = "template_id"
        const val EXTRA_TEMPLATE = "template_message"
        /**
         * Here the limit only triggers a toast in afterTextChanged; the shown code does not
         * shorten the text.
         */
        const val MAX_INPUT_LENGTH = 100
        /**
         * A templateId of -1 marks create mode, and initView and the confirm handler both test for
         * it.
         */
        private fun newInstance(
            templateId: Long,
            template: String?,
            callback: AddQuickResponseCallback
        ): QuickResponseEditDialogFragment {
            val dialog = QuickResponseEditDialogFragment(callback)
            val args = Bundle()
            args.putLong(EXTRA_TEMPLATE_ID, templateId)
            args.putString(EXTRA_TEMPLATE, template)
            dialog.arguments = args
            return dialog
        }

        fun showForCreate(activity: FragmentActivity, addQuickResponseCallback: AddQuickResponseCallback) {
            newInstance(-1, null, addQuickResponseCallback).showDialog(activity, TAG)
        }

        fun showForEdit(activity: FragmentActivity, templateId: Long, template: String?, addQuickResponseCallback: AddQuickResponseCallback) {
            newInstance(templateId, template, addQuickResponseCallback).showDialog(activity, TAG)
        }

        @JvmStatic
        fun onCancelClick(fragment: QuickResponseEditDialogFragment, view: View) {
            KeyboardUtils.hideSoftInput(fragment.binding.etQuickResponseMsg)
            fragment.dismissAllowingStateLoss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Recreated by the system without its callback: the quick-response screen that opened it.
        if (addQuickResponseCallback == null) {
            // The as? cast gives null if no fragment has that tag or it does not implement the
            // callback. Confirm then still closes the dialog without notifying anyone.
            addQuickResponseCallback = parentFragmentManager.findFragmentByTag(QuickResponseFragment::class.simpleName) as? AddQuickResponseCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val metrics = resources.displayMetrics
        // The width is 80% of widthPixels, so 1080 gives 864 px. The height keeps the window's
        // current value.
        window.setLayout(
            (metrics.widthPixels * 0.8f).toInt(),
            window.attributes.height
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside touches and back presses are ignored, so only the two buttons close the dialog.
        setCancelable(false)
        initView()
    }

    private fun initView() {
        // templateId stays -1 when there are no arguments, which routes confirm to
        // onAddQuickResponse.
        var templateId = -1L
        arguments?.let {
            templateId = it.getLong(EXTRA_TEMPLATE_ID)
            binding.tvQuickResponseTitle.setText(
                if (templateId != -1L) R.string.edit_quick_response else R.string.add_quick_response
            )
            binding.tvQuickResponseAdd.setText(
                if (templateId != -1L) R.string.ok else R.string.add
            )
            val template = it.getString(EXTRA_TEMPLATE)
            binding.etQuickResponseMsg.setText(template)
        }
        binding.etQuickResponseMsg.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The toast fires after every change while the length is 100 or more, not just
                // once when the limit is reached.
                if (s.length >= MAX_INPUT_LENGTH) {
                    context?.let {
                        Toast.makeText(it, R.string.auto_reply_length_limit, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        binding.tvQuickResponseCancel.setOnClickListener { onCancelClick(this, it) }
        binding.tvQuickResponseAdd.setOnClickListener {
            val ctx = activity ?: return@setOnClickListener
            // The button does nothing while the activity is missing, finishing or destroyed.
            if (ctx.isFinishing || ctx.isDestroyed) return@setOnClickListener
            // Characters up to and including space are trimmed from both ends, so "  hi\n" becomes
            // "hi" and whitespace-only input counts as empty.
            val quickResMsg = binding.etQuickResponseMsg.text!!.toString().trim { it <= ' ' }
            if (quickResMsg.isEmpty()) {
                Toast.makeText(ctx, R.string.input_not_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (arguments == null || templateId == -1L) {
                addQuickResponseCallback?.onAddQuickResponse(quickResMsg)
            } else {
                addQuickResponseCallback?.onEditQuickResponse(templateId, quickResMsg)
            }
            // The keyboard is hidden before dismissing, while the input view is still attached.
            KeyboardUtils.hideSoftInput(binding.etQuickResponseMsg)
            dismissAllowingStateLoss()
        }
    }

    /**
     * This replaces any callback set earlier, including one found in onCreate.
     */
    fun addQuickResponseListener(addQuickResponseCallback: AddQuickResponseCallback) {
        this.addQuickResponseCallback = addQuickResponseCallback
    }

}
