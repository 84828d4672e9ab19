/*
 * Defines the action buttons for conversations and messages. Each action pairs an icon with a
 * label and a second label for the reverse state, and the static builders return ordered action
 * lists for each screen. The conversation list depends on which activity asks for it.
 */
package xyz.fenvaria.messenger.model;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.activity.MessengerActivity;

public enum  MultipleFunctionModel {
    Mute(R.drawable.ic_fun_mute_able, R.string.mute, R.string.un_mute),
    MaskAsRead(R.drawable.ic_fun_read_able, R.string.read, R.string.unread),
    Private(R.drawable.ic_fun_private_able, R.string.text_private, R.string.text_private),
    Delete(R.drawable.ic_fun_delete_able, R.string.delete, R.string.delete),
    More(R.drawable.ic_fun_more_able, R.string.more,R.string.more),
    Copy(R.drawable.ic_fun_copy_able, R.string.copy_otp, R.string.copy_otp),
    Forward(R.drawable.ic_fun_forward_able, R.string.tv_forward, R.string.tv_forward),
    Star(R.drawable.ic_fun_star, R.string.star, R.string.unstar),
    Lock(R.drawable.ic_fun_lock, R.string.lock, R.string.unlock),
    UnPrivate(R.drawable.ic_fun_un_private, R.string.un_private, R.string.un_private);

    private int imageRes;
    private int textRes;
    /**
     * Label for the reverse action, e.g. un_mute for Mute. Constants with no reverse repeat their
     * main label here.
     */
    private int UnTextRes;

    MultipleFunctionModel(int imageRes, int textRes) {
        this.imageRes = imageRes;
        this.textRes = textRes;
    }

    MultipleFunctionModel(int imageRes, int textRes, int UnTextRes) {
        this.imageRes = imageRes;
        this.UnTextRes = UnTextRes;
        this.textRes = textRes;
    }

    public static List<MultipleFunctionModel> getConversationFunctions(Activity activity){
        List<MultipleFunctionModel> models = new ArrayList<>();
        // Only MessengerActivity gets the five-item set. Any other activity, or null, gets three
        // items, with UnPrivate in place of Private.
        if(activity instanceof MessengerActivity){
            models.add(Delete);
            models.add(Mute);
            models.add(MaskAsRead);
            models.add(Private);
            models.add(More);
        }else{
            models.add(Delete);
            models.add(UnPrivate);
            models.add(Mute);
        }

        // A new list is built on each call, so a caller may reorder or trim it without affecting
        // others.
        return models;
    }

    public static List<MultipleFunctionModel> getMessageFunctions(){
        List<MultipleFunctionModel> models = new ArrayList<>();
        models.add(Star);
        models.add(Delete);
        models.add(Forward);
        models.add(Copy);
        models.add(More);
        return models;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getUnTextRes() {
        return UnTextRes;
    }

    /**
     * Enum constants are shared across the whole process, so these setters change the values every
     * caller sees, not just one list.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public void setUnTextRes(int unTextRes) {
        UnTextRes = unTextRes;
    }
}
