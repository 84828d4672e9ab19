// Stand-in for Facebook's ML rule-file callback: gives a model use case its model and downloaded rule file, then runs its success step.
package app.bridge;

import com.facebook.appevents.ml.ModelManager;

import java.io.File;

import app.download.DownloadTask;

public final class CallbackSwitch implements DownloadTask.Callback {
    private final ModelManager.a_2 slave;
    private final Object model;

    public CallbackSwitch(Object slave, Object model, int kind) {
        this.slave = (ModelManager.a_2) slave;
        this.model = model;
    }

    @Override
    public void onComplete(File file) {
        slave.model = model;
        slave.ruleFile = file;
        if (slave.onSuccess != null) slave.onSuccess.run();
    }
}
