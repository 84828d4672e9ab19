/*
 * A second Runnable that binds a target object to an integer variant and works the same way as
 * g_2. run switches on the variant, casts the target to that branch's type and performs one
 * action. Most branches pass the target to a static method, and a few read state first. The
 * variant and the target are final, so each instance repeats the same action on every run.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.j_2;
import com.facebook.internal.l_2;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.inmobi.ads.controllers.a_2$f;
import com.inmobi.ads.controllers.e_2;
import com.inmobi.media.a9_2;
import com.inmobi.media.ie_2;
import com.inmobi.media.n6_2;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import app.callback.AppOpenAdsActivity;
import guide.GuideController;
import guide.GuideUtils;
import jobs.JobQueue;
import jobs.JobRunner;
import app.log.Logger2;
import task.BackgroundTask;

import java.lang.ref.WeakReference;

import xyz.fenvaria.messenger.activity.MessageForwardActivity;
import xyz.fenvaria.messenger.activity.main.MainNavigationConversationListActionDelegate;
import xyz.fenvaria.messenger.activity.notification.MarshmallowReplyActivity;
import xyz.fenvaria.messenger.activity.notification.ReplySender;
import xyz.fenvaria.messenger.adapter.ConversationsForFolderAdapter;
import xyz.fenvaria.messenger.api.implementation.LoginActivity;
import xyz.fenvaria.messenger.fragment.ContactListFragment;
import xyz.fenvaria.messenger.fragment.message.attach.AttachmentInitializer;
import xyz.fenvaria.messenger.fragment.message.load.MessageListLoader;
import xyz.fenvaria.messenger.fragment.settings.FolderManagementFragment;

public final class h_2 implements Runnable {
    /**
     * Variant number that selects the branch in run.
     */
    public final int b_4;
    /**
     * The target of the action. The type it must have varies with the variant.
     */
    public final Object c_3;

    public h_2(Object target, int varient) {
        this.b_4 = varient;
        this.c_3 = target;
    }

    @Override
    public final void run() {
        switch (this.b_4) {
            case 0: {
                ComponentActivity.ReportFullyDrawnExecutorApi16Impl r = (ComponentActivity.ReportFullyDrawnExecutorApi16Impl)this.c_3;
                Runnable runnable = r.mRunnable;
                // Runs the pending runnable at most once. The field is cleared only after run
                // returns, so if the runnable throws, mRunnable stays set and a later run calls it
                // again. A null field does nothing.
                if (runnable != null) {
                    runnable.run();
                    r.mRunnable = null;
                    return;
                }
                return;
            }
            case 1:
                AppOpenAdsActivity.closeScreen((AppOpenAdsActivity) this.c_3);
                return;
            case 2:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity)((AppLovinFullscreenActivity)this.c_3));
                return;
            case 3:
                j_2.r((j_2)((j_2)this.c_3));
                return;
            case 4:
                // The target must be of the nested a_2 type, and only its a method runs.
                l_2.a_2 callbackTask = (l_2.a_2)this.c_3;
                l_2 instance = l_2.a;
                callbackTask.a();
                return;
            case 5:
                DefaultTokenRefresher.a((DefaultTokenRefresher)((DefaultTokenRefresher)this.c_3));
                return;
            case 6:
                a_2$f.a((com.inmobi.ads.controllers.a_2)((com.inmobi.ads.controllers.a_2)this.c_3));
                return;
            case 7:
                com.inmobi.ads.controllers.d_2.C((com.inmobi.ads.controllers.d_2)((com.inmobi.ads.controllers.d_2)this.c_3));
                return;
            case 8:
                e_2.t((e_2)((e_2)this.c_3));
                return;
            case 9:
                // Here the target is itself a WeakReference, which is passed on without calling
                // get.
                a9_2.a((WeakReference)((WeakReference)this.c_3));
                return;
            case 10:
                // The target can be any Context and is passed straight to ie_2.b.
                ie_2.b((Context)((Context)this.c_3));
                return;
            case 11:
                n6_2.a((n6_2)((n6_2)this.c_3));
                return;
            case 12:
                AppBackgroundAwareHandler.b((AppBackgroundAwareHandler)((AppBackgroundAwareHandler)this.c_3));
                return;
            case 13:
                RichMediaAdContentView.f((RichMediaAdContentView)((RichMediaAdContentView)this.c_3));
                return;
            case 14:
                VideoPlayerView.e((VideoPlayerView)((VideoPlayerView)this.c_3));
                return;
            case 15:
                VastVideoAdPlayerView.d((VastVideoAdPlayerView)((VastVideoAdPlayerView)this.c_3));
                return;
            case 16:
                Activity activity = (Activity) this.c_3;
                Logger2 controllerLogger = GuideController.logger;
                Logger2 utilsLogger = GuideUtils.logger;
                // Starts the auto-closing permission activity from the target Activity, with the
                // string float_window and the int 0 as its two extra arguments.
                PermissionRequestAutoCloseActivity.start(activity, "float_window", 0);
                return;
            case 17:
                JobQueue.Worker.process((JobQueue)((JobQueue)this.c_3));
                return;
            case 18:
                JobRunner.Tasks.finish((JobRunner)((JobRunner)this.c_3));
                return;
            case 19:
                BackgroundTask.Helper.execute((BackgroundTask)((BackgroundTask)this.c_3));
                return;
            case 20:
                // Variants 20 to 27 each pass the target to a static method of the same class the
                // target is cast to.
                MessageForwardActivity.sendAndToastAfterPermission((MessageForwardActivity)((MessageForwardActivity)this.c_3));
                return;
            case 21:
                MainNavigationConversationListActionDelegate.refreshConversationList((MainNavigationConversationListActionDelegate)((MainNavigationConversationListActionDelegate)this.c_3));
                return;
            case 22:
                MarshmallowReplyActivity.finishReply((MarshmallowReplyActivity)((MarshmallowReplyActivity)this.c_3));
                return;
            case 23:
                ReplySender.sendReply((ReplySender)((ReplySender)this.c_3));
                return;
            case 24:
                LoginActivity.finishLogin((LoginActivity)((LoginActivity)this.c_3));
                return;
            case 25:
                ContactListFragment.showAlreadyPrivateToast((ContactListFragment)((ContactListFragment)this.c_3));
                return;
            case 26:
                AttachmentInitializer.initAttachments((AttachmentInitializer)((AttachmentInitializer)this.c_3));
                return;
            case 27:
                MessageListLoader.loadMessages((MessageListLoader)((MessageListLoader)this.c_3));
                return;
            default:
                // Every variant without its own case arrives here, including values above 27 and
                // below 0. It needs a ConversationsForFolderAdapter target, which goes to a method
                // of a different class.
                FolderManagementFragment.refreshAdapter((ConversationsForFolderAdapter)((ConversationsForFolderAdapter)this.c_3));
                return;
        }
    }
}
