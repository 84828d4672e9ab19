/*
 * Gathers the names of ad placements in one object as compile-time string constants, so every
 * caller uses the same spelling. The names fall into groups by a letter prefix (B_, I_, N_, O_),
 * and each value starts with the same prefix as its constant.
 */
package xyz.fenvaria.messenger.constants

object AdScenes {
    const val B_AUTO_REPLY_SETTING_BOTTOM = "B_AutoReplySettingsBottom"
    const val B_BLOCK_MESSAGE = "B_BlockMessage"
    const val B_BLOCK_SELECT_CONTACT = "B_BlockSelectContact"
    const val B_BLOCK_SELECT_CONVERSATION = "B_BlockSelectConversation"
    const val B_CONVERSATION_TOP = "B_ConversationTop"
    const val B_HOME_PAGE_BOTTOM = "B_HomePageBottom"
    const val B_PRIVATE_MESSAGE = "B_PrivateMessage"
    const val B_PRIVATE_SELECT_CONTACT = "B_PrivateSelectContact"
    const val B_PRIVATE_SELECT_CONVERSATION = "B_PrivateSelectConversation"
    const val B_SEARCH_BOTTOM = "B_SearchBottom"

    /** Classic Settings Layout Banner */
    const val B_SETTINGS_BOTTOM = "B_SettingsBottom"

    /** New Settings Layout Banner */
    const val B_SETTINGS_NEW_BOTTOM = "B_SettingsNewBottom"

    const val I_ALL_LIST = "I_AllList"
    const val I_ARCHIVED_LIST = "I_ArchivedList"
    /**
     * The value "I_EnterBlock" does not follow the constant's name, and it differs from
     * I_ENTER_BLACK's "I_EnterBlack", so anything comparing values treats these as two separate
     * scenes.
     */
    const val I_BLACK_LIST = "I_EnterBlock"
    const val I_ENTER_AUTO_REPLY = "I_EnterAutoReply"
    const val I_ENTER_BLACK = "I_EnterBlack"
    const val I_ENTER_CHAT = "I_EnterChat"
    const val I_ENTER_CONVERSATION_SETTING = "I_EnterConversationSetting"
    const val I_ENTER_SEARCH = "I_EnterSearch"
    const val I_ENTER_SETTING = "I_EnterSetting"
    const val I_EXIT_AUTO_REPLY = "I_ExitAutoReply"
    const val I_EXIT_CONVERSATION_SETTING = "I_ExitConversationSetting"
    const val I_EXIT_CREATE_CONVERSATION = "I_ExitCreateConversation"
    const val I_EXIT_SEARCH = "I_ExitSearch"
    const val I_EXIT_SETTING = "I_ExitSetting"
    const val I_EXIT_VIEW_STARRED_MESSAGE = "I_ExitViewStarredMessage"
    const val I_FAVORITE_LIST = "I_FavoriteList"
    const val I_MAIN_LIST = "I_MainList"
    const val I_NEW_USER_BEFORE_MAIN = "I_NewUserBeforeMain"
    const val I_OLD_USER_BEFORE_MAIN = "I_OldUserBeforeMain"
    /**
     * The value "I_EnterPrivate" does not follow the constant's name, so a search by value must
     * use this string.
     */
    const val I_PRIVATE_ACTIVITY = "I_EnterPrivate"
    const val I_ProUpgrade = "I_ProUpgrade"
    const val I_RETURN_HOME = "I_ReturnHome"
    const val I_SCHEDULED_LIST = "I_ScheduledList"
    const val I_SIDEBAR_RETURN_HOME = "I_SidebarReturnHome"
    const val I_SPLASH = "I_Splash"
    const val I_UNREAD_LIST = "I_UnreadList"
    const val I_VIEW_MMS = "I_ViewMMS"
    const val I_VIEW_STARRED_MESSAGE = "I_ViewStarredMessage"

    const val N_EXIT_APP = "N_ExitApp"
    const val N_MAIN = "N_Main"
    const val N_SET_SECURITY = "N_SetSecurity"

    /** Open screen ad */
    const val O_APP_OPEN = "O_AppStart"
    const val O_BACK_TO_FRONT = "O_AppBackToFront"
}
