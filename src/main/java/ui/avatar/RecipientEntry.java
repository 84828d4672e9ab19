/*
 * Holds one message recipient's address and contact metadata. The three factories cover a bare
 * address, a name plus address, and a contact row, and each sets kind 0 and isDefault true. Photo
 * bytes start null and are read and written only through synchronized accessors, while isDefault
 * and isValid remain publicly mutable fields.
 */
package ui.avatar;

import android.net.Uri;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

public class RecipientEntry {

	public final int kind;

	public boolean isDefault;

	public final long contactIdLong;
	public final Long contactIdValue;
	public final long dataId;
	public final String lookupKey;
	public final String displayName;
	public final Uri photoUri;
	public boolean isValid;

	public final String destination;
	public final int destinationType;
	public final String label;

	public byte[] photoBytes;


	public static RecipientEntry fromAddress(String address, boolean isValid) {
		String destination = address;
		Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(address);
		// When the tokenizer finds an address, only the first token's bare address is kept, so any
		// name part or further recipients are dropped; otherwise the raw string is used as it is.
		if (tokens.length > 0) {
			destination = tokens[0].getAddress();
		}

		// The same value serves as both display name and destination; contact and data ids are -1,
		// which isSpecialId recognizes.
		return new RecipientEntry(0, // kind
				destination, // displayName
				destination, // destination
				-1, // destinationType
				null, // label
				-1, // contactId
				null, // contactIdValue
				-1, // dataId
				null, // photoThumbnailUri
				true, // isDefault
				isValid,
				null);
	}


	public static RecipientEntry fromNameAndAddress(String displayName, String address, boolean isValid) {
		// Takes the name and address exactly as given, with no tokenizing, and sets both ids to
		// -2, which is also a special id.
		return new RecipientEntry(0, // kind
				displayName,
				address,
				-1, // destinationType
				null, // label
				-2, // contactId
				null, // contactIdValue
				-2, // dataId
				null, // photoThumbnailUri
				true, // isDefault
				isValid, // isValid
				null);
	}


	public static RecipientEntry fromContact(String name,
									  int type,
									  String content,
									  int destinationType,
									  String label,
									  long contactId,
									  Long contactIdValue,
									  long dataId,
									  String photoThumbnailUri,
									  boolean isValid,
									  String lookupKey) {
		// A type above 20 shows the contact name, and any other type shows the content itself; so
		// type 21 yields name, while type 20 yields content.
		String displayName = type > 20 ? name : content;

		// A null thumbnail string leaves the photo Uri null.
		return new RecipientEntry(0, // kind
				displayName,
				content,
				destinationType,
				label,
				contactId,
				contactIdValue,
				dataId,
				photoThumbnailUri != null ? Uri.parse(photoThumbnailUri) : null,
				true, // isDefault
				isValid,
				lookupKey);
	}


	public RecipientEntry(final int kind,
						   final String displayName,
						   final String destination,
						   final int destinationType,
						   final String destinationLabel,
						   final long contactId,
						   final Long contactIdValue,
						   final long dataId,
						   final Uri photoThumbnailUri,
						   final boolean isDefault,
						   final boolean isValid,
						   final String lookupKey) {
		this.kind = kind;
		this.isDefault = isDefault;

		this.displayName = displayName;
		this.destination = destination;
		this.destinationType = destinationType;
		this.label = destinationLabel;
		this.contactIdLong = contactId;
		this.contactIdValue = contactIdValue;
		this.isValid = isValid;
		this.dataId = dataId;
		this.lookupKey = lookupKey;

		this.photoUri = photoThumbnailUri;
		this.photoBytes = null;
	}

	public synchronized byte[] getPhoto() {
		return photoBytes;
	}

	public synchronized void setPhoto(byte[] photo) {
		this.photoBytes = photo;
	}

	@Override
	public String toString() {
		// Produces the name, the destination in angle brackets and the validity flag; for a bare
		// address x, this gives x <x>, isValid=true.
		StringBuilder sb = new StringBuilder();
		sb.append(displayName)
				.append(" <").append(destination)
				.append(">")
				.append(", isValid=").append(isValid);
		return sb.toString();
	}

	/**
	 * Sentinel contact ids: fromAddress uses -1 and fromNameAndAddress uses -2, whatever isValid
	 * is.
	 */
	public final static long ENTRY_ID_IS_VALID = -1L;
	public final static long ENTRY_ID_IS_INVALID = -2L;

	public static boolean isSpecialId(long id) {
		return id == ENTRY_ID_IS_VALID || id == ENTRY_ID_IS_INVALID;
	}
}
