/*
 * Captures a target and up to four arguments, so that one of two static calls can run later as a
 * Runnable. Selector 0 passes a handler, a WebView and two other objects to a nested static
 * helper. Any other selector passes a list and three strings to a repository's static method d.
 * All fields are typed Object, so their types are checked only by the casts inside run.
 */
package app.dispatch;

import android.os.Handler;
import android.webkit.WebView;

import com.inmobi.media.k2_2;
import com.inmobi.media.m2_2;
import com.inmobi.media.m2_2$b$a;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;

import java.util.List;

public final class TaskDispatcher implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int type;

    public TaskDispatcher(Object target, Object first, Object second, Object third, Object fourth, int type) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                m2_2$b$a.a((m2_2$b$a) target, (k2_2) first, (Handler) second, (m2_2.b) third,  (WebView)fourth);
                break;
            // Every selector other than 0 ends up here, so first must be a List and the next three
            // must be Strings.
            default:
                SmaatoSdkRepository.d((SmaatoSdkRepository) target, (List) first, (String) second, (String) third, (String) fourth);
        }
    }
}
