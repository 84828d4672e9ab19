package xyz.fenvaria.messenger.model;

/**
 * What a contact or conversation picker adds its choice to.
 */
public enum SelectType {
    Private, Blacklist, Other
}
