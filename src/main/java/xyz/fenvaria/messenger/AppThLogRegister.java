/*
 * Registers log tags for a fixed set of classes with Logger2, pairing each class with an encoded
 * tag string. register has no guard, so each call issues all five registrations again.
 */
package xyz.fenvaria.messenger;

import app.log.Logger2;

import logtags.LogTagOwner;
import logtags.LogTagSource;

import app.settings.ToolbarManager;
import xyz.fenvaria.messenger.activity.VerifySecurityQuestionActivity;
import xyz.fenvaria.messenger.utils.BannerAdHelper;

public final class AppThLogRegister {

    public static void register() {
        Logger2.register(VerifySecurityQuestionActivity.class, "310A1D0D391E25020C1A1636130F361A0A172B0E19092E0C1036111F1316");
        Logger2.register(BannerAdHelper.class, "250E010A3A153703270A082F0204");
        Logger2.register(LogTagSource.class, "371D0028360413091C0A263E0918021D2E003E1702021D");
        Logger2.register(LogTagOwner.class, "371D0028360413091C0A263E0918021D390D3A103E08030B012D");
        Logger2.register(ToolbarManager.class, "330000083D06042A0E0105380204");
    }
}
