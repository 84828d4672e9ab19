/*
 * Single adapter that implements many unrelated callback interfaces and forwards each call to the
 * object in target, cast to the type that callback expects. Only the method of the interface an
 * instance was built for may be called, since any other would fail its cast. Most methods delegate
 * in one line. onComplete turns a downloaded weights file into named tensors, renames them, builds
 * a model and then fetches or reuses a rule file for each entry of the target list;
 * onPurchasesUpdated answers the pending purchase listener at most once; onAdRevenuePaid reports
 * app-open ad revenue.
 */
package app.ads4;

import android.os.Bundle;

import androidx.preference.Preference;

import app.bridge.CallbackSwitch;
import app.function.ScopeCallback;
import crashshield.CrashShield;
import app.download.DownloadTask;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import app.license.BillingTaskRunnable;
import app.log.Logger2;
import app.mediation.RewardedAdLoader;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import app.ml.DisplayUtils;
import app.ml.Model;
import app.ml.Tensor;
import app.push.PushHandler;
import app.ui.settings.BackgroundSettingsAdapter;
import app.work.CriticalWork;
import com.velvotra.core.model.AdType;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.welvelix.license.business.IabController;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import xyz.fenvaria.messenger.fragment.conversation.ConversationRecyclerViewManager;
import xyz.fenvaria.messenger.fragment.settings.MyAccountFragment;

public final class ListenerBridge implements MaxAdRevenueListener, ScopeCallback, DownloadTask.Callback, OnUserEarnedRewardListener, SynchronizationGuard.CriticalSection, AnalyticsEventLogger, Continuation, com.android.billingclient.api.PurchasesUpdatedListener, BackgroundSettingsAdapter.BackgroundListener, PushHandler, SwipeMenuCreator, Preference.OnPreferenceClickListener {
    /**
     * Held as Object; its real type depends on which callback this instance serves.
     */
    public final Object target;

    public ListenerBridge(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onComplete(File file) {
        // Here target must be a List of ModelManager.a_2 entries, each needing its own rule file
        // once the model exists.
        List slaves = (List) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slaves, "$slaves");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        Model model = null;
        Map<String, Tensor> modelWeights = null;
        // Parsing is skipped while CrashShield flags DisplayUtils as crashing; modelWeights then
        // stays null and nothing further happens.
        if (!CrashShield.isObjectCrashing(DisplayUtils.class)) {
            try {
                // Layout: little-endian int length of a JSON header holding each key's tensor shape,
                // followed by the float data of every key in sorted key order.
                InputStream fis = new FileInputStream(file);
                int bytesSize = fis.available();
                DataInputStream dataInputStream = new DataInputStream(fis);
                byte[] buffer = new byte[bytesSize];
                dataInputStream.readFully(buffer);
                dataInputStream.close();
                // A file shorter than the 4-byte length prefix yields no weights.
                if (bytesSize >= 4) {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(buffer, 0, 4);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int jsonSize = byteBuffer.getInt();
                    // offset now points at the first float block, e.g. a 20-byte header puts the
                    // data at byte 24.
                    int offset = 4 + jsonSize;
                    // A header length that runs past the end of the file also yields no weights.
                    if (bytesSize >= offset) {
                        String jsonString = new String(buffer, 4, jsonSize, kotlin.text.Charsets.UTF_8);
                        JSONObject json = new JSONObject(jsonString);
                        JSONArray keys = json.names();
                        int _keysSize = keys.length();
                        String[] keysArray = new String[_keysSize];
                        for (int keyPosition = 0; keyPosition < _keysSize; keyPosition++) {
                            keysArray[keyPosition] = keys.getString(keyPosition);
                        }
                        // Sorting recreates the key order the float blocks were written in,
                        // independent of the order json.names() returns.
                        if (_keysSize > 1) {
                            Arrays.sort(keysArray);
                        }
                        HashMap<String, Tensor> _modelWeights = new HashMap<>();
                        int keyIndex = 0;
                        while (true) {
                            if (keyIndex >= _keysSize) {
                                modelWeights = _modelWeights;
                                break;
                            }
                            String key = keysArray[keyIndex];
                            keyIndex++;
                            if (key != null) {
                                JSONArray shape = json.getJSONArray(key);
                                int shapeSize = shape.length();
                                int[] shapeArray = new int[shapeSize];
                                // dataSize is the product of the shape's dimensions, e.g. shape
                                // [3, 4] gives 12 floats or 48 bytes; an empty shape gives 1.
                                int dataSize = 1;
                                for (int dimension = 0; dimension < shapeSize; dimension++) {
                                    shapeArray[dimension] = shape.getInt(dimension);
                                    dataSize *= shapeArray[dimension];
                                }
                                int nextOffset = offset + (dataSize * 4);
                                // A block running past the end leaves the loop without setting
                                // modelWeights, so a truncated file gives no model at all rather
                                // than a partial one.
                                if (nextOffset > bytesSize) {
                                    break;
                                }
                                ByteBuffer byteBuffer2 = ByteBuffer.wrap(buffer, offset, dataSize * 4);
                                byteBuffer2.order(ByteOrder.LITTLE_ENDIAN);
                                Tensor dense = new Tensor(shapeArray);
                                byteBuffer2.asFloatBuffer().get(dense.data, 0, dataSize);
                                _modelWeights.put(key, dense);
                                // Blocks are consumed back to back, each starting where the
                                // previous one ended.
                                offset = nextOffset;
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            } catch (Throwable throwable) {
                // Throwables other than Exception are handed to CrashShield against DisplayUtils.
                CrashShield.handleThrowable(throwable, DisplayUtils.class);
            }
        }
        if (modelWeights != null) {
            Map<String, String> weightsKeyMapping = null;
            Map<String, Tensor> renameModelWeights = new HashMap<>();
            // The key mapping is read under the same guard, against Model.
            if (!CrashShield.isObjectCrashing(Model.class)) {
                try {
                    weightsKeyMapping = Model.weightsKeyMapping;
                } catch (Throwable throwable) {
                    CrashShield.handleThrowable(throwable, Model.class);
                }
            }
            for (Map.Entry<String, Tensor> entry : modelWeights.entrySet()) {
                String mappedKey = entry.getKey();
                // Keys found in the mapping are renamed and the rest keep their name; a mapped
                // value of null discards every weight, so no model is built.
                if (weightsKeyMapping.containsKey(entry.getKey())) {
                    mappedKey = weightsKeyMapping.get(entry.getKey());
                    if (mappedKey == null) {
                        renameModelWeights = null;
                        break;
                    }
                }
                renameModelWeights.put(mappedKey, entry.getValue());
            }
            modelWeights = renameModelWeights;
        }
        if (modelWeights != null) {
            try {
                // A constructor exception leaves model null, and then no rule file is prepared.
                model = new Model(modelWeights, null);
            } catch (Exception unused) {
            }
        }
        if (model != null) {
            Iterator it = slaves.iterator();
            while (it.hasNext()) {
                ModelManager.a_2 slave = (ModelManager.a_2) it.next();
                String assetUri = slave.c;
                // The cache name joins two fields of the entry with '_' and appends "_rule", e.g.
                // fields "x" and "y" give "x_y_rule" inside the model directory.
                String ruleFileName = new StringBuilder().append(slave.a).append('_').append(slave.d).append("_rule").toString();
                CallbackSwitch callback = new CallbackSwitch(slave, model, 6);
                File cacheFile = new File(DisplayUtils.getModelDir(), ruleFileName);
                // With no URI or an already cached file the callback runs at once on that path,
                // which need not exist when the URI is null; otherwise the file is downloaded
                // there first and the callback follows.
                if (assetUri == null || cacheFile.exists()) {
                    callback.onComplete(cacheFile);
                } else {
                    new DownloadTask(assetUri, cacheFile, callback).execute(new String[0]);
                }
            }
        }
    }

    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List list) {
        // Here target must be the IabController.
        IabController iabController = (IabController) this.target;
        Logger2 logger2 = IabController.LOG;
        int responseCode = billingResult.getResponseCode();
        IabController.LOG.debug("PurchasesUpdatedListener responseCode: " + responseCode);
        // Any code other than 0 (OK) or a null list counts as failure; with no pending listener
        // the result is simply dropped.
        if (responseCode != 0 || list == null) {
            IabController.PurchaseListener purchaseListener = iabController.purchaseListener;
            if (purchaseListener != null) {
                // The listener is called through the controller's mainHandler, not on the billing
                // callback's thread.
                iabController.mainHandler.post(() -> purchaseListener.onPurchaseFailure(responseCode));
                // Clearing the pending listener after each result means one purchase flow is
                // answered at most once.
                iabController.purchaseListener = null;
                return;
            }
            return;
        }
        // Only the first purchase in the list is passed on; an empty list passes null.
        Purchase purchase = list.isEmpty() ? null : (Purchase) list.get(0);
        IabController.PurchaseListener purchaseListener2 = iabController.purchaseListener;
        if (purchaseListener2 != null) {
            iabController.mainHandler.post(new BillingTaskRunnable(iabController, purchase, purchaseListener2, responseCode, 0));
            iabController.purchaseListener = null;
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // Target must be the MaxAppOpenAdLoader. Revenue is reported only while a show is set on it,
        // under that show's scene and impression id.
        AppOpenAdProvider.MaxAppOpenAdLoader.MaxShowCallback maxShowCallback = ((AppOpenAdProvider.MaxAppOpenAdLoader) this.target).showCallback;
        if (maxShowCallback != null) {
            // Assumes the show callback is an AppOpenShowInfo whose provider is an
            // AppOpenAdProvider; revenue goes to that provider's callbacks.
            AppOpenShowInfo showInfo = (AppOpenShowInfo) maxShowCallback;
            AppOpenAdProvider maxAppOpenProvider = (AppOpenAdProvider) showInfo.provider;
            IlrdReporter.reportIlrd(maxAppOpenProvider.appContext, AdType.AppOpen, maxAd, (String) showInfo.scene, (String) showInfo.impressionId, maxAppOpenProvider.adCallbacks);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardedAdLoader) this.target).rewardedCallback;
        // The reward is forwarded only when the rewarded loader holds a mediation callback;
        // otherwise it is dropped.
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }

    @Override
    public final Object apply(Object obj) {
        return AppLovinNativeAdImpl.y((ScopeCallback) this.target, (tl_2) obj);
    }

    @Override
    public final void onCreateMenu(SwipeMenu firstMenu, SwipeMenu secondMenu, int position) {
        ConversationRecyclerViewManager.bindPrivateMenuCreator((ConversationRecyclerViewManager) this.target, firstMenu, secondMenu, position);
    }

    @Override
    public final void logEvent(String str, Bundle bundle) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, str, bundle);
    }

    @Override
    public final Object execute() {
        return ((CriticalWork) this.target).perform();
    }

    @Override
    public final Object then(Task task) {
        return CrashlyticsWorker.h((Callable) this.target, task);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Returns the fragment handler's result, which tells the preference framework whether the
        // click was handled.
        return MyAccountFragment.handlePreferenceClick((MyAccountFragment) this.target, preference);
    }
}
