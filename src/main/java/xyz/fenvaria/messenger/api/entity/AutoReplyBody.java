package xyz.fenvaria.messenger.api.entity;

/**
 * The fields of an auto reply as handed to the data layer: id (0 for a new one), mode type,
 * pattern and response text.
 */
public class AutoReplyBody {

    private final long id;
    private final String type;
    private final String pattern;
    private final String response;

    public AutoReplyBody(long id, String type, String pattern, String response) {
        this.id = id;
        this.type = type;
        this.pattern = pattern;
        this.response = response;
    }

    public long getId() { return id; }
    public String getType() { return type; }
    public String getPattern() { return pattern; }
    public String getResponse() { return response; }
}
