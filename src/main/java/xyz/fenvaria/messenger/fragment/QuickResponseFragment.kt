/*
 * A full-screen dialog lists saved reply templates, opens an edit dialog to add or change one, and
 * offers an edit mode for deleting several at once. onCreateView inflates the layout, initView
 * wires the buttons, and loadTemplateData fills the list. Each load builds a fresh adapter and
 * drag helper. The adapter reports ticked rows through onTemplateEdit into mSelectedTemplateList,
 * which the delete button consumes. The add and edit callbacks write through DataSource and then
 * reload. The back key leaves edit mode first; the back arrow always closes.
 */
package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.QuickResponseAdapter
import xyz.fenvaria.messenger.adapter.folderManager.ItemTouchCallBack
import xyz.fenvaria.messenger.dialog.QuickResponseEditDialogFragment
import xyz.fenvaria.messenger.dialog.QuickResponseEditDialogFragment.AddQuickResponseCallback
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseClickListener
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseListener
import xyz.fenvaria.messenger.utils.ToastUtils

/**
 * The default listener does nothing, so closing only dismisses the dialog.
 */
class QuickResponseFragment(
    private val quickResponseListener: QuickResponseListener = object : QuickResponseListener {
        override fun onClose() {}
    },
) : ThinkDialogFragment(),
    DialogInterface.OnKeyListener, QuickResponseClickListener, AddQuickResponseCallback {

    private var rootView: View? = null
    private var rvQuickResponse: RecyclerView? = null
    private var fabQuickResponse: FloatingActionButton? = null
    private var tvFabQuickResponse: View? = null
    private var tvQuickResponseCancel: View? = null
    private var tvQuickResponseDelete: View? = null
    private var ivQuickResponseDelete: View? = null
    private var quickResponseEmptyView: View? = null
    private var llQuickResponseBtnContainer: View? = null
    private var quickResponseAdapter: QuickResponseAdapter? = null
    private var mQuickResponseCallback: ItemTouchCallBack? = null
    private var mItemTouchHelper: ItemTouchHelper? = null
    // Mirrors the adapter's current selection as last reported by onTemplateEdit. Cancel, delete
    // and the back key each clear it.
    private val mSelectedTemplateList = mutableListOf<Template>()

    private fun initView() {
        rootView?.findViewById<View>(R.id.iv_quick_response_back)?.setOnClickListener { handleBackClick(this, it) }
        tvQuickResponseDelete = rootView?.findViewById(R.id.tvQuickResponseDelete)
        tvQuickResponseCancel = rootView?.findViewById(R.id.tvQuickResponseCancel)
        rvQuickResponse = rootView?.findViewById(R.id.rv_quick_response)
        fabQuickResponse = rootView?.findViewById(R.id.fab_quick_response)
        tvFabQuickResponse = rootView?.findViewById(R.id.tv_fab_quick_response)
        ivQuickResponseDelete = rootView?.findViewById(R.id.iv_quick_response_delete)
        // Flips the adapter's edit mode. Because the icon is then hidden, it can only be tapped
        // again after cancel, delete or back shows it. The delete button starts enabled only if a
        // selection is still held.
        ivQuickResponseDelete?.setOnClickListener {
            val newStatus = !(quickResponseAdapter?.isEditMode ?: false)
            quickResponseAdapter?.setEditMode(newStatus)
            fabQuickResponse?.hide()
            tvFabQuickResponse?.visibility = View.GONE
            tvQuickResponseDelete?.isEnabled = mSelectedTemplateList.isNotEmpty()
            ivQuickResponseDelete?.visibility = View.GONE
            llQuickResponseBtnContainer?.visibility = View.VISIBLE
            quickResponseAdapter?.notifyDataSetChanged()
        }
        // This is looked up after the delete-icon listener is attached. That listener reads it
        // only on click, by which time it is set.
        llQuickResponseBtnContainer = rootView?.findViewById(R.id.llQuickResponseBtnContainer)
        fabQuickResponse?.setOnClickListener {
            activity?.let { activity ->
                QuickResponseEditDialogFragment.showForCreate(activity, this)
            }
        }

        tvQuickResponseCancel?.setOnClickListener {
            quickResponseAdapter?.setEditMode(false)
            fabQuickResponse?.show()
            tvFabQuickResponse?.visibility = View.VISIBLE
            ivQuickResponseDelete?.visibility = View.VISIBLE
            llQuickResponseBtnContainer?.visibility = View.GONE
            mSelectedTemplateList.clear()
            quickResponseAdapter?.getSelectedTemplateList()?.clear()
            quickResponseAdapter?.notifyDataSetChanged()
        }

        // An empty selection only shows a toast. Otherwise each ticked template is deleted by id
        // and the list is reloaded.
        tvQuickResponseDelete?.setOnClickListener {
            if (mSelectedTemplateList.isEmpty()) {
                ToastUtils.makeToast(context, getString(R.string.text_not_null_response))
            } else {
                mSelectedTemplateList.forEach {
                    context?.let { context -> DataSource.deleteTemplate(context, it.id, true) }
                }
                mSelectedTemplateList.clear()
                loadTemplateData()
                quickResponseAdapter?.setEditMode(false)
                quickResponseAdapter?.getSelectedTemplateList()?.clear()
                fabQuickResponse?.show()
                tvFabQuickResponse?.visibility = View.VISIBLE
                llQuickResponseBtnContainer?.visibility = View.GONE
            }
        }
        quickResponseEmptyView = rootView?.findViewById(R.id.empty_view)
        fabQuickResponse?.backgroundTintList =
            ColorStateList.valueOf(Settings.mainColorSet.colorAccent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // initView and loadTemplateData both read rootView and the views found from it, so they
        // must run after inflation and in this order.
        rootView = inflater.inflate(R.layout.fragment_quick_response, container, false)
        initView()
        loadTemplateData()
        return rootView
    }

    // Reads the templates in the background, then fills the list on the main thread.
    private fun loadTemplateData() {
        // If rootView or its context is null, templateList stays null and the empty-view branch
        // runs.
        lifecycleScope.launch(Dispatchers.IO) {
            val templateList =
                rootView?.context?.let { DataSource.getTemplatesAsList(it) }
            withContext(Dispatchers.Main) {
                if (!templateList.isNullOrEmpty()) {
                    quickResponseEmptyView?.visibility = View.GONE
                    rvQuickResponse?.visibility = View.VISIBLE
                    // Counts templates whose id is zero or negative and passes that count, with
                    // the total size, to ItemTouchCallBack. For ids [-2, -1, 5, 7] this gives
                    // originalItemCount 2 and size 4. Math.toIntExact throws if the count does not
                    // fit in an Int.
                    val count = templateList.stream().filter {
                        it.id <= 0
                    }.count()
                    val originalItemCount = Math.toIntExact(count)
                    // A new adapter and callback are built on every load, so the sizes given to
                    // the callback always match the list just read.
                    quickResponseAdapter = QuickResponseAdapter(this@QuickResponseFragment)
                    mQuickResponseCallback =
                        ItemTouchCallBack(originalItemCount, templateList.size,
                            quickResponseAdapter!!)
                    val itemTouchHelper = mQuickResponseCallback?.let {
                        ItemTouchHelper(it)
                    }
                    // Detaches the helper from the previous load before attaching the new one, so
                    // a reload never leaves two helpers on the same RecyclerView.
                    mItemTouchHelper?.attachToRecyclerView(null)
                    mItemTouchHelper = itemTouchHelper
                    itemTouchHelper?.attachToRecyclerView(rvQuickResponse)
                    quickResponseAdapter?.setItemTouchHelper(itemTouchHelper)
                    rvQuickResponse?.layoutManager = LinearLayoutManager(rootView?.context)
                    rvQuickResponse?.adapter = quickResponseAdapter
                    // toList hands the adapter its own copy of the loaded list.
                    quickResponseAdapter?.setTemplateData(templateList.toList())
                    ivQuickResponseDelete?.visibility = View.VISIBLE
                } else {
                    // With no templates the delete icon is hidden, so edit mode cannot be entered
                    // on an empty list.
                    quickResponseEmptyView?.visibility = View.VISIBLE
                    rvQuickResponse?.visibility = View.GONE
                    ivQuickResponseDelete?.visibility = View.GONE
                }
            }
        }
    }


    // Supplies no creation extras to the default ViewModel factory for this fragment.
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    // Only the key-up of back is handled and consumed. Other events return false and pass on. In
    // edit mode back behaves like the cancel button; otherwise it notifies the listener and
    // dismisses.
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event != null) && (event.action == KeyEvent.ACTION_UP)) {
            if (quickResponseAdapter?.isEditMode == true) {
                quickResponseAdapter?.setEditMode(false)
                llQuickResponseBtnContainer?.visibility = View.GONE
                mSelectedTemplateList.clear()
                ivQuickResponseDelete?.visibility = View.VISIBLE
                fabQuickResponse?.show()
                tvFabQuickResponse?.visibility = View.VISIBLE
                quickResponseAdapter?.notifyDataSetChanged()
            } else {
                quickResponseListener.onClose()
                dismissAllowingStateLoss()
            }
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Returns early when the fragment has no dialog or window. Making the dialog
        // non-cancelable means back reaches only onKey, and outside taps do not dismiss it. The
        // window is then made full screen, bottom-aligned and undimmed, with a light status bar.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        dialog.setCancelable(false)
        dialog.setOnKeyListener(this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setDimAmount(0f)
    }

    // Opens the edit dialog with the template's id and text. The result comes back through
    // onEditQuickResponse with that same id.
    override fun onTemplateClick(template: Template) {
        activity?.let {
            QuickResponseEditDialogFragment.showForEdit(
                it, template.id, template.text, this
            )
        }
    }

    // Each call carries the adapter's whole current selection, so the held list is replaced rather
    // than merged.
    override fun onTemplateEdit(selectedTemplateList: List<Template>) {
        mSelectedTemplateList.clear()
        mSelectedTemplateList.addAll(selectedTemplateList)
        tvQuickResponseDelete?.isEnabled = mSelectedTemplateList.isNotEmpty()
    }

    // The new template takes its priority from getNewTemplatePriority before being inserted. The
    // list is reloaded even if no context was available for the insert.
    override fun onAddQuickResponse(message: String) {
        val quickResponse = Template(message)
        rootView?.context?.let {
            quickResponse.priority = DataSource.getNewTemplatePriority(it)
            DataSource.insertTemplate(it, quickResponse)
        }
        loadTemplateData()
    }

    // Only the id and the text are set on the Template passed to updateTemplate. Any other field
    // keeps whatever the Template constructor gives it.
    override fun onEditQuickResponse(templateId: Long, message: String) {
        val quickResponse = Template(message).apply {
            id = templateId
        }
        rootView?.context?.let { context -> DataSource.updateTemplate(context, quickResponse) }
        loadTemplateData()
    }

    companion object {
        /**
         * The back arrow always closes through the listener, even in edit mode, unlike the back
         * key in onKey.
         */
        @JvmStatic
        fun handleBackClick(fragment: QuickResponseFragment, view: View) {
            fragment.quickResponseListener.onClose()
            fragment.dismissAllowingStateLoss()
        }
    }
}
