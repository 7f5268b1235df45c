// Library-only code moved out of StartupTask (AppCompat's app-locale sync and androidx.startup's
// initializer): stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import android.content.ComponentName;
import android.os.Build;
import android.os.LocaleList;
import support.collection.WeakReferenceList;
import support.collection.WeakReferenceListIterator;
import support.config.StartupConfig;
import support.delegate.AppLocaleDelegate;
import support.delegate.ContextOwner;
import support.delegate.LocaleManagerHelper;
import support.delegate.LocaleTags;
import support.locale.LocaleSet;
import support.locale.PlatformLocaleSet;
import support.locale.SystemLocales;
import support.startup.StartupCallback;
import support.startup.StartupManager;
import com.google.android.gms.internal.measurement.LocaleConfig;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

            case 1: {
                int sdkInt = Build.VERSION.SDK_INT;
                // Only API 33 and up have the system locale service. Below that, only the
                // initialized flag is set.
                if (sdkInt >= 33) {
                    Context context = this.$this_initialize;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; the service component acts as a
                    // once-only marker that the migration ran.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleSet localeSet;
                        findLocales:
                        {
                            if (SystemLocales.isAvailable()) {
                                WeakReferenceList weakReferenceList = AppLocaleDelegate.delegates;
                                weakReferenceList.getClass();
                                WeakReferenceListIterator weakReferenceListIterator = new WeakReferenceListIterator(weakReferenceList);
                                // The first live delegate with a context decides which locale service is read.
                                while (true) {
                                    Object localeManager;
                                    if (weakReferenceListIterator.hasNext()) {
                                        AppLocaleDelegate appLocaleDelegate = (AppLocaleDelegate) ((WeakReference) weakReferenceListIterator.next()).get();
                                        if (appLocaleDelegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((ContextOwner) appLocaleDelegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    // If no live delegate yields a locale service, the loop stops
                                    // and the empty set is used.
                                    if (localeManager != null) {
                                        LocaleList locales = LocaleManagerHelper.getLocales(localeManager);
                                        localeSet = new LocaleSet(new PlatformLocaleSet(locales));
                                        break findLocales;
                                    }
                                    break;
                                }
                                localeSet = LocaleSet.EMPTY;
                            } else {
                                LocaleSet storedLocales = AppLocaleDelegate.storedLocales;
                                if (storedLocales == null) {
                                    storedLocales = LocaleSet.EMPTY;
                                }
                                localeSet = storedLocales;
                            }
                        }
                        // Stored app locales are handed to the system only when it reports none,
                        // so a locale already set by the user is never overwritten.
                        if (localeSet.locales.isEmpty()) {
                            String localeTag = LocaleConfig.getLocaleTag(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleManagerHelper.setLocales(systemService, LocaleTags.fromTags(localeTag));
                            }
                        }
                        // The marker is enabled last with DONT_KILL_APP (flag 1), so a crash
                        // before this point makes the migration run again on the next start.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // The flag is set on every path, including old API levels and an already-enabled
                // marker.
                AppLocaleDelegate.initialized = true;
                return;
            }
            case 2:
                // The pool has zero core threads, one maximum thread and no keep-alive, so its
                // single worker ends once task 3 finishes.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(this.$this_initialize, 3));
                return;
            default: {
                StartupCallback callback = new StartupCallback();
                StartupConfig config = StartupManager.defaultConfig;
                StartupManager.start(this.$this_initialize, callback, config, false);
                return;
            }
*/
