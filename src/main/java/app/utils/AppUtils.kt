/*
 * A grab bag of static helpers shared across the app, with a class that implements five provider
 * interfaces. A stack-trace trimmer, a single-thread executor factory and fixed action and
 * parameter values sit on the instance side. The companion holds the rest: settings reads through
 * the shared RemoteConfig instances, logging that the `debug` flag gates, codec-string builders,
 * and a compact hash table. For that table, `createPowerOfTwoArray` sizes a bucket array whose
 * element width depends on its length. `getUnsigned` and `setUnsigned` read and write any of those
 * widths, and `findInHashTable` uses them to unlink chain entries.
 */
package app.utils

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.support.v4.media.MapLogHelper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import channels.BaseChannel
import channels.BoundedChannel
import channels.ChannelSpec
import channels.HandoffChannel
import channels.LatestValueChannel
import channels.UnboundedChannel
import collections.ArrayCollections
import collections.EmptyCollections
import completion.FailedCompletion
import concurrent.ExecutorFactory
import config.RemoteConfig
import coroutines.SuspendMarker
import crash.StackTraceTrimmer
import errors.ErrorUtils
import events.ActionProvider
import instances.InstanceConstructor
import jobs.ConfigProvider
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.p_2
import locale.LocaleUtils
import media.FormatUtil
import org.json.JSONException
import params.ParametersProvider
import qrcode.ByteGrid
import ui.ThreadFactories
import device.CollectionUtils2
import java.io.Closeable
import java.io.IOException
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.Executors

/**
 * Each interface method is answered without instance state, so any instance behaves the same.
 */
class AppUtils : ActionProvider, StackTraceTrimmer, ExecutorFactory, InstanceConstructor, ParametersProvider {

    /**
     * Trims repeated sequences of frames, keeping a limited number of repetitions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen, so a repeat can be measured as the
        // distance back to its previous position.
        val lastSeen = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        // Counts how many copies of the current repeating block have been kept; a non-repeating
        // frame resets it to 1.
        var repeatCount = 1
        var size = 0
        var index = 0
        // Trace for [a,b,a,b,a,b,c]: a and b are copied; at index 2, a was seen at 0, distance 2,
        // and [a,b] matches [a,b], so the block is copied and index jumps to 4; the same happens
        // at 4; c is copied; size 7 equals the input length.
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastSeen[element]
            var lastProcessed = index
            var handled = false
            if (previousIndex != null) {
                val distance = index - previousIndex
                var repeated = false
                // A block can only repeat if a whole copy of it still fits before the end of the
                // array.
                if (index + distance <= elements.size) {
                    repeated = true
                    for (offset in 0 until distance) {
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                }
                if (repeated) {
                    // Copying stops once repeatCount reaches 10, so at most nine repeated blocks
                    // follow the first; later copies are still skipped over but dropped.
                    if (repeatCount < 10) {
                        System.arraycopy(elements, index, trimmed, size, distance)
                        size += distance
                        repeatCount++
                    }
                    // Skips the whole matched block at once; lastSeen is updated only for the
                    // block's first frame.
                    lastProcessed = distance - 1 + index
                    handled = true
                }
            }
            // A frame that was never seen, or whose block does not repeat, is kept as-is and ends
            // any running repetition.
            if (!handled) {
                trimmed[size] = elements[index]
                size++
                repeatCount = 1
            }
            lastSeen[element] = index
            index = lastProcessed + 1
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        // When nothing was dropped, the input array itself is returned rather than the copy.
        return if (size < elements.size) result as Array<StackTraceElement> else elements
    }

    override fun createExecutor(): Any {
        // A single worker thread runs submitted tasks one at a time in submission order.
        val service = Executors.newSingleThreadExecutor(ThreadFactories.defaultFactory)
        CollectionUtils2.checkNotNull(service)
        return service
    }

    override fun getParameters(): HashMap<String, Any?> {
        return HashMap()
    }

    /**
     * Returns a new sorted map on each call, so inserted keys must be mutually comparable or share
     * a comparator-free natural order.
     */
    override fun construct(): Any {
        return TreeMap<Any?, Any?>()
    }

    override fun getAction(): String {
        return "launch"
    }

    companion object {
        @JvmField
        var debug = false

        @JvmField
        var cachedNames: Array<String>? = null

        @JvmField
        val mainPrefs = RemoteConfig("main")

        @JvmStatic
        fun isTestEnabled(context: Application): Boolean {
            // Returns false when the flag has never been stored.
            return appRemoteConfig.getBoolean(context, "test_enabled", false)
        }

        @JvmStatic
        fun isSamsungDevice(): Boolean {
            // Compares the device manufacturer string without regard to case.
            return "samsung".equals(Build.MANUFACTURER, ignoreCase = true)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    ErrorUtils.addSuppressed(cause, closeException)
                }
            }
        }

        @JvmStatic
        fun hashSetOf(vararg elements: Any?): HashSet<Any?> {
            // Duplicates collapse and insertion order is not kept; use linkedSetOf when order
            // matters.
            val set = HashSet<Any?>(CollectionUtils2.mapCapacity(elements.size))
            ArrayCollections.addAll(set, elements)
            return set
        }

        @JvmStatic
        fun getTemperatureUnit(context: Context): Int {
            // The default is 2 when the locale region is US and 1 otherwise; a stored value
            // overrides it.
            val defaultValue = if (LocaleUtils.getRegion(context).equals("US", ignoreCase = true)) 2 else 1
            return mainPrefs.getInt(context, defaultValue, "temperature_unit")
        }

        @JvmStatic
        fun getScreenResolution(context: Context): String {
            val displayMetrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)

            // Only the real display size, which includes system decorations, goes into the result,
            // in the form "1080x2340".
            val realMetrics = Point()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(realMetrics)
            return "${realMetrics.x}x${realMetrics.y}"
        }

        @JvmStatic
        fun stringBuilderOf(s: String): StringBuilder {
            return MapLogHelper.newStringBuilder(s)
        }

        @JvmStatic
        fun logInfo(message: String) {
            // Both log helpers are silent unless the companion debug flag has been set.
            if (debug) {
                Log.i("JsBridge2", message)
            }
        }

        @JvmStatic
        fun logError(message: String, exception: JSONException) {
            if (debug) {
                Log.e("JsBridge2", message, exception)
                // The exception is logged twice, once attached to the message and once as its full
                // stack trace text.
                Log.e("JsBridge2", "Stacktrace: ${Log.getStackTraceString(exception)}")
            }
        }

        @JvmStatic
        fun isDebugEnabled(context: Context): Boolean {
            return mainPrefs.getBoolean(context, "debug_enabled", false)
        }

        /** The "main" preferences under the other name callers use. */
        @JvmField
        val prefs: RemoteConfig = mainPrefs

        @JvmStatic
        fun resetViewProperties(richView: View) {
            // Returns translation, rotation, alpha and scale to identity values so a reused view
            // starts from a neutral state.
            ViewCompat.setTranslationX(richView, 0f)
            ViewCompat.setTranslationY(richView, 0f)
            ViewCompat.setRotation(richView, 0f)
            ViewCompat.setRotationX(richView, 0f)
            ViewCompat.setRotationY(richView, 0f)
            ViewCompat.setAlpha(richView, 1f)
            ViewCompat.setScaleX(richView, 1f)
            ViewCompat.setScaleY(richView, 1f)
            // The pivot is put at the measured centre; before measurement both sizes are 0, so the
            // pivot lands at the top-left corner.
            ViewCompat.setPivotX(richView, (richView.measuredWidth / 2).toFloat())
            ViewCompat.setPivotY(richView, (richView.measuredHeight / 2).toFloat())
            val rollViewAnimation = ViewCompat.animate(richView)
            rollViewAnimation.setInterpolator(null).setStartDelay(0L)
        }

        @JvmStatic
        fun createPowerOfTwoArray(numEntries: Int): Any {
            // Accepts only powers of two from 2 to 2^30; for example 6 fails because
            // highestOneBit(6) is 4.
            require(numEntries >= 2 && numEntries <= 1 shl 30 && Integer.highestOneBit(numEntries) == numEntries) { "must be power of 2 between 2^1 and 2^30: $numEntries" }

            // The narrowest element type that can hold every index is chosen: 256 entries give a
            // ByteArray, 65536 a ShortArray, and 65537 or more an IntArray.
            return if (numEntries <= 1 shl Byte.SIZE_BITS) {
                ByteArray(numEntries)
            } else if (numEntries <= 1 shl Short.SIZE_BITS) {
                ShortArray(numEntries)
            } else {
                IntArray(numEntries)
            }
        }

        @JvmStatic
        fun getUnsigned(index: Int, table: Any): Int {
            return if (table is ByteArray) {
                // Masking reads the narrow types as unsigned, so a byte stored from 200 (held as
                // -56) reads back as 200.
                table[index].toInt() and 0xff
            } else if (table is ShortArray) {
                table[index].toInt() and 0xffff
            } else {
                table as IntArray
                table[index]
            }
        }

        @JvmStatic
        fun setUnsigned(index: Int, value: Int, table: Any) {
            if (table is ByteArray) {
                // Narrowing keeps only the low bits, so callers must keep values within the
                // table's width.
                table[index] = value.toByte()
            } else if (table is ShortArray) {
                table[index] = value.toShort()
            } else {
                table as IntArray
                table[index] = value
            }
        }

        /**
         * Unlinks the entry matching the key (and value, if values are given) from its bucket chain.
         * Returns the entry's index, or -1 if there is none.
         */
        @JvmStatic
        fun findInHashTable(key: Any?, value: Any?, mask: Int, hashTable: Any, nextPointers: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
            // Buckets hold 1-based entry indices, with 0 meaning empty, and each nextPointers slot
            // packs the next 1-based index in the mask bits with the entry's hash bits above the
            // mask.
            val hash = CollectionUtils2.smearedHash(key)
            val index = hash and mask
            var nextIndex = getUnsigned(index, hashTable)
            if (nextIndex == 0) {
                return -1
            }
            // Comparing the stored high hash bits first avoids an equality check against entries
            // that cannot match.
            val hashPrefix = hash and mask.inv()
            var lastIndex = -1
            while (true) {
                val entryIndex = nextIndex - 1
                val next = nextPointers[entryIndex]
                if ((next and mask.inv()) == hashPrefix && CollectionUtils2.objectsEqual(key, keys[entryIndex]) && (values == null || CollectionUtils2.objectsEqual(value, values[entryIndex]))) {
                    val newNext = next and mask
                    if (lastIndex == -1) {
                        // Unlinking the chain head rewrites the bucket itself; otherwise only the
                        // predecessor's low next-index bits change and its own hash bits are kept.
                        setUnsigned(index, newNext, hashTable)
                    } else {
                        nextPointers[lastIndex] = (newNext and mask) or (nextPointers[lastIndex] and mask.inv())
                    }
                    // The returned index is 0-based, one less than the value stored in the chain.
                    return entryIndex
                }

                nextIndex = next and mask
                if (nextIndex == 0) return -1
                lastIndex = entryIndex
            }
        }

        /**
         * Penalty for runs of five or more equal cells along rows or columns.
         */
        @JvmStatic
        fun runPenalty(matrix: ByteGrid, horizontal: Boolean): Int {
            // One pass scans rows and the other columns; callers add both results for the full
            // score.
            val outerLimit = if (horizontal) matrix.height else matrix.width
            val innerLimit = if (horizontal) matrix.width else matrix.height
            var penalty = 0
            for (outer in 0 until outerLimit) {
                var previous: Byte = -1
                var runLength = 0
                for (inner in 0 until innerLimit) {
                    val cells = matrix.cells
                    val cell = if (horizontal) cells[outer][inner] else cells[inner][outer]
                    if (cell == previous) {
                        runLength++
                    } else {
                        if (runLength >= 5) {
                            runLength -= 5
                            // A run of length n scores n - 5 + 3; for example a run of seven equal
                            // cells adds 5.
                            penalty += runLength + 3
                        }
                        runLength = 1
                        previous = cell
                    }
                }
                // A run that reaches the end of a line has no differing cell to close it, so it is
                // scored here.
                if (runLength >= 5) {
                    runLength -= 5
                    penalty = runLength + 3 + penalty
                }
            }
            return penalty
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Weights the squared channels before taking the square root: white gives 255 and is
            // light, pure red gives about 125 and is dark, and pure green gives about 212 and is
            // light.
            val averageBrightness: Double = (Color.red(color)*Color.red(color)*0.241 + Color.green(color)*Color.green(color)*0.691 + Color.blue(color)*Color.blue(color)*0.068);
            return Math.sqrt(averageBrightness) > 130
        }

        @JvmStatic
        fun linkedSetOf(vararg elements: Any?): Set<Any?> {
            // No arguments give the shared empty set, one gives an immutable singleton, and more
            // give a LinkedHashSet that keeps argument order.
            var result: Set<Any?> = EmptyCollections.emptySet
            if (elements.size > 0) {
                if (elements.size != 1) {
                    val set = LinkedHashSet<Any?>(CollectionUtils2.mapCapacity(elements.size))
                    result = set
                    ArrayCollections.addAll(set, elements)
                } else {
                    result = Collections.singleton(elements[0])
                }
            }
            return result
        }

        @JvmStatic
        fun isNullOrBlank(char: String?): Boolean {
            if (char == null) {
                return true
            }

            // Every char up to and including the space code counts as blank, control characters
            // among them; whitespace above that code does not.
            if (char.trim({ it <= ' ' }) == "") {
                return true
            }

            return false
        }

        @JvmStatic
        fun startUndispatched(with: p_2, receiver: p_2, block: (p_2, p_2) -> Any?): Any? {
            // Runs the block on the current thread, and a thrown error is wrapped as a failed
            // completion instead of escaping at once.
            val undispatched = try {
                block.invoke(receiver, with)
            } catch (e: Throwable) {
                FailedCompletion(e, false)
            }
            if (undispatched === SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED
            } else {
                // The resulting state decides the return value: pending means suspended, a failure
                // rethrows its cause, and any other state is unboxed to a plain value.
                val state2 = with.J(undispatched)
                if (state2 === ConfigProvider.pendingState) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                } else if (state2 is FailedCompletion) {
                    throw state2.cause
                } else {
                    return ConfigProvider.unboxState(state2)
                }
            }
        }

        @JvmField
        val profileSpaces = arrayOf("", "A", "B", "C")

        @JvmStatic
        fun hashLong(value: Long): Int {
            // Folds the high 32 bits into the low ones, then truncates; for example 2^32 + 1
            // hashes to 0.
            return (value xor (value ushr 32)).toInt()
        }

        @JvmField
        val annexBStartCode: ByteArray = byteArrayOf(0, 0, 0, 1)

        @JvmStatic
        fun avcCodecString(profileIdc: Int, constraintFlags: Int, levelIdc: Int): String {
            // Each field is written as two uppercase hex digits; profile 100, flags 0 and level 40
            // give "avc1.640028".
            return String.format("avc1.%02X%02X%02X", profileIdc, constraintFlags, levelIdc)
        }

        @JvmStatic
        fun hevcCodecString(profileSpace: Int, highTier: Boolean, profileIdc: Int, compatibilityFlags: Int, constraintBytes: IntArray, levelIdc: Int): String {
            val builder = StringBuilder(FormatUtil.format("hvc1.%s%d.%X.%c%d", profileSpaces[profileSpace], profileIdc, compatibilityFlags, if (highTier) 'H' else 'L', levelIdc))
            var i = constraintBytes.size
            // Trailing zero constraint bytes are dropped, so [0x90, 0, 0, 0, 0, 0] adds only
            // ".90"; an all-zero array adds nothing.
            while (i > 0 && constraintBytes[i - 1] == 0) {
                i--
            }
            for (index in 0 until i) {
                builder.append(String.format(".%02X", constraintBytes[index]))
            }
            return builder.toString()
        }

        @JvmField
        val stateNull = Symbol("NULL")

        @JvmField
        val statePending = Symbol("PENDING")

        @JvmField
        val stateNone = Symbol("NONE")

        @JvmField
        val appRemoteConfig: RemoteConfig = RemoteConfig("app_remote_config")

        @JvmStatic
        fun getInstallTime(context: Context): Long {
            // Returns 0 when no install time has been stored.
            return mainPrefs.getLong(0L, context, "install_time")
        }

        @JvmStatic
        fun buildPerformanceUrl(projectNumber: String, packageName: String): String {
            return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", projectNumber, packageName)
        }

        @JvmStatic
        fun <E> createChannel(capacity: Int): BaseChannel<E> {
            // Negative and extreme capacities select special channel kinds: -2 a bounded channel
            // of default capacity, -1 one that keeps only the latest value, 0 a direct handoff,
            // and Int.MAX_VALUE an unbounded one.
            return when (capacity) {
                -2 -> BoundedChannel(ChannelSpec.Factory.defaultCapacity, 1, null)
                -1 -> LatestValueChannel(null)
                0 -> HandoffChannel(null)
                Int.MAX_VALUE -> UnboundedChannel(null)
                else -> BoundedChannel(capacity, 1, null)
            }
        }

        @JvmStatic
        fun stripDashes(section: String?): String? {
            if (section == null) {
                return null
            }

            // Removes at most two leading dashes: "--name" gives "name", "-n" gives "n", and
            // "---x" gives "-x".
            return if (section.startsWith("--")) {
                section.substring(2, section.length)
            } else if (section.startsWith("-")) {
                section.substring(1, section.length)
            } else {
                section
            }
        }

        @JvmStatic
        fun toBoxedClass(type: Class<*>): Class<*> {
            // Maps each primitive class, void included, to its wrapper class; other classes are
            // returned unchanged.
            return when (type) {
                Int::class.javaPrimitiveType -> Int::class.javaObjectType
                Float::class.javaPrimitiveType -> Float::class.javaObjectType
                Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                Double::class.javaPrimitiveType -> Double::class.javaObjectType
                Long::class.javaPrimitiveType -> Long::class.javaObjectType
                Char::class.javaPrimitiveType -> Char::class.javaObjectType
                Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                Short::class.javaPrimitiveType -> Short::class.javaObjectType
                Void.TYPE -> Void::class.java
                else -> type
            }
        }
    }
}
