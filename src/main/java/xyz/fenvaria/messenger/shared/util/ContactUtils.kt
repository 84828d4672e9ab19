package xyz.fenvaria.messenger.shared.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.data.model.ImageContact

/**
 * Reads the phone's contacts through the Contacts provider, and matches numbers to contacts.
 * Lists of numbers and names are joined with ", ".
 */
object ContactUtils {

    private val PHONE_PROJECTION = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.PHOTO_URI
    )

    /** Every phone number of the phone's contacts, keeping the colours already stored for them. */
    fun queryContacts(context: Context, dataSource: DataSource): List<Contact> {
        val stored = try {
            dataSource.getAllContactAsList(context).associateBy { it.idMatcher }
        } catch (e: Exception) {
            emptyMap()
        }
        return readPhones(context, ContactsContract.CommonDataKinds.Phone.CONTENT_URI, stored)
    }

    /** The phone's contacts whose name or number matches the query; null when the provider can't be read. */
    fun searchContacts(context: Context, query: String?): List<Contact>? {
        if (query.isNullOrEmpty()) return ArrayList()
        return try {
            readPhones(
                context,
                Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(query)),
                emptyMap(),
                throwErrors = true
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun readPhones(context: Context, uri: Uri, stored: Map<String?, Contact>, throwErrors: Boolean = false): List<Contact> {
        val contacts = ArrayList<Contact>()
        val seen = HashSet<String>()
        try {
            context.contentResolver.query(uri, PHONE_PROJECTION, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")?.use { c ->
                while (c.moveToNext()) {
                    val number = c.getString(2) ?: continue
                    val matcher = SmsMmsUtils.createIdMatcher(number).default
                    if (!seen.add(c.getLong(0).toString() + matcher)) continue
                    val contact = ImageContact()
                    contact.id = DataSource.generateId()
                    contact.name = c.getString(1) ?: number
                    contact.phoneNumber = number
                    contact.idMatcher = matcher
                    contact.image = c.getString(3)
                    contact.colors = stored[matcher]?.colors ?: ColorUtils.getAvatarColor(context, matcher.hashCode())
                    contacts.add(contact)
                }
            }
        } catch (e: Exception) {
            if (throwErrors) throw e
        }
        return contacts
    }

    /** The phone's contact groups with their members' numbers. */
    fun queryContactGroups(context: Context): List<ContactGroup> {
        val groups = ArrayList<ContactGroup>()
        try {
            context.contentResolver.query(
                ContactsContract.Groups.CONTENT_URI,
                arrayOf(ContactsContract.Groups._ID, ContactsContract.Groups.TITLE),
                ContactsContract.Groups.DELETED + " = 0", null, null
            )?.use { c ->
                while (c.moveToNext()) {
                    val numbers = groupNumbers(context, c.getLong(0))
                    if (numbers.isNotEmpty()) groups.add(ContactGroup(c.getLong(0), c.getString(1) ?: "", numbers))
                }
            }
        } catch (e: Exception) {
        }
        return groups
    }

    private fun groupNumbers(context: Context, groupId: Long): List<String> {
        val contactIds = ArrayList<String>()
        context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID),
            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = ?",
            arrayOf(ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId.toString()), null
        )?.use { c -> while (c.moveToNext()) contactIds.add(c.getString(0)) }
        val numbers = ArrayList<String>()
        for (id in contactIds) {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
            )?.use { c -> if (c.moveToFirst()) c.getString(0)?.let { numbers.add(it) } }
        }
        return numbers
    }

    /** The contact id of the number; throws NoSuchElementException when no contact has it. */
    fun findContactId(phoneNumber: String, context: Context): Int {
        lookup(context, phoneNumber, ContactsContract.PhoneLookup._ID)?.use { c ->
            if (c.moveToFirst()) return c.getInt(0)
        }
        throw NoSuchElementException("no contact for the number")
    }

    /** The contact name of each number (the number itself where there is none), joined with ", ". */
    fun findContactNames(phoneNumbers: String?, context: Context?): String {
        val numbers = PhoneNumbersUtils.split(phoneNumbers)
        if (context == null) return numbers.joinToString(", ")
        return numbers.joinToString(", ") { number ->
            lookup(context, number, ContactsContract.PhoneLookup.DISPLAY_NAME)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            } ?: number
        }
    }

    /** The contact URI of a single number whose contact has a photo (append "/photo" for the image), else null. */
    fun findImageUri(phoneNumbers: String?, context: Context?): String? {
        val numbers = PhoneNumbersUtils.split(phoneNumbers)
        if (context == null || numbers.size != 1) return null
        return lookup(context, numbers[0], ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.PHOTO_ID)?.use { c ->
            if (c.moveToFirst() && !c.isNull(1) && c.getLong(1) > 0)
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, c.getLong(0)).toString()
            else null
        }
    }

    private fun lookup(context: Context, number: String, vararg columns: String): Cursor? = try {
        if (number.isBlank()) null
        else context.contentResolver.query(
            Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
            columns, null, null, null
        )
    } catch (e: Exception) {
        null
    }

    /** A letter avatar suits a conversation with one number, no photo and a title that starts with a letter. */
    fun shouldDisplayContactLetter(conversation: Conversation?): Boolean {
        if (conversation == null || conversation.isGroup || !conversation.imageUri.isNullOrEmpty()) return false
        val first = conversation.title?.trim()?.firstOrNull() ?: return false
        return first.isLetter()
    }

    /** The numbers of the space separated recipient ids, joined with ", ". */
    fun optFindContactNumbers(recipientIds: String, recipients: Map<String, String>): String =
        recipientIds.trim().split(" ").filter { it.isNotEmpty() }
            .mapNotNull { recipients[it] }
            .joinToString(", ")

    /** The name of each number in the contacts (the number itself where there is none), joined with ", ". */
    fun optFindContactNames(phoneNumbers: String?, contacts: List<Contact>): String =
        PhoneNumbersUtils.split(phoneNumbers).joinToString(", ") { number -> find(number, contacts)?.name ?: number }

    /** The photo of a single number's contact, else null. */
    fun optFindImageUri(phoneNumbers: String?, contacts: List<Contact>): String? {
        val numbers = PhoneNumbersUtils.split(phoneNumbers)
        if (numbers.size != 1) return null
        return (find(numbers[0], contacts) as? ImageContact)?.image
    }

    /** Whether every number is in the contacts. */
    fun optFindContactFlag(phoneNumbers: String?, contacts: List<Contact>): Boolean {
        val numbers = PhoneNumbersUtils.split(phoneNumbers)
        return numbers.isNotEmpty() && numbers.all { find(it, contacts) != null }
    }

    private fun find(number: String, contacts: List<Contact>): Contact? {
        val matcher = SmsMmsUtils.createIdMatcher(number).default
        return contacts.firstOrNull { it.type == Contact.TYPE_PERSON && (it.idMatcher ?: SmsMmsUtils.createIdMatcher(it.phoneNumber).default) == matcher }
    }
}

/** A contact group of the phone, with its members' numbers. */
class ContactGroup(val id: Long, val title: String, val phoneNumbers: List<String>) {

    fun toContact(): Contact {
        val contact = ImageContact()
        contact.id = DataSource.generateId()
        contact.name = title
        contact.phoneNumber = phoneNumbers.joinToString(", ")
        contact.type = Contact.TYPE_GROUP
        return contact
    }
}
