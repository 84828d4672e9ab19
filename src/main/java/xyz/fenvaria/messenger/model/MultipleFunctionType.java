package xyz.fenvaria.messenger.model;

/**
 * Whether a multi-select bar acts on conversations or on the messages of one conversation.
 */
public enum MultipleFunctionType {
    Conversation, Message
}
