/*
 * Defines string identifiers, grouped into nested objects, that callers pass as event names,
 * parameter keys, parameter values and purchase scenes. No type here holds state or behaviour;
 * every member is a const val, which Kotlin inlines into each call site at compile time, so a
 * changed value reaches callers only when they are recompiled. A receiver gets only the string, so
 * the exact spelling and case of a value, not the constant name, is what tells events apart. Event
 * values come in several styles: ACT_ and CLK_ prefixed PascalCase, lowercase snake_case, and one
 * CHECK_ value.
 */
package xyz.fenvaria.messenger.constants

/**
 * A singleton used only as a namespace, so a call site reads TrackConstants.EventId.X or
 * TrackConstants.ParamsId.X and needs no instance; the nested objects keep event names apart from
 * parameter keys and values.
 */
object TrackConstants {
    /**
     * Event names. Values are compared as exact text downstream, so a value's case and underscores
     * matter as much as its letters; renaming a constant is harmless to receivers, but editing its
     * string makes later events arrive under a new name.
     */
    object EventId {
        /**
         * A second interstitial pair in ACT_ style; the lowercase interstitial events further down
         * are separate names, so a query for one style does not count the other.
         */
        const val ACT_SHOW_INTERSTITIAL = "ACT_ShowInterstitial" // 展示插页
        const val ACT_INTERSTITIAL_DONE = "ACT_InterstitialDone"
        const val ACT_APP_VERSION = "CLK_AppVersion" // 版本号

        /**
         * Conversation actions come in pairs that differ only in the Success or Failure suffix,
         * and a caller chooses one by the outcome of the action; a new action added here would
         * follow the same pattern with both ids.
         */
        const val ACT_ARCHIVE_MESSAGE_SUCCESS = "ACT_ArchiveMessageSuccess" // 成功归档会话
        const val ACT_ARCHIVE_MESSAGE_FAILURE = "ACT_ArchiveMessageFailure" // 失败归档
        const val ACT_DELETE_MESSAGE_SUCCESS = "ACT_DeleteMessageSuccess" // 成功删除会话
        const val ACT_DELETE_MESSAGE_FAILURE = "ACT_DeleteMessageFailure" // 失败删除会话
        const val ACT_MUTE_MESSAGE_SUCCESS = "ACT_MuteMessageSuccess" // 成功静音会话
        const val ACT_MUTE_MESSAGE_FAILURE = "ACT_MuteMessageFailure" // 失败静音会话
        const val ACT_UNREAD_MESSAGE_SUCCESS = "ACT_UnreadMessageSuccess" // 成功标记为未读
        const val ACT_UNREAD_MESSAGE_FAILURE = "ACT_UnreadMessageFailure" // 失败标记为未读
        /**
         * Outcome pair for an undo; the tap that starts it is CLK_UNDO_ACTION near the end of this
         * object.
         */
        const val ACT_UNDO_SUCCESS = "ACT_UndoSuccess" // 撤销成功
        const val ACT_UNDO_FAILURE = "ACT_UndoFailure" // 撤销失败
        /**
         * Outcome pair for release; the matching tap is CLK_RELEASE_MESSAGE.
         */
        const val ACT_RELEASE_MESSAGE_SUCCESS = "ACT_ReleaseMessageSuccess" // 成功释放会话
        const val ACT_RELEASE_MESSAGE_FAILURE = "ACT_ReleaseMessageFailure" // 失败释放会话
        const val ACT_PIN_MESSAGE_SUCCESS = "ACT_PinMessageSuccess" // 成功置顶会话
        const val ACT_PIN_MESSAGE_FAILURE = "ACT_PinMessageFailure" // 失败置顶会话
        /**
         * Outcome pair for moving a conversation into the private area; entering that area is
         * tracked separately by ENTER_VAULT_PAGE and ACT_ENTER_PRIVATE_MESSAGES.
         */
        const val ACT_PRIVATE_MESSAGE_SUCCESS = "ACT_PrivateMessageSuccess" // 成功私密加密会话
        const val ACT_PRIVATE_MESSAGE_FAILURE = "ACT_PrivateMessageFailure" // 失败私密加密会话

        /**
         * The constant name has no ACT_ prefix, but its value does, so code must reference
         * ENTER_VAULT_PAGE while reports show ACT_EnterVaultPage.
         */
        const val ENTER_VAULT_PAGE = "ACT_EnterVaultPage" // 进入私密加密功能页

        /**
         * Interstitial ad ids written in lowercase snake_case form a funnel: a caller can log one
         * try event and then one outcome among success, failure and not ready (the not-ready id
         * sits further down).
         */
        const val EVENT_TRY_SHOW_INTERSTITIAL_AD = "try_show_interstitial_ad" // 尝试展示插页
        const val EVENT_SHOW_INTERSTITIAL_AD_SUCCESS =
            "show_interstitial_ad_success" // 展示插页成功

        const val EVENT_SHOW_INTERSTITIAL_AD_FAILURE =
            "show_interstitial_ad_failure" // 展示插页失败

        /**
         * The rewarded video funnel mirrors the interstitial one with four ids: try, success,
         * failure and not ready.
         */
        const val EVENT_TRY_SHOW_REWARDED_VIDEO_AD = "try_show_rewarded_video_ad" // 尝试展示激励视频
        const val EVENT_SHOW_REWARDED_VIDEO_AD_SUCCESS =
            "show_rewarded_video_ad_success" // 展示激励视频成功

        const val EVENT_SHOW_REWARDED_VIDEO_AD_FAILURE =
            "show_rewarded_video_ad_failure" // 展示激励视频失败

        /**
         * This value ends in not_ready, while the interstitial counterpart below ends in no_ready;
         * a query that matches both must use each exact spelling.
         */
        const val EVENT_SHOW_REWARDED_VIDEO_AD_NOT_READY =
            "show_rewarded_video_ad_not_ready" // 激励视频未准备好

        const val CLK_ADVANCED = "CLK_Advanced" // 高级

        const val ACT_ENTER_MAIN_PAGE = "ACT_EnterMainPage" // 进入主页

        /**
         * Lowercase like the ad ids, unlike the ACT_ and CLK_ events around it.
         */
        const val RETENTION_DAY_1 = "retention_day_1" // 次日留存
        const val EVENT_SHOW_INTERSTITIAL_AD_NOT_READY =
            "show_interstitial_ad_no_ready" // 存在准备未完成的插页
        /**
         * Renewal and purchase ids; the purchase's source can travel as a parameter under
         * ParamsId.KEY_PURCHASE_SOURCE.
         */
        const val OLD_USER_RENEW = "old_user_renew" // 老用户续费
        const val EVENT_PURCHASE_SUCCESS = "purchase_success" // 购买成功

        /**
         * The NEW and OLD values are the same strings as PurchaseScene.SCENE_PRO_PROMOTION_NEW and
         * SCENE_PRO_PROMOTION_OLD, so one text can appear both as an event name and as a scene;
         * editing one copy without the other makes them stop matching.
         */
        const val PRO_PROMOTION_CLOSE = "pro_promotion_close" // PRO 促销关闭
        const val PRO_PROMOTION_NEW = "pro_promotion_new" // PRO 促销新用户
        const val PRO_PROMOTION_OLD = "pro_promotion_old" // PRO 促销老用户

        /**
         * Screen-entry events in ACT_Enter form run from here through ACT_ENTER_THEME_SETTINGS,
         * one id per screen; exits have their own ids where they exist, such as
         * ACT_EXIT_SELECT_CONVERSATIONS and CLK_EXIT_CONVERSATION.
         */
        const val ACT_ENTER_ADVANCED_SETTINGS = "ACT_EnterAdvancedSettings" // 进入 Advanced 设置
        const val ACT_ENTER_ARCHIVED_CONVERSATIONS =
            "ACT_EnterArchivedConversations" // 进入已归档的聊天

        const val ACT_ENTER_UNREAD_CONVERSATIONS =
            "ACT_EnterUnreadConversations" // 进入未读会话

        const val ACT_ENTER_AUTO_REPLY_SETTINGS =
            "ACT_EnterAutoReplySettings" // 进入自动回复设置

        const val ACT_ENTER_BLACKLIST = "ACT_EnterBlacklist" // 进入黑名单

        const val ACT_ENTER_BLOCK_SETTINGS = "ACT_EnterBlockSettings" // 进入屏蔽的设置

        const val ACT_ENTER_CONVERSATION = "ACT_EnterConversation" // 进入会话

        const val ACT_ENTER_CONVERSATION_LIST = "ACT_EnterConversationList" // 进入会话列表

        const val ACT_ENTER_CREATE_NEW_CONVERSATION =
            "ACT_EnterCreateNewConversation" // 进入创建新会话

        const val ACT_ENTER_DRIVE_MODE_SETTINGS =
            "ACT_EnterDriveModeSettings" // 进入驾驶模式设置

        const val ACT_ENTER_MMS_SETTINGS = "ACT_EnterMMSSettings" // 进入 MMS 设置

        /**
         * Entering multi-select; its exit counterpart is ACT_MULTIPLE_SELECT, whose value carries
         * the word Exit.
         */
        const val ACT_ENTER_MULTIPLE_SELECT = "ACT_EnterMultipleSelect" // 进入多选

        const val ACT_ENTER_NEW_CONVERSATION_RECIPIENTS =
            "ACT_EnterNewConversationRecipients" // 进入新会话收件人

        const val ACT_ENTER_NOTIFICATIONS_SETTINGS =
            "ACT_EnterNotificationsSettings" // 进入通知设置

        /**
         * Private contacts and private messages are separate screens with separate ids, both
         * reached from the private area.
         */
        const val ACT_ENTER_PRIVATE_CONTACTS = "ACT_EnterPrivateContacts" // 进入私密联系人设置
        const val ACT_ENTER_PRIVATE_MESSAGES =
            "ACT_EnterPrivateMessages" // 进入私密加密会话

        const val ACT_ENTER_SELECT_CONVERSATIONS =
            "ACT_EnterSelectConversations" // 进入选择会话设置

        const val ACT_ENTER_SETTINGS = "ACT_EnterSettings" // 进入设置

        const val ACT_ENTER_THEME_SETTINGS = "ACT_EnterThemeSettings" // 进入主题设置

        /**
         * Exit counterpart to ACT_ENTER_SELECT_CONVERSATIONS.
         */
        const val ACT_EXIT_SELECT_CONVERSATIONS =
            "ACT_ExitSelectConversations" // 退出选择会话

        /**
         * Success ids for adding to the blacklist or private area, split by whether a contact or a
         * conversation was added; the failure ids cover contacts only and sit below.
         */
        const val ACT_SUCCESS_ADD_BLACKLIST_CONTACT =
            "ACT_SuccessAddBlacklistContact" // 成功添加黑名单联系人

        const val ACT_SUCCESS_ADD_BLACKLIST_CONVERSATION =
            "ACT_SuccessAddBlacklistConversation" // 成功添加黑名单会话

        const val ACT_SUCCESS_ADD_PRIVATE_CONTACT =
            "ACT_SuccessAddPrivateContact" // 成功添加私密联系人

        const val ACT_SUCCESS_ADD_PRIVATE_CONVERSATION =
            "ACT_SuccessAddPrivateConversation" // 成功添加私密会话

        /**
         * Send outcome pair; the tap itself is CLK_SEND_MESSAGE.
         */
        const val ACT_SUCCESS_SEND_MESSAGE = "ACT_SuccessSendMessage" // 消息发送成功

        const val ACT_FAIL_SEND_MESSAGE = "ACT_FailToSendMessage" // 消息发送失败

        /**
         * A sync can be logged as a start followed by exactly one of fail or succeed; the user tap
         * that triggers it is CLK_SYNC_MESSAGES.
         */
        const val ACT_START_SYNC_MESSAGES = "ACT_StartSyncMessages" // 开始同步消息
        const val ACT_FAIL_SYNC_MESSAGES = "ACT_FailSyncMessages" // 同步消息失败
        const val ACT_SUCCEED_SYNC_MESSAGES = "ACT_SucceedSyncMessages" // 同步消息成功

        /**
         * The same selection screens serve two flows, and the suffix _Blacklist or
         * _PrivateMessages in both name and value tells them apart; the apply and exit taps for
         * these screens carry the same suffixes.
         */
        const val ACT_ENTER_SELECT_CONVERSATIONS_BLACKLIST =
            "ACT_EnterSelectConversations_Blacklist" // 进入黑名单的选择列表
        const val ACT_ENTER_SELECT_CONTACTS_BLACKLIST =
            "ACT_EnterSelectContacts_Blacklist" // 进入黑名单的选择联系人列表

        const val ACT_ENTER_SELECT_CONVERSATIONS_PRIVATE_MESSAGE =
            "ACT_EnterSelectConversations_PrivateMessages" // 进入私密会话选择列表
        const val ACT_ENTER_SELECT_CONTACTS_PRIVATE_MESSAGES =
            "ACT_EnterSelectContacts_PrivateMessages" // 进入私密联系人选择列表

        const val CLK_EXIT_SELECT_CONTACTS_PRIVATE_MESSAGES =
            "CLK_ExitSelectContacts_PrivateMessages" // 退出私密联系人选择列表

        /**
         * Failure counterparts to the contact success ids above.
         */
        const val ACT_FAIL_TO_ADD_BLACKLIST_CONTACT =
            "ACT_FailToAddBlacklistContact" // 添加黑名单联系人失败
        const val ACT_FAIL_TO_ADD_PRIVATE_CONTACT =
            "ACT_FailToAddPrivateContact" // 添加私密联系人失败

        /**
         * MSG+ setup pair; the prompt is ACT_SHOW_SETUP_MSG_PLUS and the tap is
         * CLK_SET_UP_MSG_PLUS.
         */
        const val ACT_FAIL_TO_SETUP_MSG_PLUS = "ACT_FailToSetupMSGPlus" // 设置 MsgPlus 失败
        const val ACT_SUCCESS_SETUP_MSG_PLUS = "ACT_SuccessSetupMSGPlus" // MsgPlus 设置成功

        /**
         * Outcome pair for a new conversation; CLK_CREATE_NEW_CONVERSATION and
         * CLK_EXIT_CREATE_NEW_CONVERSATION cover the taps around it.
         */
        const val ACT_FAIL_TO_CREATE_NEW_CONVERSATION =
            "ACT_FailToCreateNewConversation" // 添加新会话失败
        const val ACT_SUCCESS_CREATE_NEW_CONVERSATION =
            "ACT_SuccessCreateNewConversation" // 成功添加新会话

        const val ACT_CHANGE_CATEGORY_SORTING = "ACT_ChangeCategorySorting" // 改变分类排序

        /**
         * Starred list entry and removal outcomes; the removal tap is CLK_REMOVE_STARRED.
         */
        const val ACT_ENTER_STARRED_MESSAGE = "ACT_EnterStarredMessage" // 进入星标消息列表
        const val ACT_SUCCESS_REMOVE_STARRED =
            "ACT_SuccessRemoveStarred" // 成功删除星标消息
        const val ACT_FAIL_TO_REMOVE_STARRED = "ACT_FailToRemoveStarred" // 删除星标消息失败

        const val ACT_SHOW_NOTIFICATION_ACTIONS =
            "ACT_ShowNotificationActions" // 显示通知动作

        const val ACT_FINISH_OPTIMIZING = "ACT_FinishOptimizing" // 完成优化

        /**
         * Default SMS ids use three different value styles: CHECK_ prefix, an all-caps value with
         * underscores, and PascalCase for success, so the fail and success values share no common
         * spelling to search on.
         */
        const val CHECK_IS_DEFAULT_SMS = "CHECK_isDefaultSMS" // 是否默认 SMS
        const val ACT_SET_DEFAULT_FAIL = "ACT_SET_DEFAULT_FAIL" // 设置默认 SMS 失败
        const val ACT_SET_DEFAULT_SUCCESS = "ACT_SetDefaultSuccess" // 设置默认 SMS 成功

        const val ACT_SHOW_EMOJI_STYLE = "ACT_ShowEmojiStyle" // 显示表情风格
        /**
         * Promotion page shown and exited; the exit is a CLK_ tap, not an ACT_ event.
         */
        const val ACT_SHOW_PROMOTION_PAGE = "ACT_ShowPromotionPage" // 显示促销页面

        const val CLK_EXIT_PROMOTION_PAGE = "CLK_ExitPromotionPage" // 退出促销页面
        const val ACT_ENTER_ABOUT = "ACT_EnterAbout" // 进入关于页面
        const val ACT_ENTER_HELP = "ACT_EnterHelp" // 进入帮助页面

        const val ACT_SHOW_SETUP_MSG_PLUS = "ACT_ShowSetupMSGPlus" // 显示 MSG+ 设置

        /**
         * Category and folder management have separate entry ids, and each value is spelled
         * exactly as written here.
         */
        const val ACT_ENTER_MANGE_CATEGORY = "ACT_EnterMangeCategory" // 进入管理分类
        const val ACT_ENTER_MANAGE_FOLDER = "ACT_EnterManageFolder" // 进入管理文件夹

        /**
         * Shown when the add-category prompt appears; the confirm and cancel taps are
         * CLK_CONFIRM_ADD_CATEGORY and CLK_CANCEL_ADD_CATEGORY.
         */
        const val ACT_SHOW_ADD_CATEGORY = "ACT_ShowAddCategory" // 展示添加分类
        /**
         * Folder creation success; the tap that starts it is CLK_CREATE_NEW_FOLDER.
         */
        const val ACT_SUCCESS_CREATE_NEW_FOLDER =
            "ACT_SuccessCreateNewFolder" // 成功创建新文件夹
        /**
         * Rename prompt shown; the taps are CLK_CONFIRM_RENAME_CATEGORY and
         * CLK_CANCEL_RENAME_CATEGORY.
         */
        const val ACT_SHOW_RENAME_CATEGORY = "ACT_ShowRenameCategory" // 显示重命名分类
        const val ACT_ENTER_PRIVATE_MESSAGES_SETTINGS =
            "ACT_EnterPrivateMessagesSettings" // 进入私密加密会话设置
        /**
         * ACT_Show ids from here on mark a dialog or panel appearing, and most have a CLK_ tap
         * counterpart that opens or changes the same setting.
         */
        const val ACT_SHOW_KEYWORDS = "ACT_ShowKeywords" // 显示关键字
        const val ACT_SHOW_DELAY_SENDING = "ACT_ShowDelaySending" // 显示延迟发送
        const val ACT_SHOW_BLACKLIST_CONFIRM = "ACT_ShowBlacklistConfirm" // 显示屏蔽确认
        const val ACT_SHOW_CREATE_NEW_AUTO_REPLY =
            "ACT_ShowCreateNewAutoReply" // 显示创建新的自动回复
        const val ACT_SHOW_ADD_AUTO_REPLY = "ACT_ShowAddAutoReply" // 显示添加自动回复
        const val ACT_SHOW_EDIT_AUTO_REPLY_MESSAGE_CONTENT =
            "ACT_ShowEditAutoReplyMessageContent" // 显示编辑自动回复内容
        const val ACT_SHOW_ADD_BLACKLIST = "ACT_ShowAddBlacklist" // 显示屏蔽联系人
        const val ACT_SHOW_ADD_PRIVATE_CONTACTS = "ACT_ShowAddPrivateContacts" // 显示增加私密联系人
        /**
         * Number-entry dialog in the private flow; the blacklist twin follows, and each has apply
         * and cancel taps with the same suffix.
         */
        const val ACT_SHOW_ENTER_NUMBER_DIALOG_PRIVATE_MESSAGE =
            "ACT_ShowEnterNumberDialog_PrivateMessage" // 显示输入电话号码对话框 - 隐私邮箱

        const val ACT_SHOW_ENTER_NUMBER_DIALOG_BLACKLIST =
            "ACT_ShowEnterNumberDialog_Blacklist" // 显示输入的号码对话框，黑名单

        /**
         * Group recipients dialog shown; CLK_DIALOG_EDIT_GROUP_RECIPIENTS and its OK variant track
         * taps inside it.
         */
        const val ACT_SHOW_EDIT_GROUP_RECIPIENTS_DIALOG =
            "ACT_ShowEditGroupRecipientsDialog" // 显示编辑群组收件人对话框
        const val ACT_SHOW_EDIT_MESSAGE = "ACT_ShowEditMessage" // 显示编辑消息

        /**
         * The value spells Front, as do CLK_FONT_SIZE and CLK_CHANGE_FONT_SIZE, so all three
         * font-size ids share that spelling in reports.
         */
        const val ACT_SHOW_FRONT_SIZE = "ACT_ShowFrontSize" // 显示字体大小
        const val ACT_SHOW_MAX_IMAGE_SIZE = "ACT_ShowMaxImageSize" // 显示最大图片大小

        const val ACT_SHOW_MESSAGE_BUBBLE_STYLE =
            "ACT_ShowMessageBubbleStyle" // 显示消息气泡样式

        const val ACT_MULTIPLE_SELECT = "ACT_ExitMultipleSelect" // 退出多选
        /**
         * Both values use the CLK_ prefix even though the constant names start with ACT_.
         */
        const val ACT_PRIVACY_POLICY = "CLK_PrivacyPolicy" // 隐私策略
        const val ACT_TERMS_OF_SERVICE = "CLK_TermsOfService" // 服务条款

        // 显示权限
        const val ACT_SHOW_PERMISSION = "ACT_ShowPermission"
        /**
         * Tap on the permission screen announced by ACT_SHOW_PERMISSION; manual grant from the
         * same screen is CLK_GRANT_MANUALLY_SHOW_PERMISSION.
         */
        const val CLK_OK_SHOW_PERMISSION = "CLK_OKShowPermission"

        // 显示Set Up
        const val ACT_SHOW_SET_UP = "ACT_ShowSetUp"

        // 显示权限对话框
        const val ACT_SHOW_PERMISSION_DIALOG = "ACT_ShowPermissionDialog"

        // 同意所有访问权限
        const val ACT_ALLOW_ALL_ACCESS = "ACT_AllowAllAccess"

        // 拒绝所有访问权限
        const val ACT_REFUSE_ALL_ACCESS = "ACT_RefuseAllAccess"

        // 显示颜色
        const val ACT_SHOW_PRIMARY_COLOR = "ACT_ShowPrimaryColor"

        // 显示暗模式
        const val ACT_SHOW_DARK_MODE = "ACT_ShowDarkMode"

        // 显示重复提醒
        const val CLK_SHOW_REPEAT_ALERT = "ACT_ShowRepeatAlert"

        // 显示振动
        const val CLK_SHOW_VIBRATION = "ACT_ShowVibration"

        // 显示备份访问
        const val ACT_SHOW_BACKUP_ACCESS = "ACT_ShowBackupAccess"


        // 主页设置
        const val CLK_HOME_SETTINGS = "CLK_HomeSettings"

        // 显示会话历史
        const val CLK_SHOW_CONVERSATION_HISTORY = "CLK_ShowConversationHistory"

        // 禁用电池优化
        const val CLK_DISABLE_BATTERY_OPTIMIZATION = "CLK_DisableBatteryOptimization"

        // 用户代理
        const val CLK_USER_AGENT = "CLK_UserAgent"

        // 点击用户代理配置文件标记名称
        const val CLK_USER_AGENT_PROFILE_TAG_NAME = "CLK_UserAgentProfileTagName"

        // 点击用户代理配置 URL
        const val CLK_USER_AGENT_PROFILE_URL = "CLK_UserAgentProfileURL"

        // 标签
        const val CLK_TAB = "CLK_Tab"

        // 点击添加标签
        const val CLK_ADD_TAB = "CLK_AddTab"

        // 私信对话
        const val CLK_PRIVATE_CONVERSATION = "CLK_PrivateConversation"

        // 存档会话
        const val CLK_ARCHIVED_CONVERSATION = "CLK_ArchivedConversation"

        // 未读会话
        const val CLK_UNREAD_CONVERSATIONS = "CLK_UnreadConversations"

        // 进入短信列表
        const val CLK_ENTER_SMS_LIST = "CLK_EnterSmsList"

        /**
         * Tap ids from here on follow a CLK_ naming pattern; many settings have one id for opening
         * the option and a CLK_Change id for committing a new value.
         */
        const val CLK_COPY_MESSAGE = "CLK_CopyMessage" // 拷贝消息

        /**
         * Auto reply taps run from here to CLK_CLEAN_UP_OLD_MESSAGES and include mode choice,
         * message editing and exit.
         */
        const val CLK_ENABLE_AUTO_REPLY = "CLK_EnableAutoReply" // 启用自动回复
        const val CLK_AUTO_REPLY_SETTINGS = "CLK_AutoReplySettings" // 自动回复设置
        const val CLK_CHANGE_AUTO_REPLY_MODE = "CLK_ChangeAutoReplyMode" // 改变自动回复模式
        const val CLK_CHANGE_AUTO_REPLY_MESSAGE =
            "CLK_ChangeAutoReplyMessage" // 改变自动回复消息

        const val CLK_EXIT_AUTO_REPLY_SETTINGS =
            "CLK_ExitAutoReplySettings" // 退出自动回复设置

        const val CLK_CONTACT_AUTO_REPLY = "CLK_ContactAutoReply" // 联系自动回复
        const val CLK_CREATE_NEW_AUTO_REPLY = "CLK_CreateNewAutoReply" // 创建新的自动回复

        /**
         * Starts editing the reply text; CLK_EDIT_AUTO_REPLY_MESSAGE_DONE closes it, and deleting
         * uses CLK_DELETE_AUTO_REPLY_MESSAGE.
         */
        const val CLK_EDIT_AUTO_REPLY_MESSAGE =
            "CLK_EditAutoReplyMessage"

        const val CLK_EDIT_AUTO_REPLY_MESSAGE_DONE =
            "CLK_EditAutoReplyMessageDone" // 完成编辑自动回复消息

        const val CLK_DELETE_AUTO_REPLY_MESSAGE =
            "CLK_DeleteAutoReplyMessage" // 删除自动回复消息

        /**
         * Edits the message body; confirm and cancel are
         * CLK_CONFIRM_EDIT_AUTO_REPLY_MESSAGE_CONTENT and
         * CLK_CANCEL_EDIT_AUTO_REPLY_MESSAGE_CONTENT.
         */
        const val CLK_EDIT_AUTO_REPLY_MESSAGE_CONTENT =
            "CLK_EditAutoReplyMessageContent"

        /**
         * Editing by mode: the _DriveMode and _VacationMode suffixes split one action into two
         * ids.
         */
        const val CLK_EDIT_AUTO_REPLY_MESSAGE_DRIVE_MODE =
            "CLK_EditAutoReplyMessage_DriveMode" // 编辑自动回复消息 - 驾驶模式

        const val CLK_EDIT_AUTO_REPLY_MESSAGE_VACATION_MODE =
            "CLK_EditAutoReplyMessage_VacationMode" // 编辑自动回复消息 - 度假模式

        /**
         * Selecting a mode rather than editing its message; the same two suffixes apply.
         */
        const val CLK_AUTO_REPLY_DRIVE_MODE =
            "CLK_AutoReply_DriveMode" // 自动回复 - 驾驶模式

        const val CLK_AUTO_REPLY_VACATION_MODE =
            "CLK_AutoReply_VacationMode" // 自动回复 - 度假模式

        const val CLK_CLEAN_UP_OLD_MESSAGES = "CLK_CleanUpOldMessages" // 清理旧消息


        // 通知设置
        const val CLK_NOTIFICATIONS_SETTINGS = "CLK_NotificationsSettings"
        /**
         * Notification customisation taps; saving and restoring defaults have their own ids.
         */
        const val CLK_CUSTOMIZE_NOTIFICATION_CONTENT =
            "CLK_CustomizeNotificationContent"

        const val CLK_SAVE_NOTIFICATION_ACTIONS = "CLK_SaveNotificationActions"
        const val CLK_RESTORE_DEFAULT_NOTIFICATION_SETTINGS =
            "CLK_RestoreDefaultNotificationSettings"

        // 编辑收件人设置
        const val CLK_EDIT_RECIPIENTS_SETTING = "CLK_EditRecipientsSetting"

        // 私密加密会话
        const val CLK_PRIVATE_MESSAGE_SETTINGS = "CLK_PrivateMessageSettings"

        // 修改密码
        const val CLK_CHANGE_PASSWORD = "CLK_ChangePassword"

        //隐藏私密邮箱
        const val CLK_HIDE_PRIVATE_BOX =
            "CLK_HidePrivateBox"

        // 显示私密邮箱
        const val CLK_SHOW_PRIVATE_CONVERSATIONS =
            "CLK_ShowPrivateConversations"

        /**
         * Leaving the private area; entry is ACT_ENTER_PRIVATE_MESSAGES.
         */
        const val CLK_EXIT_PRIVATE_MESSAGES = "CLK_ExitPrivateMessages"

        // 点击私密联系人
        const val CLK_SHOW_PRIVATE_CONTACTS =
            "CLK_ShowPrivateContacts"

        // 添加私密联系人
        const val CLK_ADD_PRIVATE_CONTACTS = "CLK_AddPrivateContacts"
        /**
         * Finishes manual contact entry, which starts with CLK_ENTER_CONTACT.
         */
        const val CLK_DONE_ENTER_CONTACT = "CLK_DoneEnterContact"

        // 取消增加私密联系人
        const val CLK_CANCEL_ADD_PRIVATE_CONTACTS =
            "CLK_CancelAddPrivateContacts"

        // 点击选择联系人列表
        const val CLK_SELECT_CONTACT_FROM_LIST = "CLK_SelectContactFromList"

        // 确认从联系人列表中选择联系人
        const val CLK_CONFIRM_SELECT_CONTACT_FROM_LIST =
            "CLK_ConfirmSelectContactFromList"

        // 取消从联系人列表中选择联系人
        const val CLK_CANCEL_SELECT_CONTACT_FROM_LIST =
            "CLK_CancelSelectContactFromList"

        // 确认添加私密联系人
        const val CLK_OK_ADD_PRIVATE_CONTACTS =
            "CLK_OKAddPrivateContacts"

        // 解除私密联系人
        const val CLK_UNBLOCK_PRIVATE_CONTACTS =
            "CLK_UnblockPrivateContacts"

        /**
         * A general add-contact tap, distinct from CLK_ADD_PRIVATE_CONTACTS.
         */
        const val CLK_ADD_CONTACT = "CLK_AddContact"
        /**
         * Removal from private contacts; CLK_UNBLOCK_PRIVATE_CONTACTS is a separate id.
         */
        const val CLK_REMOVE_PRIVATE_CONTACTS =
            "CLK_RemovePrivateContacts"

        // 添加私密会话
        const val CLK_ADD_PRIVATE_MESSAGES = "CLK_AddPrivateMessages"

        // 设置私密加密会话
        const val CLK_SETTING_PRIVATE_MESSAGES =
            "CLK_SettingsPrivateMessages"

        // 开启通知
        const val CLK_TURN_ON_NOTIFICATIONS_PRIVATE_MESSAGES =
            "CLK_TurnOnNotifications_PrivateMessages"
        /**
         * The notification toggle is tracked per flow, private messages or blacklist, by suffix.
         */
        const val CLK_TURN_ON_NOTIFICATIONS_BLACKLIST =
            "CLK_TurnOnNotifications_Blacklist"


        // 重命名
        const val CLK_RENAME = "CLK_Rename"

        // 重命名对话框确认
        const val CLK_OK_RENAME = "CLK_OKRename"

        // 重命名会话
        const val CLK_CHANGE_CONVERSATION_NAME =
            "CLK_ChangeConversationName"

        // 修改群组名称
        const val CLK_CHANGE_GROUP_NAME = "CLK_ChangeGroupName"

        /**
         * Exit from category management; the value keeps the same spelling as
         * ACT_ENTER_MANGE_CATEGORY.
         */
        const val CLK_EXIT_MANGE_CATEGORY = "CLK_ExitMangeCategory"
        /**
         * Add-category tap; the prompt then logs ACT_SHOW_ADD_CATEGORY.
         */
        const val CLK_ADD_CATEGORY = "CLK_AddCategory"
        const val CLK_SHARE_CONTACTS = "CLK_ShareContacts"

        // 创建文件夹
        const val CLK_MANAGE_FOLDERS = "CLK_ManageFolders"
        /**
         * Create-folder tap; a completed creation logs ACT_SUCCESS_CREATE_NEW_FOLDER.
         */
        const val CLK_CREATE_NEW_FOLDER = "CLK_CreateNewFolder"

        /**
         * MMS settings fields, each a separate tap id inside the screen opened by
         * CLK_MMS_SETTINGS.
         */
        const val CLK_MMS_PROXY = "CLK_MMSProxy"
        const val CLK_MMS_PORT = "CLK_MMSPort"
        const val CLK_MMS_CURL = "CLK_MMS_CURL"
        // 点击设置块
        const val CLK_SETTINGS_BLOCK = "CLK_SettingsBlock"

        /**
         * Three taps for adding an auto reply: open, confirm, cancel; the displayed form is
         * ACT_SHOW_ADD_AUTO_REPLY.
         */
        const val CLK_ADD_NEW_AUTO_REPLY = "CLK_AddANewAutoReply"
        const val CLK_CONFIRM_ADD_REPLY = "CLK_ConfirmAddAutoReply"
        const val CLK_CANCEL_ADD_AUTO_REPLY = "CLK_CancelAddAutoReply"
        // 消息气泡样式
        const val CLK_MESSAGE_BUBBLE_STYLE = "CLK_MessageBubbleStyle"
        /**
         * Commits a new bubble style after CLK_MESSAGE_BUBBLE_STYLE opens the choice.
         */
        const val CLK_CHANGE_MESSAGE_BUBBLE_STYLE =
            "CLK_ChangeMessageBubbleStyle"

        // 最大图片大小
        const val CLK_MAX_IMAGE_SIZE = "CLK_MaxImageSize"
        /**
         * Commits a new limit after CLK_MAX_IMAGE_SIZE opens the choice.
         */
        const val CLK_CHANGE_MAX_IMAGE_SIZE = "CLK_ChangeMaxImageSize"

        // 添加关键字
        const val CLK_KEYWORD_AUTO_REPLY = "CLK_KeywordAutoReply"
        /**
         * Keyword add and delete taps within keyword auto reply.
         */
        const val CLK_ADD_KEYWORDS = "CLK_AddKeywords"
        const val CLK_DELETE_ADD_KEYWORDS = "CLK_DeleteAddKeywords"

        // 显示窗口
        const val CLK_QUICK_MESSAGE_POPUP_WINDOW =
            "CLK_QuickMessagePopupWindow"

        /**
         * Popup window taps; position and wake screen follow as related options.
         */
        const val CLK_DISPLAY_MESSAGE_POPUP_WINDOW =
            "CLK_DisplayMessagePopupWindow"

        // 位置
        const val CLK_POSITION = "CLK_Position"

        // 唤醒屏幕
        const val CLK_WAKE_SCREEN = "CLK_WakeScreen"

        // 定时发送
        const val CLK_SCHEDULER = "CLK_Scheduler"

        // 延时发送
        const val CLK_DELAY_SENDING = "CLK_DelaySending"
        /**
         * Commits a new delay after CLK_DELAY_SENDING opens the choice.
         */
        const val CLK_CHANGE_DELAY_SENDING = "CLK_ChangeDelaySending"

        // 表情符号样式
        const val CLK_EMOJI_STYLE = "CLK_EmojiStyle"
        /**
         * Commits a new emoji style after CLK_EMOJI_STYLE opens the choice.
         */
        const val CLK_CHANGE_EMOJI_STYLE = "CLK_ChangeEmojiStyle"

        // 覆盖系统 APN
        const val CLK_OVERRIDE_SYSTEM_APNS = "CLK_OverrideSystemAPNs"

        // 点击添加联系人
        const val CLK_ENTER_CONTACT = "CLK_EnterContact"

        // 进入编辑
        const val CLK_ENTER_EDIT = "CLK_EnterEdit"

        // 重复提醒
        const val CLK_REPEAT_ALERT = "CLK_RepeatAlert"

        // 驾驶模式
        const val CLK_DRIVE_MODE = "CLK_DriveMode"

        // 暂停通知
        const val CLK_PAUSE_NOTIFICATIONS = "CLK_PauseNotifications"

        // 仅回复联系人
        const val CLK_ONLY_REPLY_CONTACTS = "CLK_OnlyReplyContacts"

        // 在内置浏览器中打开超链接
        const val CLK_USE_INTERNAL_WEB_BROWSER =
            "CLK_UseInternalWebBrowser"

        // 使用群组 MMS
        const val CLK_USE_GROUP_MMS =
            "CLK_UseGroupMMS"

        // 每条消息显示时间戳
        const val CLK_TIMESTAMP_EVERY_MESSAGE = "CLK_TimestampEveryMessage"

        // 取消删除
        const val CLK_CANCEL_DELETE = "CLK_CancelDelete"

        // 确认列入黑名单
        const val CLK_OK_BLACKLIST_CONFIRM =
            "CLK_OKBlacklistConfirm"

        // 取消 - 列入黑名单
        const val CLK_CANCEL_BLACKLIST_CONFIRM =
            "CLK_CancelBlacklistConfirm"

        /**
         * Composer taps: attachment, camera and picture selection.
         */
        const val CLK_ATTACHMENT = "CLK_Attachment"
        const val CLK_CAMERA = "CLK_Camera"
        const val CLK_PIC_SELECTED = "CLK_PicSelected"
        /**
         * Picture editing is logged as a start and a done tap.
         */
        const val CLK_ENTER_PIC_EDIT =
            "CLK_EnterPicEdit" // 点击图片编辑图片
        const val CLK_PIC_EDIT_DONE =
            "CLK_PicEditDone" // 图片编辑完成
        const val CLK_EMOJI = "CLK_Emoji"
        const val CLK_PRIMARY_COLOR = "CLK_PrimaryColor"
        /**
         * Commits a new colour after CLK_PRIMARY_COLOR opens the choice.
         */
        const val CLK_CHANGE_PRIMARY_COLOR = "CLK_ChangePrimaryColor"

        // 主题设置
        const val CLK_THEME_SETTINGS = "CLK_ThemeSettings"

        // 暗模式
        const val CLK_DARK_MODE = "CLK_DarkMode"
        /**
         * Commits a new dark mode setting after CLK_DARK_MODE opens the choice.
         */
        const val CLK_CHANGE_DARK_MODE = "CLK_ChangeDarkMode"

        // 隐藏入口
        const val CLK_HIDE_ENTRANCE = "CLK_HideEntrance"

        // 隐藏消息内容
        const val CLK_HIDE_MESSAGE_CONTENT = "CLK_HideMessageContent"

        // 静默会话
        const val CLK_SILENT_CONVERSATION = "CLK_SilentConversation"

        // 静音会话
        const val CLK_MUTE_CONVERSATION = "CLK_MuteConversation"

        // 拨打电话
        const val CLK_DIAL = "CLK_Dial"

        // 创建新会话
        const val CLK_CREATE_NEW_CONVERSATION =
            "CLK_CreateNewConversation"

        // 同步消息
        const val CLK_SYNC_MESSAGES = "CLK_SyncMessages"

        // 进入新消息
        const val CLK_ENTER_NEW_MESSAGE = "CLK_EnterNewMessage"

        // 取消添加分类
        const val CLK_CANCEL_ADD_CATEGORY = "CLK_CancelAddCategory"

        // 重命名分类
        const val CLK_RENAME_CATEGORY = "CLK_RenameCategory"
        /**
         * Cancel for the rename prompt; the confirm is CLK_CONFIRM_RENAME_CATEGORY.
         */
        const val CLK_CANCEL_RENAME_CATEGORY = "CLK_CancelRenameCategory"

        // 管理分类
        const val ACT_MANGE_CATEGORY = "CLK_ManageCategory"
        /**
         * Confirm taps for the add and rename category prompts.
         */
        const val CLK_CONFIRM_ADD_CATEGORY = "CLK_ConfirmAddCategory"
        const val CLK_CONFIRM_RENAME_CATEGORY = "CLK_ConfirmRenameCategory"
        /**
         * The suffix _ConversationList names the screen the more tap came from.
         */
        const val CLK_MORE_CONVERSATION_LIST = "CLK_More_ConversationList"

        // 编辑分类
        const val CLK_EDIT_CATEGORY = "CLK_EditCategory"
        const val CLK_DELETE_CATEGORY = "CLK_ManagerCategory"
        /**
         * Named in mixed case, unlike its neighbours, so call sites must write CLK_DeleteCategory
         * exactly.
         */
        const val CLK_DeleteCategory = "CLK_DeleteCategory"

        // 修改重复提醒
        const val CLK_CHANGE_REPEAT_ALERT = "CLK_ChangeRepeatAlert"

        // 修改振动
        const val CLK_CHANGE_VIBRATION = "CLK_ChangeVibration"

        // 取消放弃会话
        const val CLK_CANCEL_DISCARD_CONVERSATION =
            "CLK_CancelDiscardConversation"

        // 确认放弃会话
        const val CLK_CONFIRM_DISCARD_CONVERSATION =
            "CLK_ConfirmDiscardConversation"

        // 向接收者发送消息
        const val CLK_SEND_MESSAGE = "CLK_SendMessage"

        /**
         * Choosing a folder for a conversation; adding or removing a conversation from a category
         * uses the _Category ids.
         */
        const val CLK_SELECT_FOLDER_FOR_CONVERSATION =
            "CLK_SelectFolderForConversation"

        /**
         * Discard prompt; confirm and cancel are CLK_CONFIRM_DISCARD_CONVERSATION and
         * CLK_CANCEL_DISCARD_CONVERSATION.
         */
        const val CLK_SHOW_DISCARD_DIALOG =
            "CLK_ShowDiscardDialog" // 显示放弃对话框

        const val CLK_EXIT_CREATE_NEW_CONVERSATION = "CLK_ExitCreateNewConversation" // 退出新会话

        // 编辑群组收件人
        const val CLK_EDIT_GROUP_RECIPIENTS = "CLK_EditGroupRecipients"

        /**
         * Blacklist add flow: open, cancel, OK and exit taps; the _Head variant is a separate id
         * for the same action.
         */
        const val CLK_ADD_BLACKLIST = "CLK_AddBlacklist"
        const val CLK_ADD_BLACKLIST_HEAD = "CLK_AddBlacklist_Head"
        const val CLK_CANCEL_ADD_BLACKLIST = "CLK_CancelAddBlacklist"
        const val CLK_OK_ADD_BLACKLIST = "CLK_OKAddBlacklist"
        const val CLK_EXIT_BLACKLIST = "CLK_ExitBlacklist"

        const val CLK_EXIT_SELECT_CONVERSATIONS_BLACKLIST =
            "CLK_ExitSelectConversations_Blacklist"
        /**
         * Confirm for conversation selection, with no flow suffix.
         */
        const val CLK_CONFIRM_SELECT_CONVERSATIONS =
            "CLK_ConfirmSelectConversations"
        const val CLK_ADD_CONVERSATION_CATEGORY =
            "CLK_AddConversation_Category"
        const val CLK_DELETE_CONVERSATION_CATEGORY =
            "CLK_DeleteConversation_Category"
        const val CLK_ENTER_BLACKLIST = "CLK_EnterBlacklist"
        const val CLK_BLACKLIST_CONVERSATION =
            "CLK_BlacklistConversation"

        /**
         * Taps on links and media kinds, one id each.
         */
        const val CLK_WEBSITE_LINK = "CLK_WebsiteLink"
        const val CLK_EMAIL = "CLK_Email"
        const val CLK_GIF = "CLK_Gif"
        const val CLK_VIDEO = "CLK_Video"
        const val CLK_VOICE = "CLK_Voice"
        const val CLK_TWITTER = "CLK_Twitter"
        const val CLK_STAR_MESSAGE = "CLK_StarMessage"
        const val CLK_REMOVE_STARRED = "CLK_RemoveStarred"
        const val CLK_STICKERS = "CLK_Stickers"
        const val CLK_TEMPLATE = "CLK_Template"
        /**
         * OK inside the group recipients dialog; the dialog tap without OK is
         * CLK_DIALOG_EDIT_GROUP_RECIPIENTS.
         */
        const val CLK_DIALOG_EDIT_GROUP_RECIPIENTS_OK =
            "CLK_DialogEditGroupRecipientsOK"

        const val CLK_PIN_CONVERSATION = "CLK_PinConversation"
        const val CLK_BLACK_LIST = "CLK_BlackList"
        const val CLK_PRIVATE = "CLK_Private"
        const val CLK_NEXT = "CLK_Next"
        /**
         * Two select-all ids with different values; pick by the screen the tap comes from.
         */
        const val CLK_SELECT_ALL = "CLK_SelectAll"
        const val CLK_SELECT_ALL_CONVERSATION = "CLK_SelectAllConversation"
        /**
         * Apply taps split by source (select conversations, enter number, select contacts) and by
         * flow suffix; the contact variants follow a few lines down.
         */
        const val CLK_APPLY_SELECT_CONVERSATIONS_BLACKLIST =
            "CLK_ApplySelectConversations_Blacklist"
        const val CLK_APPLY_ENTER_NUMBER_BLACKLIST =
            "CLK_ApplyEnterNumber_Blacklist"
        const val CLK_APPLY_SELECT_CONVERSATIONS_PRIVATE_MESSAGES =
            "CLK_ApplySelectConversations_PrivateMessages"
        const val CLK_APPLY_ENTER_NUMBER_PRIVATE_MESSAGES =
            "CLK_ApplyEnterNumber_PrivateMessages"

        const val CLK_BLACKLIST_SETTINGS = "CLK_BlacklistSettings"

        const val CLK_VIEW_BLACKLIST = "CLK_ViewBlacklist"

        const val CLK_NOTIFICATION_TOOLBAR = "CLK_NotificationToolbar"
        const val CLK_EXIT_SELECT_CONVERSATIONS_PRIVATE_MESSAGES =
            "CLK_ExitSelectConversations_PrivateMessages"

        const val CLK_APPLY_SELECT_CONTACTS_BLACKLIST =
            "CLK_ApplySelectContacts_Blacklist"
        const val CLK_APPLY_SELECT_CONTACTS_PRIVATE_MESSAGES =
            "CLK_ApplySelectContacts_PrivateMessages"

        /**
         * Exit counterpart to CLK_ENTER_EDIT.
         */
        const val CLK_EXIT_EDIT = "CLK_ExitEdit"

        /**
         * Cancel of number entry in the private flow; the blacklist twin is
         * CLK_CANCEL_ENTER_NUMBER_BLACKLIST.
         */
        const val CLK_CANCEL_ENTER_NUMBER_PRIVATE_MESSAGE =
            "CLK_CancelEnterNumber_PrivateMessage"

        const val CLK_CANCEL_EDIT_AUTO_REPLY_MESSAGE_CONTENT =
            "CLK_CancelEditAutoReplyMessageContent"

        const val CLK_CONFIRM_EDIT_AUTO_REPLY_MESSAGE_CONTENT =
            "CLK_ConfirmEditAutoReplyMessageContent"

        const val CLK_EXIT_MANAGE_FOLDER = "CLK_ExitManageFolder"

        // 查看星标消息详情
        const val CLK_VIEW_STARRED_MSG_DETAIL =
            "CLK_ViewStarredMsgDetail"

        // 退出星标消息详情
        const val CLK_EXIT_VIEW_STARRED_MSG_DETAIL =
            "CLK_ExitViewStarredMsgDetail"

        /**
         * Tap that opens the group recipients dialog, before CLK_DIALOG_EDIT_GROUP_RECIPIENTS_OK.
         */
        const val CLK_DIALOG_EDIT_GROUP_RECIPIENTS =
            "CLK_DialogEditGroupRecipients"

        const val CLK_KEYWORDS = "CLK_Keywords"
        const val CLK_EXIT_SELECT_CONTACTS_BLACKLIST =
            "CLK_ExitSelectContacts_Blacklist"

        const val CLK_CANCEL_ENTER_NUMBER_BLACKLIST =
            "CLK_CancelEnterNumber_Blacklist"

        /**
         * Belongs with ACT_SHOW_PERMISSION_DIALOG and the allow-all and refuse-all ids.
         */
        const val CLK_ALLOW_PERMISSION_DIALOG =
            "CLK_AllowPermissionDialog" // CLK:add permission -> allow all permission


        // 手动授权
        const val CLK_GRANT_MANUALLY_SHOW_PERMISSION =
            "CLK_GrantManuallyShowPermission"

        // 取消归档
        const val CLK_CANCEL_ARCHIVE =
            "CLK_CancelArchive"

        // 归档
        const val CLK_ARCHIVE = "CLK_Archive"
        const val CLK_UPGRADE_TO_PRO = "CLK_UpgradeToPro"

        const val CLK_TEST_NOTIFICATION_SETTINGS =
            "CLK_TestNotificationSettings"
        /**
         * Exit counterpart to ACT_ENTER_CONVERSATION.
         */
        const val CLK_EXIT_CONVERSATION = "CLK_ExitConversation"

        const val CLK_SEARCH_IN_CONVERSATION =
            "CLK_SearchInConversation" // 会话内搜索
        const val CLK_SEARCH = "CLK_Search"
        /**
         * CLK_UNREAD and CLK_MARK_UNREAD have different values, so each counts separately; the
         * outcome of marking unread is ACT_UNREAD_MESSAGE_SUCCESS or ACT_UNREAD_MESSAGE_FAILURE.
         */
        const val CLK_UNREAD = "CLK_Unread" // 标记为未读
        const val CLK_MARK_UNREAD = "CLK_MarkUnread"
        /**
         * Undo tap; its result goes to ACT_UNDO_SUCCESS or ACT_UNDO_FAILURE.
         */
        const val CLK_UNDO_ACTION = "CLK_UndoAction" // 撤销操作

        /**
         * The _Head variant of adding private contacts, like CLK_ADD_BLACKLIST_HEAD for the
         * blacklist.
         */
        const val CLK_ADD_PRIVATE_CONTACTS_HEAD =
            "CLK_AddPrivateContacts_Head"

        const val CLK_STRIP_UNICODE = "CLK_StripUnicode"
        const val CLK_FEEDBACK = "CLK_Feedback"

        const val CLK_FAQ = "CLK_FAQ"
        /**
         * Several ids in this block share a meaning with earlier ones but have different values,
         * such as CLK_DELETE, CLK_ARCHIVED, CLK_PINNED_CONVERSATION and CLK_MUTE, so choosing one
         * or the other files the tap under a different name.
         */
        const val CLK_DELETE_MESSAGE = "CLK_DeleteMessage"
        const val CLK_ARCHIVED = "CLK_Archived"
        const val CLK_PINNED_CONVERSATION = "CLK_PinnedConversation"
        /**
         * CLK_MARK_ALL_READ and CLK_MARK_ALL_AS_READ are separate values that differ only by the
         * word As.
         */
        const val CLK_MARK_ALL_READ = "CLK_MarkAllRead"
        const val CLK_SIGNATURE = "CLK_Signature"
        const val CLK_DELIVER_REPORTS = "CLK_DeliverReports"
        const val CLK_VIBRATION = "CLK_Vibration"
        const val CLK_SIDEBAR = "CLK_Sidebar"
        const val CLK_RING_TONE = "CLK_RingTone"
        const val CLK_SCHEDULED_MESSAGE = "CLK_ScheduledMessage"
        const val CLK_MULTI_SELECT_MESSAGE = "CLK_MultiselectMessage"
        const val CLK_LOCK_MESSAGE = "CLK_LockMessage"
        const val CLK_DELETE = "CLK_Delete"
        const val CLK_AUTO_SAVE_MEDIA = "CLK_AutoSaveMedia"
        const val CLK_FORWARD_MESSAGE = "CLK_ForwardMessage"
        /**
         * Release tap; the outcome is ACT_RELEASE_MESSAGE_SUCCESS or ACT_RELEASE_MESSAGE_FAILURE.
         */
        const val CLK_RELEASE_MESSAGE = "CLK_ReleaseMessage"
        const val CLK_MUTE = "CLK_Mute"
        const val CLK_GROUP_SETTING = "CLK_GroupSetting"
        const val CLK_NEW_CONVERSATION_HIDE_ENTRANCE = "CLK_NewConversation_HideEntrance"
        const val CLK_VIEW_PRIVATE_CONTACTS = "CLK_ViewPrivateContacts"
        const val CLK_CONVERSATION_LIST = "CLK_ConversationList"
        const val CLK_CONVERSATION_LIST_SEARCH = "CLK_ConversationListSearch"
        const val CLK_CONVERSATION_SETTINGS = "CLK_ConversationSettings"
        const val CLK_CONVERSATION_NOTIFICATION_CUSTOMIZATION =
            "CLK_ConversationNotificationCustomization"
        /**
         * The value spells Front, matching the other font-size ids.
         */
        const val CLK_CHANGE_FONT_SIZE = "CLK_ChangeFrontSize"
        const val CLK_MARK_ALL_AS_READ = "CLK_MarkAllAsRead"
        const val CLK_MMS_SETTINGS = "CLK_MMSSettings"
        const val CLK_NOTIFICATION_ACTIONS = "CLK_NotificationActions"
        /**
         * Setting the app as default is also tracked by CHECK_IS_DEFAULT_SMS and the ACT
         * set-default pair.
         */
        const val CLK_SET_DEFAULT_MESSAGE = "CLK_SetDefaultMessage"
        const val CLK_REMOVE_ADS = "CLK_RemoveAds"
        const val CLK_FONT_SIZE = "CLK_FrontSize"
        const val CLK_SETTINGS = "CLK_Settings"
        const val CLK_ABOUT = "CLK_About"
        /**
         * Tap on MSG+ setup; its results are ACT_SUCCESS_SETUP_MSG_PLUS and
         * ACT_FAIL_TO_SETUP_MSG_PLUS.
         */
        const val CLK_SET_UP_MSG_PLUS = "CLK_SetupMSGPlus"
        const val CLK_SET_DEFAULT_APP_CARD = "CLK_SetDefaultAppCard"
    }

    /**
     * Keys for parameters attached to an event, kept apart from event names so a key is never used
     * by mistake as an event.
     */
    object ParamsId {
        /**
         * Key for where a purchase started.
         */
        const val KEY_PURCHASE_SOURCE = "source"
        const val KEY_SCENE = "scene"
    }

    /**
     * Fixed parameter values; IAB_VIEW is lowercase snake_case and FIRST_OPEN is PascalCase, and a
     * receiver compares each as exact text.
     */
    object ParamsValue {
        const val IAB_VIEW = "iab_view"
        const val FIRST_OPEN = "FirstOpen"
    }

    /**
     * An interface with only a companion object, so the constants are read as
     * TrackConstants.PurchaseScene.SCENE_X and there is nothing to implement; nothing here ties
     * them to a particular key in ParamsId.
     */
    interface PurchaseScene {
        companion object {
            /**
             * Same strings as EventId.PRO_PROMOTION_NEW and PRO_PROMOTION_OLD.
             */
            const val SCENE_PRO_PROMOTION_NEW = "pro_promotion_new"
            const val SCENE_PRO_PROMOTION_OLD = "pro_promotion_old"
            /**
             * Scene ids for upgrade, push promotion and picker unlock, each in lowercase
             * snake_case like the promotion scenes.
             */
            const val SCENE_PRO_UPGRADE = "pro_upgrade"
            const val SCENE_PRO_PUSH_PROMOTE = "pro_push_promote"
            const val SCENE_UNLOCK_PICKER = "unlock_picker"
        }
    }
}
