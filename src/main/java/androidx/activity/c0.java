/*
 * Static helpers that each fold a short append, concatenate, map-put, JSON or logging sequence
 * into one call, with every piece passed as an argument. Most build a string from left to right
 * and then return it or hand it to a logger or tracker. The StringBuilder variants change the
 * caller's builder, so any text it already held stays at the front of the result.
 */
package androidx.activity;

import android.util.Log;

import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.inmobi.media.l5_2;
import com.inmobi.media.ub_2;

import app.log.Logger2;

import java.util.HashMap;

import org.json.JSONObject;

public final class c0 {

	/**
	 * Boxes value into the map under key and then returns result, which does not depend on the
	 * map, so a caller can store and yield a value in one expression.
	 */
	public static Character a(char value, HashMap map, Character key, char result) {
		map.put(key, value);
		return result;
	}

	public static String b(int length, String s2, int v) {
		return new StringBuilder(length).append(s2).append(v).toString();
	}

	public static String c(Number number, StringBuilder stringBuilder, String s) {
		// Appends the runtime class name of the number, for example java.lang.Integer for an
		// Integer.
		stringBuilder.append(number.getClass().getName());
		stringBuilder.append(s);
		return stringBuilder.toString();
	}

	public static String d(String s, int v, String s1, int v1, String s2) {
		return s + v + s1 + v1 + s2;
	}

	public static String e(String s1, String s) {
		return new StringBuilder(s1).append(s).toString();
	}

	public static String f(StringBuilder stringBuilder, String s, String s1) {
		stringBuilder.append(s);
		stringBuilder.append(s1);
		return stringBuilder.toString();
	}
	public  static StringBuilder g(String prefix, long value, String suffix){
		return new StringBuilder().append(prefix).append(value).append(suffix);
	}

	public static JSONObject h(String key, int value){
		try{
			JSONObject json = new JSONObject();
			json.put(key, value);
			return json;

		}catch (Throwable throwable){
			throw rethrow(throwable);
		}
	}

	public static void i(String prefix, int value, String tag) {
		Log.d(tag, prefix + value);
	}

	public static void j(String a, String b, String desc, ub_2 adCallback, l5_2 tracker, String ad_type) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, b);
		tracker.c(ad_type,  desc + adCallback);
	}

	public static void k(StringBuilder stringBuilder, String text, ByteDanceMediationAdapter adapter) {
		stringBuilder.append(text);
		adapter.log(stringBuilder.toString());
	}

	public static void l(StringBuilder stringBuilder, String text, Logger2 logger) {
		stringBuilder.append(text);
		logger.log(stringBuilder.toString());
	}

	/**
	 * Rethrows the caught exception unchanged, including a checked JSONException. The unchecked
	 * cast lets T be inferred as RuntimeException, so callers need not declare the exception. The
	 * return type exists only so callers can write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T)throwable;
	}

}
