/*
 * Declares a startup component that builds a value and names the initializers it depends on.
 */
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {

    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
