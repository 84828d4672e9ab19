package widget;

import android.content.Context;
import android.view.View;

/** A view whose accessibility focus events androidx.activity.p case 1 sends once it is laid out. */
public class AccessibleView extends View {
    public AccessibleView(Context context) {
        super(context);
    }
}
