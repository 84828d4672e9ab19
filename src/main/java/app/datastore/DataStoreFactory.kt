/*
 * Creates DataStore instances through the library factory, with a default IO scope, and offers
 * reflection helpers that return null instead of throwing. Each helper first asks CrashShield
 * whether this class is flagged and, if so, skips the work and returns null. Otherwise it runs the
 * reflective call, returns null for the expected failure types, and passes any other Throwable to
 * CrashShield.handleThrowable before returning null. The companion also holds shared attribute-id
 * arrays, two stateless factory instances and a saturating time conversion.
 */
package app.datastore

import androidx.coordinatorlayout.R
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import crashshield.CrashShield
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Factory that provides methods to create DataStore instances.
 */
class DataStoreFactory {

    /**
     * Returns a [DataStore] using the [Serializer]. Without a [handler] a no-op
     * corruption handler is used.
     */
    fun <T> create(
        serializer: Serializer<T>,
        handler: ReplaceFileCorruptionHandler<T>? = null,
        migrations: List<DataMigration<T>> = listOf(),
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
        produceFile: () -> File
    ): DataStore<T> {
        // A null handler is passed straight through. When no scope is given, Kotlin builds a new
        // one for each call, and its SupervisorJob keeps one failed child from cancelling the
        // others.
        return androidx.datastore.core.DataStoreFactory.create(serializer, handler, migrations, scope, produceFile)
    }

    /**
     * JvmField and JvmStatic let Java callers reach these members as plain static fields and
     * methods.
     */
    companion object {

        /**
         * JvmField exposes the array itself, so every caller shares and can modify the same
         * instance.
         */
        @JvmField
        val keylineAttrs = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        @JvmField
        val layoutAttrs = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )

        /**
         * DataStoreFactory has no fields, so this instance and altInstance behave the same.
         */
        @JvmField
        val instance: DataStoreFactory = DataStoreFactory()
        @JvmField
        val altInstance: DataStoreFactory = DataStoreFactory()

        @JvmField
        val REMOVED_TASK_STATE: com.facebook.appevents.c = com.facebook.appevents.c("REMOVED_TASK", 3)
        @JvmField
        val CLOSED_EMPTY_STATE: com.facebook.appevents.c = com.facebook.appevents.c("CLOSED_EMPTY", 3)

        /** Converts milliseconds to nanoseconds, saturating at [Long.MAX_VALUE]. */
        @JvmStatic
        fun millisToNanos(millis: Long): Long {
            // For example, 5 ms gives 5_000_000 ns. Any value at or above 9_223_372_036_854 ms
            // would overflow when multiplied, so it returns Long.MAX_VALUE instead, and zero or
            // negative input returns 0.
            return when {
                millis <= 0 -> 0L
                millis >= Long.MAX_VALUE / 1_000_000L -> Long.MAX_VALUE
                else -> millis * 1_000_000L
            }
        }

        /** Loads the class, or returns null if it is missing or loading fails. */
        @JvmStatic
        fun loadClassOrNull(className: String?): Class<*>? {
            if (CrashShield.isObjectCrashing(DataStoreFactory::class.java)) {
                return null
            }
            return try {
                // Class.forName also initializes the class, so a failure in a static initializer
                // is caught by the Throwable branch. A null name throws NullPointerException,
                // which is caught there as well.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                // A missing class is an expected outcome, so it returns null without reporting to
                // CrashShield.
                null
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, DataStoreFactory::class.java)
                null
            }
        }

        @JvmStatic
        fun getDeclaredMethodOrNull(
            clazz: Class<*>,
            methodName: String?,
            vararg parameterTypes: Class<*>
        ): Method? {
            if (CrashShield.isObjectCrashing(DataStoreFactory::class.java)) {
                return null
            }
            return try {
                // getDeclaredMethod finds methods of any visibility declared on clazz itself, but
                // not inherited ones.
                clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, DataStoreFactory::class.java)
                null
            }
        }

        @JvmStatic
        fun getPublicMethodOrNull(
            clazz: Class<*>,
            methodName: String?,
            vararg parameterTypes: Class<*>?
        ): Method? {
            if (CrashShield.isObjectCrashing(DataStoreFactory::class.java)) {
                return null
            }
            return try {
                // getMethod finds only public methods, including inherited ones.
                clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                null
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, DataStoreFactory::class.java)
                null
            }
        }

        /** Invokes the method on the receiver cast to [clazz]; returns null if the call fails. */
        @JvmStatic
        fun invokeMethod(
            clazz: Class<*>,
            method: Method,
            obj: Any?,
            vararg args: Any?
        ): Any? {
            if (CrashShield.isObjectCrashing(DataStoreFactory::class.java)) {
                return null
            }
            return try {
                // A receiver that is not an instance of clazz makes cast throw ClassCastException,
                // which the Throwable branch reports. A null receiver is passed as null, which
                // suits static methods.
                method.invoke(obj?.let { clazz.cast(it) }, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                // An exception thrown inside the invoked method is swallowed here. A null result
                // therefore cannot be told apart from a method that returns null or void.
                null
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, DataStoreFactory::class.java)
                null
            }
        }

    }

} // Class DataStoreFactory
