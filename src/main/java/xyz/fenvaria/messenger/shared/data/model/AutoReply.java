/*
 * Plain holder for one row of the auto_reply table: a mode type, a pattern and a response. The
 * empty constructor leaves every field unset. The other copies id, type, pattern and response from
 * an AutoReplyBody, so the body's id becomes the reply's id.
 */
package xyz.fenvaria.messenger.shared.data.model;

import xyz.fenvaria.messenger.api.entity.AutoReplyBody;

/**
 * An automatic reply of one mode (type "driving", "meeting", "vacation").
 */
public class AutoReply {

    private long id;
    private String type;
    private String pattern;
    private String response;

    public AutoReply() {
    }

    public AutoReply(AutoReplyBody body) {
        this.id = body.getId();
        this.type = body.getType();
        this.pattern = body.getPattern();
        this.response = body.getResponse();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public String getPattern() { return pattern; }
    public void setPattern(String pattern) { this.pattern = pattern; }

    public String getResponse() { return response; }
    public void setResponse(String response) { this.response = response; }
}
