// Stand-in for the Smaato SDK's MRAID JS methods: the commands it received, and callbacks by name.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.core.util.fi.BiConsumer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MraidJsMethods {
    public final List<Map<String, String>> commands = new ArrayList<>();

    private static void add(MraidJsMethods methods, Map<String, String> params, boolean isUserClicked) {
        Map<String, String> command = new HashMap<>(params);
        command.put("userClicked", String.valueOf(isUserClicked));
        methods.commands.add(command);
    }

    public static void a(MraidJsMethods m, Map<String, String> params, boolean clicked) { add(m, params, clicked); }

    public static void e(MraidJsMethods m, Map<String, String> params, boolean clicked) { add(m, params, clicked); }

    public static void j(MraidJsMethods m, Map<String, String> params, boolean clicked) { add(m, params, clicked); }

    /** Hands the method name to a callback waiting for it. */
    public static void c(String name, BiConsumer<String, Object> callback) { callback.accept(name, null); }

    public static void f(String name, BiConsumer<String, Object> callback) { callback.accept(name, null); }

    public static void g(String name, BiConsumer<String, Object> callback) { callback.accept(name, null); }
}
