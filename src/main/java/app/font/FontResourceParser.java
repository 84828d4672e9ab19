/*
 * Parses a font-family XML resource into one of two results. parseFontFamily moves to the first
 * start tag and reads the family attributes. If the provider authority, package and query are all
 * set, it builds a provider request, with certificates loaded through loadCertificateLists and
 * decodeCertificates. Otherwise it collects each font child into a FontEntry. skipSubtree is used
 * throughout to pass over elements that are not needed. The method returns null when the family
 * has no font children.
 */
package app.font;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Base64;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.core.provider.FontRequest;

public class FontResourceParser {
   /**
    * The parser must be positioned before the root element; the result is a ProviderFontFamily, a
    * FontFamilyFiles or null.
    */
   public static FontResourceParser.FontFamilyResult parseFontFamily(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
      while(true) {
         int eventType = parser.next();
         // Events other than a start tag (2) or end of document (1) are skipped; reaching the end
         // of the document first throws below.
         if(eventType == 2 || eventType == 1) {
            if(eventType == 2) {
               // Throws XmlPullParserException unless the first start tag is font-family.
               parser.require(2, (String)null, "font-family");
               FontResourceParser.FontFamilyResult result;
               if(parser.getName().equals("font-family")) {
                  TypedArray familyAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
                  String providerAuthority = familyAttrs.getString(0);
                  String providerPackage = familyAttrs.getString(4);
                  String query = familyAttrs.getString(5);
                  int certificatesResId = familyAttrs.getResourceId(1, 0);
                  // An unset result code defaults to 1 and an unset timeout to 500.
                  int resultCode = familyAttrs.getInteger(2, 1);
                  int timeoutMs = familyAttrs.getInteger(3, 500);
                  String fallbackFamily = familyAttrs.getString(6);
                  // All values are read before recycling, since the array must not be used
                  // afterwards.
                  familyAttrs.recycle();
                  // The provider form needs all three strings; if any one is missing, the children
                  // are read as font files instead.
                  if(providerAuthority != null && providerPackage != null && query != null) {
                     // Children of a provider family are skipped in full until the family's own
                     // end tag.
                     while(parser.next() != 3) {
                        skipSubtree(parser);
                     }

                     // With no certificate resource, the request gets an empty list.
                     FontRequest request = new FontRequest(providerAuthority, providerPackage, query, loadCertificateLists(resources, certificatesResId));
                     result = new FontResourceParser.ProviderFontFamily(request, resultCode, timeoutMs, fallbackFamily);
                  } else {
                     ArrayList<FontResourceParser.FontEntry> entries = new ArrayList<>();

                     while(true) {
                        // Walks the children until the family's end tag; text and other events
                        // that are not start tags are passed over.
                        while(parser.next() != 3) {
                           if(parser.getEventType() == 2) {
                              if(parser.getName().equals("font")) {
                                 TypedArray fontAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
                                 // Each value is read from the first index when set there, else from the fallback index.
                                 char weightAttr;
                                 if(fontAttrs.hasValue(8)) {
                                    weightAttr = 8;
                                 } else {
                                    weightAttr = 1;
                                 }

                                 // An unset weight is 400; italic holds only when the stored value
                                 // is exactly 1, so an unset value gives false.
                                 int weight = fontAttrs.getInt(weightAttr, 400);
                                 char italicAttr;
                                 if(fontAttrs.hasValue(6)) {
                                    italicAttr = 6;
                                 } else {
                                    italicAttr = 2;
                                 }

                                 boolean italic;
                                 if(1 == fontAttrs.getInt(italicAttr, 0)) {
                                    italic = true;
                                 } else {
                                    italic = false;
                                 }

                                 char ttcIndexAttr;
                                 if(fontAttrs.hasValue(9)) {
                                    ttcIndexAttr = 9;
                                 } else {
                                    ttcIndexAttr = 3;
                                 }

                                 char variationAttr;
                                 if(fontAttrs.hasValue(7)) {
                                    variationAttr = 7;
                                 } else {
                                    variationAttr = 4;
                                 }

                                 String variationSettings = fontAttrs.getString(variationAttr);
                                 int ttcIndex = fontAttrs.getInt(ttcIndexAttr, 0);
                                 char fileAttr;
                                 if(fontAttrs.hasValue(5)) {
                                    fileAttr = 5;
                                 } else {
                                    fileAttr = 0;
                                 }

                                 // The resource id and file name come from the same index; they
                                 // are 0 and null when unset.
                                 int resourceId = fontAttrs.getResourceId(fileAttr, 0);
                                 String fileName = fontAttrs.getString(fileAttr);
                                 fontAttrs.recycle();

                                 // Skips anything nested in this font, so the loop resumes at the
                                 // next sibling.
                                 while(parser.next() != 3) {
                                    skipSubtree(parser);
                                 }

                                 entries.add(new FontResourceParser.FontEntry(fileName, weight, italic, variationSettings, ttcIndex, resourceId));
                              } else {
                                 // Unknown child elements are skipped with all their contents.
                                 skipSubtree(parser);
                              }
                           }
                        }

                        // A family without any font child yields null rather than an empty result.
                        if(!entries.isEmpty()) {
                           result = new FontResourceParser.FontFamilyFiles(entries.toArray(new FontResourceParser.FontEntry[0]));
                        } else {
                           result = null;
                        }
                        break;
                     }
                  }
               } else {
                  skipSubtree(parser);
                  result = null;
               }

               return result;
            }

            throw new XmlPullParserException("No start tag found");
         }
      }
   }

   /**
    * Returns one list of byte arrays per certificate set, or an empty list when resId is 0 or the
    * array has no entries.
    */
   public static List<List<byte[]>> loadCertificateLists(Resources resources, int resId) {
      List<List<byte[]>> result;
      if(resId == 0) {
         result = Collections.emptyList();
      } else {
         TypedArray array = resources.obtainTypedArray(resId);
         List<List<byte[]>> emptyResult;

         try {
            if(array.length() != 0) {
               ArrayList<List<byte[]>> lists = new ArrayList<>();
               // Type 1 means the array holds references to further string arrays.
               if(TypedArrayHelper.getAttributeType(array, 0) == 1) {
                  // Each nonzero reference names its own string array, and zero entries are
                  // dropped, so a two-entry array with one zero gives one list.
                  for(int index = 0; index < array.length(); ++index) {
                     int certificatesId = array.getResourceId(index, 0);
                     if(certificatesId != 0) {
                        lists.add(decodeCertificates(resources.getStringArray(certificatesId)));
                     }
                  }
               } else {
                  // Otherwise the resource itself is a single string array, read again as strings
                  // into one list.
                  lists.add(decodeCertificates(resources.getStringArray(resId)));
               }

               return lists;
            }

            emptyResult = Collections.emptyList();
         } finally {
            // Runs on both returns, so the array is recycled even when lists are returned.
            array.recycle();
         }

         return emptyResult;
      }

      return result;
   }

   /**
    * Must be called just after a start tag has been read, and returns once that tag's matching end
    * tag has been consumed. For <a><b/></a> read from <a>: <b> raises depth to 2, </b> lowers it
    * to 1, and </a> lowers it to 0.
    */
   public static void skipSubtree(XmlPullParser parser) throws XmlPullParserException, IOException {
      int depth = 1;

      while(depth > 0) {
         int eventType = parser.next();
         if(eventType != 2) {
            if(eventType != 3) {
               continue;
            }

            --depth;
         } else {
            ++depth;
         }
      }

   }

   public static List<byte[]> decodeCertificates(String[] encoded) {
      ArrayList<byte[]> certificates = new ArrayList<>();
      int count = encoded.length;

      for(int index = 0; index < count; ++index) {
         // Each string is Base64-decoded with default flags, keeping input order; invalid input
         // makes Base64.decode throw IllegalArgumentException.
         certificates.add(Base64.decode(encoded[index], 0));
      }

      return certificates;
   }

   /**
    * Thin wrapper that returns the value type stored at the given index.
    */
   public static class TypedArrayHelper {
      public static int getAttributeType(TypedArray array, int index) {
         return array.getType(index);
      }
   }

   /**
    * Values from one font element; resourceId is 0 when no resource was set.
    */
   public static final class FontEntry {
      public final String fileName;
      public final boolean italic;
      public final String variationSettings;
      public final int ttcIndex;
      public final int weight;
      public final int resourceId;

      public FontEntry(String fileName, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
         this.fileName = fileName;
         this.weight = weight;
         this.italic = italic;
         this.variationSettings = variationSettings;
         this.ttcIndex = ttcIndex;
         this.resourceId = resourceId;
      }
   }

   /**
    * Result built when the authority, package and query are all present, carrying the request with
    * its defaults.
    */
   public static final class ProviderFontFamily implements FontResourceParser.FontFamilyResult {
      public final FontRequest request;
      public final int resultCode;
      public final int timeoutMs;
      public final String fallbackFamily;

      public ProviderFontFamily(FontRequest request, int resultCode, int timeoutMs, String fallbackFamily) {
         this.request = request;
         this.resultCode = resultCode;
         this.timeoutMs = timeoutMs;
         this.fallbackFamily = fallbackFamily;
      }
   }

   /**
    * Holds the font entries in XML order; parseFontFamily builds it only when there is at least
    * one entry.
    */
   public static final class FontFamilyFiles implements FontResourceParser.FontFamilyResult {
      public final FontResourceParser.FontEntry[] fontFiles;

      public FontFamilyFiles(FontResourceParser.FontEntry[] fontFiles) {
         this.fontFiles = fontFiles;
      }
   }

   /**
    * Marker type shared by the two result shapes that parseFontFamily returns.
    */
   public interface FontFamilyResult{
   }
}
