/*
 * Holds one security-question answer and converts it to and from a JSON string for storage. Only
 * the question code and the answer are serialized. The question text lives only in memory, and
 * callers fill it in themselves.
 */
package xyz.fenvaria.messenger.model;

import app.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityQuestionInfo {

    public static final String KEY_CODE = "code";
    public static final String KEY_ANSWER_TEXT = "answerText";
    public static final String KEY_QUESTION_TEXT = "questionText";

    private static final Logger2 gDebug = new Logger2("SecurityQuestionInfo");

    private int code;
    private String questionText;
    private String answerText;
    public SecurityQuestionInfo(int code) {
        this.questionText = "";
        this.code = code;
    }

    public SecurityQuestionInfo(String questionText, int code) {
        this.questionText = questionText;
        this.code = code;
    }

    public SecurityQuestionInfo() {
    }

    public String getAnswerText() {
        return answerText;
    }

    public int getCode() {
        return code;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }


    /**
     * Reads code and answer, giving 0 and an empty string for missing keys, and leaves
     * questionText as it was. If the text is not valid JSON, the error is logged and every field
     * keeps its old value.
     */
    public void setSecurityQuestionInfoData(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            this.code = jsonObject.optInt(KEY_CODE,0);
            this.answerText = jsonObject.optString(KEY_ANSWER_TEXT,"");
        } catch (JSONException e) {
            gDebug.d(null,e);
            e.printStackTrace();
        }
    }

    /**
     * Writes only code and answer, e.g. code 3 with answer "blue" gives
     * {"code":3,"answerText":"blue"}. On a JSON error it returns an empty string.
     */
    public String toJsonString(){
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_CODE,code);
            object.put(KEY_ANSWER_TEXT,answerText);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
