/*
 * Gson type token that carries the generic type List<ConversationBackgroundImageInfo>, so JSON
 * parses into that list.
 */
package viewmodel;

import com.google.gson.reflect.TypeToken;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;

import java.util.List;

class BackgroundImageListType extends TypeToken<List<ConversationBackgroundImageInfo>> {
}
