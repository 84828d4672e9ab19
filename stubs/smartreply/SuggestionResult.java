// Stand-in for a renamed ML Kit smart reply result: a status and the suggested replies.
package smartreply;

import java.util.Collections;
import java.util.List;

public class SuggestionResult {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_NOT_SUPPORTED_LANGUAGE = 1;
    public static final int STATUS_NO_REPLY = 2;

    private final int status;
    private final List<String> suggestions;

    public SuggestionResult(int status, List<String> suggestions) {
        this.status = status;
        this.suggestions = suggestions == null ? Collections.emptyList() : suggestions;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }
}
