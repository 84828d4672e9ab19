package xyz.fenvaria.messenger.fragment

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.compose.CreateConversationActivity
import xyz.fenvaria.messenger.adapter.PrivateContactListAdapter
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.dialog.PrivateSelectDialog
import xyz.fenvaria.messenger.model.PattenModel
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.MimeType
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.Message
import xyz.fenvaria.messenger.shared.data.model.Private
import xyz.fenvaria.messenger.shared.util.PrivateUtils
import xyz.fenvaria.messenger.shared.util.TimeUtils
import xyz.fenvaria.messenger.shared.util.listener.PrivateContactClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

import analytics.EventTracker

/*
* 隐私联系人
* */
class PrivateContactListFragment: Fragment(), PrivateContactClickedListener {

    private var recyclerView:SwipeRecyclerView?= null
    var empty:View ?= null
    private var addBtn:View?= null

    var rootView: View ?= null

    private var privateList:ArrayList<Private>?= null
    var adapter: PrivateContactListAdapter?= null

    @SuppressLint("UseRequireInsteadOfGet", "UseCompatLoadingForDrawables")
    private var menuCreator: SwipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val width = activity!!.resources.getDimensionPixelSize(R.dimen.dp_56)
        val item1 = SwipeMenuItem(activity)
        item1.setBackgroundColor(activity!!.getColor(R.color.slide_menu_third_color))
        item1.setImage(activity!!.getDrawable(R.drawable.ic_slide_delete))
        item1.setWidth(width)
        item1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        rightMenu.addMenuItem(item1)
    }

    /**
     * RecyclerView item click.
     */
    private var mMenuItemClickListener: OnItemMenuClickListener = OnItemMenuClickListener { menuBridge: SwipeMenuBridge, pos:Int ->
        // 关闭本次菜单：
        menuBridge.closeMenu()

        // Only a right menu is ever built by menuCreator, so -1 is the one direction that can
        // arrive here; any other value is ignored.
        when (menuBridge.direction) {
            -1 -> // Right menu
                onDelete(pos)
        }
    }

    private fun initView(v:View){
        recyclerView = v.findViewById(R.id.recycler_view)
        recyclerView!!.setSwipeMenuCreator(menuCreator)
        recyclerView!!.setOnItemMenuClickListener(mMenuItemClickListener)
        empty = v.findViewById(R.id.empty_view)
        privateList = DataSource.getPrivateAsList(v.context)
        // The adapter must exist before initData() runs on the next line, because initData() hands
        // the list to it.
        adapter = PrivateContactListAdapter(this)

        // This runs before the layout manager and adapter are attached; it only toggles visibility
        // and fills the adapter, so the order is harmless.
        initData()
        recyclerView!!.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.adapter = adapter

        addBtn = v.findViewById(R.id.ll_add_container)
        addBtn!!.setBackgroundColor(Settings.mainColorSet.color)
        addBtn!!.setOnClickListener {
            addPrivate()
            EventTracker.getInstance().sendEvent("CLK_AddPrivateContacts",null)
        }
    }

    /*
    * 添加隐私联系人
    * */
    @SuppressLint("UseRequireInsteadOfGet")
    fun addPrivate(){
        val dialog = PrivateSelectDialog.newInstance(PrivateSelectDialog.ViewType.Private)
        dialog.setListener { selectType ->
            onAddPrivateChoice(
                selectType
            )
        }
        dialog.showSafely(activity, "PrivateSelectDialog")

        EventTracker.getInstance().sendEvent("ACT_ShowAddPrivateContacts",null)
    }

    private fun onAddPrivateChoice(selectType:PattenModel?){
        // 1 对话 (到首页选择添加对话)
        // 2 联系人 (到已有的联系人列表,选择联系人)
        // 3 号码 (输入号码添加)
        when (selectType) {
            PattenModel.Conversation -> { // 选择对话
                // The conversation picker needs the PrivateConversationListFragment already added
                // to the activity under this tag; if it is absent, choosing this option does
                // nothing.
                val fragmentListFragment = activity!!.supportFragmentManager.findFragmentByTag("PrivateConversationListFragment")
                if (fragmentListFragment != null) {
                    val fragment = SelectConversationFragment(fragmentListFragment as PrivateConversationListFragment)
                    fragment.setListener(object : SelectConversationFragment.SelectConversationDoneListener{
                        override fun onSelectConversationDone() {
                            initData()
                        }
                    })

                    val transaction: FragmentTransaction = activity!!.supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    transaction.add(R.id.container, fragment, "SelectConversationFragment")
                    transaction.commit()
                }
            }
            PattenModel.Contact -> {// 选择联系人
                val loader: NewContactListFragment =
                    NewContactListFragment.newInstance()
                // After contacts are added from the picker, the list is reloaded from DataSource
                // instead of being patched in place.
                loader.setListener {  //添加完成,刷新一下数据
                    initData()
                }
                loader.showSafely(
                    activity,
                    NewContactListFragment::class.simpleName
                )
            }

            PattenModel.Number -> { //输入号码添加
                val dialog = InputNumberDialog.getInstance(InputNumberDialog.InputType.Private)
                dialog.addListener { number ->
                    addPrivateNumber(number!!)
                }
                dialog.showSafely(activity, InputNumberDialog::class.simpleName)
            }

            else -> {}
        }
    }

    fun initData(){
        // Callbacks and onStart can reach this before onCreateView has set rootView; without a
        // view there is nothing to refresh.
        rootView?: return
        privateList = DataSource.getPrivateAsList(rootView!!.context)
        if (privateList==null || privateList!!.isEmpty()){
            recyclerView!!.visibility= View.GONE
            empty!!.visibility= View.VISIBLE
        }else{
            recyclerView!!.visibility= View.VISIBLE
            empty!!.visibility= View.GONE
        }
        adapter!!.setData(privateList!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // rootView must be set before initView(), since initView() calls initData(), which returns
        // early while rootView is null.
        rootView= inflater.inflate( R.layout.fragment_private_contacts,container, false )
        initView(rootView!!)
        return rootView!!
    }

    /*
    * 移除一个私密联系人
    * */
    @SuppressLint("UseRequireInsteadOfGet")
    fun onDelete(i: Int) {
        // The list is reloaded so that index i refers to the stored order, which must match the
        // adapter's row order.
        privateList = DataSource.getPrivateAsList(activity!!)
        if (!privateList!!.isEmpty()) {
            val priv = privateList!![i]
            DataSource.deletePrivate(activity!!, priv.getId())
            val phoneNumber = priv.getPhoneNumber()
            val convId = DataSource.findConversationId(context!!, phoneNumber!!)
            if (convId != null) {
                val conversation = DataSource.getConversation(context!!, convId)
                // Removing a private contact also clears the private flag on its conversation, if
                // one exists.
                conversation!!.private = false
                DataSource.updateConversationSettings(context!!, conversation)
            }
        }
        // The cached list and the adapter are trimmed by the same index, so the list is not
        // queried again.
        privateList!!.removeAt(i)
        if (privateList == null || privateList!!.isEmpty()) {
            recyclerView!!.visibility = View.GONE
            empty!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            empty!!.visibility = View.GONE
        }
        adapter!!.removeItem(i)
    }

    /**
     * add a private number ( add a private conversation )
     * */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun addPrivateNumber(number:String){
        // A number that is already private is rejected with a toast, and nothing is stored.
        if (PrivateUtils.isPrivateNumber(rootView!!.context, number)) {
            ToastUtils.makeToast(rootView!!.context, rootView!!.context.getString(R.string.already_private_contact))
            EventTracker.getInstance().sendEvent("ACT_FailToAddPrivateContact", hashMapOf<String, Any>("reason" to "already_added"))
            return
        }
        val temp = xyz.fenvaria.messenger.shared.data.model.Private()
        temp.setPhoneNumber(number)
        DataSource.insertPrivate(activity!!, temp)
        EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateContact", hashMapOf<String, Any>("source" to "phoneNumber"))

        // The contact is stored whether or not a conversation exists. Only an existing
        // conversation is flagged private here, and the toast is shown only when there is none.
        val aLong = DataSource.findConversationId(context!!, number)
        if (aLong!=null){
            val conversation: Conversation =
                DataSource.getConversation(context!!, aLong)!!
            conversation.private = true
            DataSource.updateConversationSettings(context!!, conversation)
            EventTracker.getInstance().sendEvent("ACT_SuccessAddPrivateConversation", hashMapOf<String, Any>("source" to "phoneNumber"))
        }else ToastUtils.makeToast(context!!, context!!.getString(R.string.success_add_private_contact))

        // The adapter is refilled from DataSource, so the cached privateList is not updated on
        // this path.
        adapter!!.setData(DataSource.getPrivateAsList(context!!))
        if (DataSource.getPrivateAsList(context!!).isEmpty()) {
            recyclerView!!.visibility = View.GONE
            empty!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            empty!!.visibility = View.GONE
        }
    }

    /*
    * 点击跳转到对话
    * */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun onItemClicked(pos: Int, privateContact: Private) {
        val phone: String = privateContact.getPhoneNumber()!!

        var convId = DataSource.findConversationId(activity!!, phone)

        // With no conversation for this number, a placeholder message is inserted so that a
        // conversation exists to open; insertMessage returns its id.
        if (convId == null) {
            val message = Message()
            message.setType(5)
            message.setData(activity!!.getString(R.string.no_messages_with_contact))
            message.setTimestamp(TimeUtils.now)
            message.setMimeType(MimeType.TEXT_PLAIN)
            message.setRead(true)
            message.setSeen(true)
            message.setSentDeviceId(-1)
            convId =  DataSource.insertMessage(message, phone, activity!!)
        } else DataSource.unarchiveConversation(activity!!, convId)

        val conversation: Conversation? = DataSource.getConversation(activity!!, convId)
        if (conversation != null) {
            Log.d("PrivateContactListFragment",
                "onItemClicked conversation title is ${conversation.title} con = ${conversation.id}"
            )
            // The conversation is flagged private before it is opened, so it is marked private
            // even when it was just created.
            conversation.private = true
            DataSource.updateConversationSettings(activity!!, conversation)
            CreateConversationActivity.startWithConversation(activity!!, conversation.id)
        }
    }

    override fun onStart() {
        super.onStart()
        // The list is reloaded every time the fragment becomes visible, so changes made on other
        // screens show up.
        initData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onDelete(pos: Int, privateContact: Private) {
        DataSource.deletePrivate(activity!!, privateContact.getId())
        val convId = DataSource.findConversationId(context!!, privateContact.getPhoneNumber()!!)
        if (convId != null) {
            val conversation: Conversation = DataSource.getConversation(context!!, convId)!!
            conversation.private = false
            DataSource.updateConversationSettings(context!!, conversation)
        }

        // The cached list drops the contact by equality, while the adapter drops the row at pos.
        privateList!!.remove(privateContact)
        if (privateList == null || privateList!!.isEmpty()) {
            recyclerView!!.visibility = View.GONE
            empty!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            empty!!.visibility = View.GONE
        }
        adapter!!.removeItem(pos)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        // Returning empty extras means default view-model factories get no application or
        // arguments from this fragment.
        return CreationExtras.Empty
    }

    companion object{
        fun newInstance(): PrivateContactListFragment{
            return PrivateContactListFragment()
        }
    }
}
