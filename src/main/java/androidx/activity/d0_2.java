/*
 * The shared singleton b is a Guava Function that turns a Map into an iterator over its keys. The
 * other members are static helpers for arithmetic, string joining, map filling, logging and error
 * reporting, and each takes all of its pieces as arguments. Helpers that take a StringBuilder
 * change it and return nothing, so the caller reads the result from its own builder.
 */
package androidx.activity;

import com.applovin.impl.pc_2;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.google.common.base.Function;
import com.google.common.collect.TreeBasedTable;
import com.inmobi.media.g2_2;
import com.inmobi.media.l5_2;
import com.inmobi.media.ub_2;
import com.inmobi.media.w5_2;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class d0_2 implements Function {
    public static final d0_2 b = new d0_2();

    /**
     * Example: value 10, offset 2, scale 4 and bias 1 give (10 - 2) / 4 + 1 = 3.0.
     */
    public static float a(float value, float offset, float scale, float bias) {
        return (value - offset) / scale + bias;
    }

    @Override
    public Object apply(Object input) {
        // An input that is not a Map throws ClassCastException. The iterator walks the map's live
        // key set.
        return ((Map<?, ?>) input).keySet().iterator();
    }

    /**
     * Multiplies before it divides, and the division truncates as int division. For example, 7, 3,
     * 2, 1 gives 21 / 2 = 10, plus 1 is 11. A large product can overflow before the division.
     */
    public static int b(int value, int factor, int denominator, int offset) {
        return value * factor / denominator + offset;
    }

    public static Object c(com.applovin.impl.sdk.j_2 sdk, String key) {
        return sdk.i0().getExtraParameters().get(key);
    }

    public static String d(String str, char ch){
        str = str + ch;
        return str;
    }

    public static String e(String str, int i){
        return new StringBuilder(str).append(i).toString();
    }
    public static String f(String str1,int i,String str2){
        str1   = str1 + i +str2;
        return str1;
    }

    public static String g(String str, StringBuilder builder){
        str = str + builder;
        return str;
    }

    public static void h(
            int v,
            HashMap map,
            String key1,
            int value1,
            String key2,
            int value2,
            String key3,
            int value3,
            String key4) {
        // Keys and values are shifted by one place: key1 gets v, key2 gets value1, key3 gets
        // value2 and key4 gets value3.
        map.put(key1, v);
        map.put(key2, value1);
        map.put(key3, value2);
        map.put(key4, value3);
    }


    public static void i(String prefix, int value, String tag) {
        pc_2.d(tag, prefix + value);
    }

    public static void j(String a, String b, String desc, ub_2 adCallback, l5_2 tracker, String ad_type) {
        // Throws if a is null, with b reported as the parameter name, before the tracker sees
        // anything. adCallback enters the message through its toString.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, b);
        tracker.a(ad_type,  desc + adCallback);
    }
    public static void k(StringBuilder builder, String propertyName, char delimiter, String tail) {
        builder.append(propertyName);
        builder.append(delimiter);
        builder.append(tail);
    }
    public static void l(StringBuilder stringBuilder, String text, GoogleAdManagerMediationAdapter adapter) {
        stringBuilder.append(text);
        adapter.log(stringBuilder.toString());
    }
    public static void m(StringBuilder stringBuilder, String prefix, String param1, String param2) {
        stringBuilder.append(prefix);
        stringBuilder.append(param1);
        stringBuilder.append(param2);

    }

    public static void n(JSONException exception, w5_2 reporter) {
        reporter.a(new g2_2(exception));
    }

}
