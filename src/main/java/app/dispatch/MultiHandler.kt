/*
 * Bundles many unrelated behaviours behind one class: each constructor stores a role number in
 * kind and one working object in delegate, and each interface method casts delegate to the type
 * its role expects. Some constructors fix kind and build the delegate themselves, such as a
 * preferences store or a view-model store wrapper, while the two-argument form takes both from the
 * caller. Among the methods, only q branches on kind, so calling a method meant for another role
 * fails on its cast. Companion helpers build instances for two roles and assemble request headers,
 * report metadata and event JSON without any instance.
 */
package app.dispatch

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Q
import androidx.lifecycle.S_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import java.util.zip.ZipInputStream
import kotlin.coroutines.coroutineContext
import org.json.JSONException
import org.json.JSONObject

// One handler type for many roles: [kind] selects the role, [delegate] holds the object that role works on.
class MultiHandler : W.o_2, N4.p_2<Any>, R6.b<Any?>, V.c, Z2.b, Y3.b, Z3.a_2, app.task.W1_2, i3.e_2<Any?>, c5.f_2, s.n1_2, V.o_2, i.b<Any?>, m1.s_2<Any?, Any?> {
    /**
     * Mutable so that a(r) can swap in a receiver after construction; stays null when the
     * single-argument constructor gets a kind other than 17, 18, 24, 28 or 29.
     */
    @JvmField
    var delegate: Any? = null
    /**
     * Fixed at construction; q tests it for 6 versus any other value, and the companion factories
     * use 11 and 19.
     */
    @JvmField
    val kind: Int

    /**
     * General form: the caller picks both role and delegate, and nothing checks that they match.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Builds a default delegate for five roles; for any other kind delegate stays null until a(r)
     * sets it.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> delegate = HashMap<Any?, Any?>()
            18 -> delegate = AtomicBoolean(false)
            24 -> delegate = j5.g_2(0)
            28 -> delegate = m1.A_2(7)
            29 -> delegate = m1.o_2(500L)
        }
    }

    /**
     * Role 0 keeps the cache, which parseStream casts delegate to.
     */
    constructor(cache: V0.c?, fetcher: F3.e_2?) {
        kind = 0
        delegate = cache
    }

    constructor(layout: LinearLayout?, toolbar: Toolbar?) {
        kind = 2
        delegate = toolbar
    }

    /**
     * Role 1 keeps the preferences as delegate and uses a marker file in the no-backup directory
     * to spot a restore: that directory is left out of backups, so a missing marker next to
     * non-empty preferences means they came back from a backup and are wiped.
     */
    constructor(context: Context) {
        kind = 1
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        delegate = sharedPreferences
        val noBackupFilesDir = context.noBackupFilesDir
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        // Only the first construction after install or restore creates the marker; later ones skip
        // this block.
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    // Reads the map under the same lock clearPreferences takes, since that method
                    // is @Synchronized on this instance.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        clearPreferences()
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is logged at DEBUG only; the preferences are kept
                // and the check runs again next time.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * Role 16 wraps the store and factory with fixed default extras; getViewModel forwards to this
     * wrapper.
     */
    constructor(store: S_2, factory: Q?) {
        kind = 16
        val extras = q0.a_2.s
        delegate = app.task.O1_2(store, factory, extras)
    }

    /**
     * Role 23 keeps only the URL, which parseSettingsResponse quotes in its logs; a null URL is
     * rejected at once.
     */
    constructor(url: String?, requestFactory: app.task.F_2?) {
        kind = 23
        if (url == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        delegate = url
    }

    /**
     * Role 13 picks its delegate by platform level: one form from API 25 on, another below it.
     */
    constructor(uri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 13
        if (Build.VERSION.SDK_INT >= 25) {
            delegate = X.f_2(uri, description, linkUri)
        } else {
            delegate = A2.f_2(uri, description, linkUri, 20)
        }
    }

    /**
     * Role 8 holds a suspend block that e runs once per collector.
     */
    constructor(block: suspend (R6.c<Any?>) -> Unit) {
        kind = 8
        delegate = block
    }

    constructor(data: ClipData?, flags: Int) {
        kind = 10
        delegate = C3.f_2.f(data, flags)
    }

    /**
     * Kind 6 instantiates the stored class through a helper and wraps any failure with advice;
     * every other kind treats delegate as a Type and builds an empty EnumMap over its key type.
     * Example: a delegate for EnumMap<Color, String> gives a new EnumMap keyed by Color, while a
     * raw EnumMap class is refused.
     */
    override fun q(): Any {
        when (kind) {
            6 -> {
                val cls = delegate as Class<*>
                try {
                    return N4.x_2.a.a(cls)
                } catch (ex: Exception) {
                    throw RuntimeException("Unable to create instance of $cls. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", ex)
                }
            }
            else -> {
                val type = delegate as Type
                if (type !is ParameterizedType) {
                    throw L4.m("Invalid EnumMap type: " + type.toString())
                }
                // Index 0 is the key type; a wildcard, type variable or parameterized type here is
                // not a Class and is refused.
                val keyType = type.actualTypeArguments[0]
                if (keyType !is Class<*>) {
                    throw L4.m("Invalid EnumMap type: " + type.toString())
                }
                // The key type is only known at runtime; the generic cast is erased.
                @Suppress("UNCHECKED_CAST")
                return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
            }
        }
    }

    /**
     * commit writes synchronously, so the wipe is on disk before the constructor returns.
     */
    @Synchronized
    fun clearPreferences() {
        (delegate as SharedPreferences).edit().clear().commit()
    }

    /**
     * True only when the runtime's r is empty and its logger's tag is loggable at DEBUG (3); a
     * non-empty r returns false without touching the logger.
     */
    fun isDebugLoggable(): Boolean {
        val rt = delegate as e3.t0_2
        if (TextUtils.isEmpty(rt.r)) {
            val logger = rt.y
            e3.t0_2.k(logger)
            if (Log.isLoggable(logger.E(), 3)) {
                return true
            }
        }
        return false
    }

    /**
     * Derives a key from the class name and asks the wrapped store for the model under it.
     * Example: com.x.MainViewModel, absent from the name table, gives the key
     * androidx.lifecycle.ViewModelProvider.DefaultKey:com.x.MainViewModel.
     */
    fun getViewModel(modelClass: Class<*>): androidx.lifecycle.P {
        val cls = modelClass
        val kC = E6.t_2.a(cls)
        val name = kC.a.let {
            // Anonymous and local classes have no stable name, so they end up in the exception
            // below.
            if (it.isAnonymousClass || it.isLocalClass) null
            else if (it.isArray) {
                val c = it.componentType
                val baseName = if (c.isPrimitive) E6.e_2.c[c.name] as String? else null
                if (baseName != null) "${baseName}Array" else "kotlin.Array"
            } else {
                // The table's name wins over the canonical name; a null canonical name also leads
                // to the exception.
                E6.e_2.c[it.name] as String? ?: it.canonicalName
            }
        } ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$name"
        return (delegate as app.task.O1_2).G(kC, key)
    }

    /**
     * Sends one one-way transaction with code 1 to the connector's remote binder, then completes
     * the completion source with null. The parcel holds the interface token, then a 1 and the
     * payload, or a lone 0 when delegate is null.
     */
    fun addFragment(client: Any?, completionSource: Any?) {
        val connector = client as G2.d_2
        val completion = completionSource as i3.h_2
        val remote = connector.t() as G2.a_2
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(remote.e)
        // static read with no further use
        val encoder = R2.a_2.a
        val payload = delegate as E2.n_2?
        if (payload == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            payload.writeToParcel(obtain, 0)
        }
        // The parcel is recycled even if transact throws, in which case the exception propagates
        // and completion is not called.
        try {
            remote.d.transact(1, obtain, null, 1)
        } finally {
            obtain.recycle()
        }
        completion.a(null)
    }

    /**
     * Targets the page before the passed pager's current item (current 3 gives 2) and moves the
     * inner pager there with animation only when its H flag is set; the action is reported handled
     * either way.
     */
    override fun c(view: View?): Boolean {
        val vp = view as ViewPager2
        val n = vp.currentItem - 1
        val inner = (delegate as B4.E_2).u as ViewPager2
        if (inner.H) {
            inner.c(n, true)
        }
        return true
    }

    /**
     * Turns a permission-result map into codes, 0 for true and -1 for false, in the map's
     * iteration order: {A=true, B=false} gives [0, -1]. It then takes the first pending request
     * from the manager's queue; with none, or with one for a fragment the store does not know, it
     * only logs a warning.
     */
    override fun i(result: Any?) {
        val map = result as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val keys = (map.keys as Set<String>).toTypedArray()
        val values = ArrayList(map.values)
        val arr = IntArray(values.size)
        for (i in 0 until values.size) {
            arr[i] = if (values[i] as Boolean) 0 else -1
        }
        val mgr = delegate as app.parcel.V_2
        val request = mgr.G.pollFirst() as app.parcel.P?
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = request.q
        if (mgr.c.f(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
        }
    }

    /**
     * UPC-A is EAN-13 with a leading zero, so a 0 is prefixed and the wrapped writer encodes
     * EAN-13: 036000291452 becomes 0036000291452. Any other format is refused.
     */
    override fun j(s: String?, a: c5.a_2?, map: EnumMap<*, *>?): f5.b {
        if (a != c5.a_2.UPC_A) throw IllegalArgumentException("Can only encode UPC-A, but got $a")
        return (delegate as j5.g_2).j("0$s", c5.a_2.EAN_13, map)
    }

    /**
     * g, setExtras and l forward to the platform ContentInfo.Builder held in delegate, and d
     * builds it and wraps the result.
     */
    override fun g(uri: Uri?) {
        C3.f_2.k(delegate as ContentInfo.Builder, uri)
    }

    override fun d(): V.f_2 = V.f_2(z2.i_2((delegate as ContentInfo.Builder).build()))

    override fun setExtras(bundle: Bundle?) {
        C3.f_2.l(delegate as ContentInfo.Builder, bundle)
    }

    override fun l(flags: Int) {
        C3.f_2.j(delegate as ContentInfo.Builder, flags)
    }

    /**
     * Passes the host map's value for key, possibly null, to the host's target; does nothing while
     * the target is null.
     */
    override fun b(key: b3.f_2?) {
        val host = delegate as W4.h_2
        val target = host.p
        if (target != null) {
            target.b((host.i.s as HashMap<*, *>)[key] as U4.b?)
        }
    }

    override fun n(factory: m1.x_2?): m1.r_2<Any?, Any?> = m1.c(1, delegate as m1.A_2)

    /**
     * Serializes the event, prefixes it with $A$: and hands it with the time elapsed since core.d
     * to a task built on the core. Example: name buy with {value=5} gives
     * $A$:{"name":"buy","parameters":{"value":5}}. Does nothing until a(r) registers a receiver; a
     * JSON failure is only logged.
     */
    override fun k(s: String?, bundle: Bundle?) {
        val handler = delegate as a4.m?
        if (handler != null) {
            try {
                val eventStr = "\$A\$:${eventToJson(s, bundle!!)}"
                val core = handler.a
                val elapsed = System.currentTimeMillis() - core.d
                core.o.a.a(a4.n_2(core, elapsed, eventStr, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Replaces delegate with the receiver, so later k calls use it; passing null turns k off
     * again.
     */
    override fun a(r: a4.m?) {
        delegate = r
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Runs the stored block against a wrapper that binds the collector to the current coroutine
     * context; o runs in finally, so it is called even when the block throws or is cancelled.
     */
    override suspend fun e(collector: R6.c<Any?>) {
        val safeCollector = S6.m(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (delegate as suspend (R6.c<Any?>) -> Unit)(safeCollector)
        } finally {
            safeCollector.o()
        }
    }

    /**
     * Stores the insets on the app bar only when it fits system windows, else null; on a change it
     * sets whether to draw, which it does only when L is set and the top inset is positive, and
     * requests layout. The insets are returned unchanged.
     */
    override fun f(view: View?, insets: V.h0_2): V.h0_2 {
        val appBarLayout = delegate as AppBarLayout
        // reads the shared view map; the value is not used
        val viewMap: WeakHashMap<*, *> = V.K_2.a
        val w2 = if (appBarLayout.fitsSystemWindows) insets else null
        if (!Objects.equals(appBarLayout.w, w2)) {
            appBarLayout.w = w2
            appBarLayout.setWillNotDraw(!(appBarLayout.L != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    override fun t(result: Any?) {
        ((delegate as J5.l_2).q as i3.h_2).a.n()
    }

    /**
     * With an empty app id the event is dropped and only a warning naming e is written, and only
     * when the runtime has a logger; otherwise the event, wrapped with this handler, goes to D on
     * c().
     */
    override fun o(c: String?, e: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(c)) {
            val rt = delegate as app.task.R1_2
            val logger = rt.B
            if (logger != null) {
                val logEvent = logger.y
                e3.t0_2.k(logEvent)
                logEvent.w.b(e, "AppId not known when logging event")
            }
        } else {
            (delegate as app.task.R1_2).c().D(e3.w0(this, c, e, bundle))
        }
    }

    /**
     * Parses the stream as JSON or zip. With a cache key the stream is first written to the cache
     * and parsed from that file; without one it is parsed directly and nothing is cached.
     */
    @Throws(IOException::class)
    fun parseStream(context: Context?, url: String?, stream: InputStream?, contentType: String?, cacheKey: String?): M0.A_2 {
        // A null content type counts as JSON, so only the url can then select zip.
        val type = contentType ?: "application/json"
        val isZip = type.contains("application/zip")
        val cache = delegate as V0.c
        val extension: V0.b
        val result: M0.A_2
        // Zip is chosen when the type contains application/zip, application/x-zip or
        // application/x-zip-compressed, or the url before its first ? ends in .lottie:
        // a.lottie?v=2 with text/plain takes the zip path.
        if (!isZip && !type.contains("application/x-zip") && !type.contains("application/x-zip-compressed")
            && !Pattern.compile("\\?").split(url)[0].endsWith(".lottie")) {
            Y0.b.a()
            extension = V0.b.JSON
            if (cacheKey != null) {
                val file = cache.E(url, stream, extension)
                result = M0.n_2.c(FileInputStream(file.absolutePath), url)
            } else {
                result = M0.n_2.c(stream, null)
            }
        } else {
            Y0.b.a()
            extension = V0.b.ZIP
            if (cacheKey != null) {
                val file = cache.E(url, stream, extension)
                result = M0.n_2.f(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = M0.n_2.f(context, ZipInputStream(stream), null)
            }
        }
        // Only a result with a non-null a promotes the cached file; otherwise it keeps its temp
        // name.
        if (cacheKey != null && result.a != null) {
            val fileName = V0.c.d(url, extension, true)
            val tempFile = File(cache.t(), fileName)
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            Y0.b.a()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                Y0.b.b("Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Logs the code, then for 200 to 203 parses the body as JSON, returning null and logging url
     * and body when parsing fails. Any other code returns null, after an error log when level 6 is
     * enabled.
     */
    fun parseSettingsResponse(response: F1.r_2): JSONObject? {
        val code = response.q
        val message = "Settings response code was: $code"
        val logger = X3.c.a
        logger.f(message)
        val url = delegate as String?
        if (code == 200 || code == 201 || code == 202 || code == 203) {
            val body = response.r as String?
            try {
                return JSONObject(body)
            } catch (e: Exception) {
                logger.g("Failed to parse settings JSON from $url", e)
                logger.g("Settings response $body", null)
                return null
            }
        }
        val failure = "Settings request failed; (status: $code) from $url"
        if (logger.b(6)) {
            Log.e("FirebaseCrashlytics", failure, null)
            return null
        }
        return null
    }

    /**
     * Under the controller's lock, submits a handling task stamped with the current time and
     * passes it to a4.w_2.a; timeouts and other errors are logged, not rethrown. The lock makes a
     * crash on a second thread wait until this one is done.
     */
    fun handleUncaughtException(settingsProvider: D5.h_2?, thread: Thread, ex: Throwable?) {
        val controller = delegate as a4.k_2
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val task = controller.e.a.b(a4.i_2(controller, currentTimeMillis, ex, thread, settingsProvider))
            try {
                a4.w_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromSingleChar(s: String?): MultiHandler {
            // Only a string of exactly one character is mapped through I0_2.c: "A" maps 'A', while
            // null, "" or "AB" give UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(s) && s!!.length <= 1) app.task.I0_2.c(s[0]) else app.task.F0_2.UNINITIALIZED
            return MultiHandler(19, state)
        }

        @JvmStatic
        fun applyCrashlyticsHeaders(request: app.task.O1_2, settings: i4.d_2) {
            settings.a?.let { request.H("X-CRASHLYTICS-GOOGLE-APP-ID", it) }
            request.H("X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            request.H("X-CRASHLYTICS-API-CLIENT-VERSION", "19.4.2")
            request.H("Accept", "application/json")
            settings.b?.let { request.H("X-CRASHLYTICS-DEVICE-MODEL", it) }
            settings.c?.let { request.H("X-CRASHLYTICS-OS-BUILD-VERSION", it) }
            settings.d?.let { request.H("X-CRASHLYTICS-OS-DISPLAY-VERSION", it) }
            val installId = settings.e.c().a
            if (installId != null) request.H("X-CRASHLYTICS-INSTALLATION-ID", installId)
        }

        @JvmStatic
        fun collectionItem(selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int): MultiHandler {
            // heading is passed as false, and selected goes last to match the platform obtain
            // order.
            return MultiHandler(11, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected))
        }

        @JvmStatic
        fun buildReportMetadata(settings: i4.d_2): HashMap<String, String> {
            val map = HashMap<String, String>()
            map["build_version"] = settings.h
            map["display_version"] = settings.g
            map["source"] = java.lang.Integer.toString(settings.i)
            val instance = settings.f
            if (!TextUtils.isEmpty(instance)) {
                map["instance"] = instance
            }
            return map
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(s: String?, bundle: Bundle): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (str in bundle.keySet()) {
                parameters.put(str, bundle.get(str))
            }
            event.put("name", s)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
