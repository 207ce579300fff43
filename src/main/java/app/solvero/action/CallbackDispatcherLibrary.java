/*
 * One class implements ten callback interfaces and dispatches on a target object and a kind
 * number, both fixed by the constructors. create is the large path: it builds the crash-reporting
 * core from the component container, moving from the file directories to a collection arbiter read
 * from preferences, then a settings fetch gated on that arbiter, then the crash controller and the
 * process-wide uncaught-exception handler, and finally returns a CrashReporter, or null. The other
 * methods are small, and each casts target to the type its own interface needs, so an instance
 * built for one role throws ClassCastException if called in another. then and invoke switch on
 * kind, and onResult routes a cropper activity result.
 */
package app.solvero.action;

import filter.Filter;
import comparison.ArrayFixedList;
import comparison.ArrayUtils;
import comparison.Checks;
import comparison.FixedList;
import comparison.ListCursor;
import codec.Candidate;
import codec.Identifiable;
import codec.ScoreProvider;
import components.ComponentFactory;
import components.LazyProvider;
import load.ErrorInfo;
import load.LoadInfo;
import selection.SelectionParameters;
import selection.TrackInfo;
import selection.TrackInfoFactory;
import crashcore.AppData;
import crashcore.Awaiter;
import crashcore.BuildIdInfo;
import crashcore.CollectionArbiter;
import crashcore.CommonUtils;
import crashcore.ControllerTask;
import crashcore.CoreTask;
import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.CrashHandler;
import crashcore.FirstResult;
import crashcore.InstallIdProvider;
import crashcore.SendResult;
import crashcore.SessionId;
import crashcore.SessionSubscriber;
import extract.SampleMapper;
import extract.StreamInfo;
import settings.SettingsController;
import polling.Poller;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import activityresult.ActivityOutcome;
import activityresult.ResultCallback;
import analytics.AnalyticsBridge;
import breadcrumbs.AnalyticsProxy;
import breadcrumbs.CrashReporter;
import breadcrumbs.ProxyLogger;
import breadcrumbs.StartupCallable;
import common.Functions;
import core.AppInstance;
import coroutines.AsyncLock;
import crop.PickerLauncher;
import data.ActivityUtils;
import deferred.DeferredHandler;
import deferred.ValueProvider;
import handlers.ComponentHandler;
import installations.InstallationsApi;
import interop.InteropComponent;
import locales.LocaleSet;
import logging.EventLogger;
import logs.LogFiles;
import markers.MarkerFile;
import metrics.EventTime;
import metrics.MetricsListener;
import nativecomp.NativeProxy;
import network.HttpFactory;
import player.DecoderStats;
import player.PlayerCore;
import sessions.Dependency;
import sessions.SessionRegistry;
import sessions.SubscriberName;
import settingsdata.Settings;
import settingsdata.SettingsRequest;
import shared.Bridge;
import shared.Support;
import singletons.Empty;
import store.CrashStore;
import strategies.Strategy;
import app.util.JsonAndStringUtils;
import text.CueSet;
import trimming.TrimStrategy;
import video.FrameReleaseHelper;
import work.Worker;
import wrappers.Holder;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.internal.ads.v8;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import runtime.Intrinsics;
import compat.CompatActivity;
import compat.CompatDelegate;
import compat.ErrorLogger;
import compat.LocaleLists;
import compat.LocaleManagers;
import compat.TaskQueue;
import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;
import metadata.SessionMetadata;
import media.MediaDetails;
import media.MediaFormat;
import media.PlaybackError;
import media.PlaybackSettings;
import media.PlayerListener;
import media.TrackBundle;
import media.VideoDimensions;
import util.Callback;
import util.ConstantsHolder;
import util.DebugLog;


/**
 * The library parts of CallbackDispatcher, moved here unchanged with the constructors only they
 * use: the Firebase Crashlytics component factory (create), NativeProxy (handle), media3 codec
 * matching, FLAC seeking, frame release, track selection and ListenerSet events (matches,
 * samplePosition, updateRefreshRate, createTrackInfos, invoke), Tasks (then), the CanHub cropper
 * result (onResult default), and AppCompatDelegate.setApplicationLocales as R8 inlined it into
 * kind 13's accept. R8 merged them into the app's dispatcher; the served libraries hold the real
 * code, so this file stays left out of the build.
 */
final class CallbackDispatcherLibrary implements Callback, Poller, Filter, ScoreProvider,
        ComponentFactory, TrackInfoFactory, DeferredHandler, Continuation, ResultCallback, SampleMapper {

    /**
     * Every method casts this to the type it needs, so the constructor that set it decides which
     * methods may be called.
     */
    public final Object target;
    /**
     * Selects the branch in then and invoke: 25 is the report-send branch of then, and 1 to 5, 7
     * and 8 are listener events in invoke; 6 and every other value take the default branch.
     */
    public final int kind;

    /**
     * Returns null only when the package manager cannot find this app's own package, and it throws
     * when a build id is required but absent; an exception inside the controller setup is caught,
     * so a reporter is still returned.
     */
    @Override
    public Object create(CrashStore container) {
        int registrarValue = CrashlyticsRegistrar.a_5;

        CrashlyticsRegistrar registrar = (CrashlyticsRegistrar) this.target;
        // getClass() here and on later lines has no effect except throwing NullPointerException
        // when the reference is null.
        registrar.getClass();

        // The app and installations are taken as values, while the native, analytics and interop
        // components are taken as providers and wrapped below.
        AppInstance app = (AppInstance) container.get(AppInstance.class);
        LazyProvider nativeProvider = container.provider(NativeProxy.class);
        LazyProvider analyticsProvider = container.provider(AnalyticsBridge.class);
        InstallationsApi installations = (InstallationsApi) container.get(InstallationsApi.class);
        LazyProvider interopProvider = container.provider(InteropComponent.class);

        // checkAlive is called before each read of the app's context and options.
        app.checkAlive();
        Context applicationContext = app.context;
        String packageName = applicationContext.getPackageName();

        CrashStore fileStore = new CrashStore();
        File filesDir = applicationContext.getFilesDir();
        fileStore.filesDir = filesDir;
        // Below API 28 every process shares this single root name under filesDir.
        String rootName = ".com.google.firebase.crashlytics.files.v1";
        // From API 28 on, the root directory name carries the process name, with every character
        // except letters, digits and dots turned into "_", so each process gets its own crash
        // files.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            // For example, a process named "com.x:svc" gives "com_x_svc" after the dot-preserving
            // replacement, joined to the v2 name by the path separator.
            rootName = ".com.google.firebase.crashlytics.files.v2" + (File.pathSeparator + processName.replaceAll("[^a-zA-Z0-9.]", "_"));
        }
        File rootDir = new File(filesDir, rootName);
        // Every directory is prepared before its field is set, and the subdirectories are created
        // under the root only after the root itself.
        CrashStore.prepare(rootDir);
        fileStore.rootDir = rootDir;
        File sessionsDir = new File(rootDir, "open-sessions");
        CrashStore.prepare(sessionsDir);
        fileStore.sessionsDir = sessionsDir;
        File reportsDir = new File(rootDir, "reports");
        CrashStore.prepare(reportsDir);
        fileStore.reportsDir = reportsDir;
        File priorityReportsDir = new File(rootDir, "priority-reports");
        CrashStore.prepare(priorityReportsDir);
        fileStore.priorityReportsDir = priorityReportsDir;
        File nativeReportsDir = new File(rootDir, "native-reports");
        CrashStore.prepare(nativeReportsDir);
        fileStore.nativeReportsDir = nativeReportsDir;
        CollectionArbiter arbiter = new CollectionArbiter();
        // The lock object is made before any source, since both the enabled-source block and the
        // settings-fetch read synchronize on it.
        Object arbiterLock = arbiter.lock = new Object();
        // Both sources start incomplete; the settings fetch further down waits on whichever of
        // their tasks completes first.
        arbiter.enabledSource = new TaskCompletionSource();
        arbiter.taskResolved = false;
        arbiter.fromManifest = false;
        arbiter.unlockedSource = new TaskCompletionSource();
        app.checkAlive();
        Context context = app.context;
        arbiter.app = app;
        // Mode 0 is private mode, and the same preferences file is read again later for the stored
        // instance identifier.
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.crashlytics", 0);
        arbiter.prefs = prefs;

        Boolean enabled;
        // A stored preference overrides the manifest; only when the key is absent does
        // readManifest decide. The getBoolean default is never used, because contains was checked
        // first.
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            arbiter.fromManifest = false;
            enabled = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        } else {
            enabled = null;
        }
        arbiter.enabled = enabled == null ? arbiter.readManifest(context) : enabled;
        // The enabled source is resolved under the arbiter lock, the same lock taken when its task
        // is read for the settings fetch.
        synchronized (arbiterLock) {
            if (arbiter.isEnabled()) {
                ((TaskCompletionSource) arbiter.enabledSource).trySetResult(null);
                arbiter.taskResolved = true;
            }
        }
        // idProvider is later asked for the installer name twice: once for AppData and once for
        // the settings mechanism code.
        InstallIdProvider idProvider = new InstallIdProvider(applicationContext, packageName, installations, arbiter);
        NativeProxy nativeProxy = new NativeProxy(nativeProvider);
        AnalyticsProxy analyticsProxy = new AnalyticsProxy(analyticsProvider);

        ExecutorService crashExecutor = CommonUtils.newExecutor("Crashlytics Exception Handler");

        SessionSubscriber subscriber = new SessionSubscriber(arbiter, fileStore);
        SessionRegistry registry = SessionRegistry.INSTANCE;
        SubscriberName subscriberName = SubscriberName.CRASHLYTICS;
        SessionRegistry sameRegistry = SessionRegistry.INSTANCE;
        Dependency dependency = SessionRegistry.dependency(subscriberName);
        // Only the first subscriber for this name is registered, and the mutex is released only
        // then, so a second registration changes nothing.
        if (dependency.subscriber != null) {
            // A subscriber already registered under this name is kept, but the new one is still
            // passed to CrashCore and the coordinator below.
            subscriberName.toString();
        } else {
            dependency.subscriber = subscriber;
            subscriberName.toString();
            ((AsyncLock) dependency.mutex).release(null);
        }

        Holder remoteConfig = new Holder(interopProvider);

        // Two separate loggers wrap the same analytics proxy; the first is given as the breadcrumb
        // logger and the second as the event logger that the crash controller later receives.
        ProxyLogger breadcrumbLogger = new ProxyLogger(analyticsProxy);
        ProxyLogger eventLogger = new ProxyLogger(analyticsProxy);

        // CrashCore gathers the shared pieces, and later steps read them back through its fields,
        // such as worker, store, context and ids, instead of the locals.
        CrashCore core = new CrashCore(app, idProvider, nativeProxy, arbiter, breadcrumbLogger, eventLogger, fileStore, crashExecutor, subscriber, remoteConfig);
        app.checkAlive();
        // appId feeds AppData, the settings address, the settings request and the instance id
        // parts.
        String appId = app.options.appId;

        // The mapping file id resource is preferred, with the older build id resource as fallback;
        // an id of 0 means not found and leaves buildId null.
        int identifier = CommonUtils.resourceId("com.google.firebase.crashlytics.mapping_file_id", "string", applicationContext);
        if (identifier == 0) {
            identifier = CommonUtils.resourceId("com.crashlytics.android.build_id", "string", applicationContext);
        }
        String buildId = identifier != 0 ? applicationContext.getResources().getString(identifier) : null;

        ArrayList arrayList = new ArrayList();
        int libIdentifier = CommonUtils.resourceId("com.google.firebase.crashlytics.build_ids_lib", "array", applicationContext);
        int archIdentifier = CommonUtils.resourceId("com.google.firebase.crashlytics.build_ids_arch", "array", applicationContext);
        int buildIdIdentifier = CommonUtils.resourceId("com.google.firebase.crashlytics.build_ids_build_id", "array", applicationContext);
        // Build id entries are added only when all three arrays exist and have equal lengths;
        // otherwise the list stays empty and the formatted message is discarded.
        if (libIdentifier != 0 && archIdentifier != 0 && buildIdIdentifier != 0) {
            String[] libs = applicationContext.getResources().getStringArray(libIdentifier);
            String[] archs = applicationContext.getResources().getStringArray(archIdentifier);
            String[] buildIds = applicationContext.getResources().getStringArray(buildIdIdentifier);
            // For example, lengths 2, 2 and 2 add two BuildIdInfo entries that pair index i of
            // each array, while lengths 2, 3 and 2 add none.
            if (libs.length != buildIds.length || archs.length != buildIds.length) {
                String.format("Lengths did not match: %d %d %d", Integer.valueOf(libs.length), Integer.valueOf(archs.length), Integer.valueOf(buildIds.length));
            } else {
                for (int i = 0; i < buildIds.length; i++) {
                    arrayList.add(new BuildIdInfo(libs[i], archs[i], buildIds[i]));
                }
            }
        } else {
            String.format("Could not find resources: %d %d %d", Integer.valueOf(libIdentifier), Integer.valueOf(archIdentifier), Integer.valueOf(buildIdIdentifier));
        }

        for (BuildIdInfo info : (ArrayList<BuildIdInfo>) arrayList) {
            String library = info.library;
        }

        Support nativeSupport = new Support(applicationContext, 9);

        CrashReporter reporter = null;
        String versionCode;
        String versionName;
        AppData appData;
        try {
            String appPackage = applicationContext.getPackageName();
            // The installer name is read before the package lookup and is stored in AppData.
            String installerPackage = idProvider.installerName();
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(appPackage, 0);
            // API 28 and later expose the long version code; older releases only have the int
            // field.
            if (Build.VERSION.SDK_INT >= 28) {
                // Either way the code becomes a decimal string; version code 42 gives "42".
                versionCode = Long.toString(packageInfo.getLongVersionCode());
            } else {
                versionCode = Integer.toString(packageInfo.versionCode);
            }
            versionName = packageInfo.versionName;
            // A null versionName becomes "0.0", so AppData and the instance id parts never get
            // null for it.
            if (versionName == null) {
                versionName = "0.0";
            }
            appData = new AppData(appId, buildId, arrayList, installerPackage, appPackage, versionCode, versionName, nativeSupport);
        } catch (PackageManager.NameNotFoundException unused) {
            // On this path neither the startup executor nor the settings controller is created.
            return reporter;
        }

        ExecutorService startupExecutor = CommonUtils.newExecutor("com.google.firebase.crashlytics.startup");
        HttpFactory httpFactory = new HttpFactory(0);
        String installer = idProvider.installerName();
        // The same clock is given to the parser, to the settings defaults and to the controller.
        Functions clock = new Functions(25);
        Bridge parser = new Bridge(clock, 25);
        Bridge cache = new Bridge(fileStore);
        Locale locale = Locale.US;

        // The settings address is the fixed prefix, the app id and "/settings", joined in that
        // order.
        String url = JsonAndStringUtils.join("https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/", appId, "/settings");

        MarkerFile client = new MarkerFile(url, httpFactory);
        String manufacturer = Build.MANUFACTURER;
        String invalidChars = InstallIdProvider.invalidChars;
        // Characters matching InstallIdProvider.invalidChars are stripped from manufacturer,
        // model, incremental and release, and device is manufacturer and model joined by "/".
        String device = ErrorLogger.concat(manufacturer.replaceAll(invalidChars, ""), "/", Build.MODEL.replaceAll(invalidChars, ""));
        String incremental = Build.VERSION.INCREMENTAL.replaceAll(invalidChars, "");
        String release = Build.VERSION.RELEASE.replaceAll(invalidChars, "");
        // The mapping-then-build-id lookup from above is repeated here so its result can be the
        // first instance id part.
        int mappingIdentifier = CommonUtils.resourceId("com.google.firebase.crashlytics.mapping_file_id", "string", applicationContext);
        if (mappingIdentifier == 0) {
            mappingIdentifier = CommonUtils.resourceId("com.crashlytics.android.build_id", "string", applicationContext);
        }
        // The parts are the mapping or build id, the app id, versionName and versionCode; only the
        // first can be null here and is then skipped.
        String[] parts = {mappingIdentifier != 0 ? applicationContext.getResources().getString(mappingIdentifier) : null, appId, versionName, versionCode};

        // Non-null parts lose their hyphens and are lowercased with the US locale, then sorted, so
        // the hash does not depend on part order or device locale; "AB-12" and "x9" give "ab12x9".
        ArrayList normalized = new ArrayList();
        for (int i = 0; i < 4; i++) {
            String part = parts[i];
            if (part != null) {
                normalized.add(part.replace("-", "").toLowerCase(Locale.US));
            }
        }
        Collections.sort(normalized);
        StringBuilder sb = new StringBuilder();
        for (String part : (ArrayList<String>) normalized) {
            sb.append(part);
        }
        String joined = sb.toString();
        // The instance id stays null when no part is present and becomes "" if SHA-1 is
        // unavailable, so both cases differ from a real hash.
        String instanceId = null;
        if (joined.length() > 0) {
            byte[] bytes = joined.getBytes();
            instanceId = "";
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA-1");
                instance.update(bytes);
                instanceId = CommonUtils.hex(instance.digest());
            } catch (NoSuchAlgorithmException unused) {
            }
        }

        // The mechanism code depends only on whether an installer name is known.
        int mechanism = JsonAndStringUtils.mechanismCode(installer != null ? 4 : 1);
        SettingsRequest request = new SettingsRequest(appId, device, incremental, release, idProvider, instanceId, versionName, versionCode, mechanism);

        SettingsController controller = new SettingsController();
        AtomicReference currentSettings = new AtomicReference();
        controller.current = currentSettings;
        TaskCompletionSource settingsSource = new TaskCompletionSource();
        controller.pending = new AtomicReference(settingsSource);
        controller.context = applicationContext;
        controller.request = request;
        controller.clock = clock;
        controller.parser = parser;
        controller.cache = cache;
        controller.client = client;
        controller.arbiter = arbiter;
        // Every controller field is set before any is read, and current starts with
        // Strategy.defaults, so readers have settings before any cache or fetch result.
        currentSettings.set(Strategy.defaults(clock));
        // The stored identifier defaults to "" when absent, so a first run always counts as an
        // instance change.
        boolean instanceChanged = !((Context) controller.context).getSharedPreferences("com.google.firebase.crashlytics", 0).getString("existing_instance_identifier", "").equals(((SettingsRequest) controller.request).instanceId);
        AtomicReference pendingRef = (AtomicReference) controller.pending;
        AtomicReference currentRef = (AtomicReference) controller.current;
        Task settingsTask;
        Settings cachedSettings;
        // Fresh cached settings are used only when the instance id is unchanged; then the pending
        // source is resolved at once and no fetch is scheduled.
        if (!instanceChanged && (cachedSettings = controller.cached(1)) != null) {
            currentRef.set(cachedSettings);
            ((TaskCompletionSource) pendingRef.get()).trySetResult(cachedSettings);
            // forResult gives a task that is already complete, so the final continuation runs
            // without waiting for the arbiter.
            settingsTask = Tasks.forResult(null);
        } else {
            // Otherwise a fallback cached copy, if any, is published right away so readers have
            // settings while the fetch waits on the arbiter.
            Settings expiredSettings = controller.cached(3);
            if (expiredSettings != null) {
                currentRef.set(expiredSettings);
                ((TaskCompletionSource) pendingRef.get()).trySetResult(expiredSettings);
            }

            CollectionArbiter settingsArbiter = (CollectionArbiter) controller.arbiter;

            // The enabled task is read under the same lock that guarded its completion in the
            // arbiter setup above.
            Task unlockTask = ((TaskCompletionSource) settingsArbiter.unlockedSource).getTask();
            Task enabledTask;

            synchronized (settingsArbiter.lock) {
                enabledTask = ((TaskCompletionSource) settingsArbiter.enabledSource).getTask();
            }

            // Settings are fetched once whichever of the two arbiter tasks completes first.
            ExecutorService directExecutor = Awaiter.DIRECT;
            TaskCompletionSource firstSource = new TaskCompletionSource();
            FirstResult firstResult = new FirstResult(firstSource, 0);
            // The same FirstResult is attached to both arbiter tasks so it sees whichever finishes
            // first.
            unlockTask.continueWith(startupExecutor, firstResult);
            enabledTask.continueWith(startupExecutor, firstResult);
            // The fetch through Holder(controller) runs only if firstSource's task succeeds, and
            // it runs on the startup executor.
            settingsTask = firstSource.getTask().onSuccessTask(startupExecutor, new Holder(controller));
        }

        // Functions(19) is attached to whichever settings task was chosen: the completed one on
        // the cached path or the fetch chain.
        settingsTask.continueWith(startupExecutor, new Functions(19));

        Worker worker = (Worker) core.worker;

        CrashStore coreStore = (CrashStore) core.store;

        Context coreContext = (Context) core.context;
        boolean requireBuildId;
        // RequireBuildId defaults to true when the context, its resources or the resource itself
        // is missing; a bool resource is checked before a string one.
        if (coreContext != null) {
            Resources resources = coreContext.getResources();
            if (resources != null) {
                int boolId = CommonUtils.resourceId("com.crashlytics.RequireBuildId", "bool", coreContext);
                // An id above 0 means found, so 0 falls through to the string form; for example, a
                // string resource "false" turns the requirement off.
                if (boolId > 0) {
                    requireBuildId = resources.getBoolean(boolId);
                } else {
                    int stringId = CommonUtils.resourceId("com.crashlytics.RequireBuildId", "string", coreContext);
                    if (stringId > 0) {
                        requireBuildId = Boolean.parseBoolean(coreContext.getString(stringId));
                    } else {
                        requireBuildId = true;
                    }
                }
            } else {
                requireBuildId = true;
            }
        } else {
            requireBuildId = true;
        }

        // Startup stops here with an exception when a build id is required but null or empty.
        if (requireBuildId && TextUtils.isEmpty((String) appData.buildId)) {
            throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin");
        }

        // The new SessionId is not stored; only the static SessionId.current read next is used.
        new SessionId((InstallIdProvider) core.ids);

        String sessionId = SessionId.current;

        boolean deferStartup;
        try {
            // Both markers live in the core's store with the same arguments, but only the
            // initialization marker is checked for a leftover file below.
            core.crashMarker = new MarkerFile("crash_marker", coreStore, false, 10);

            MarkerFile initMarker = new MarkerFile("initialization_marker", coreStore, false, 10);

            core.initMarker = initMarker;

            SessionMetadata sessionMetadata = new SessionMetadata(sessionId, coreStore, worker);
            LogFiles logFiles = new LogFiles(coreStore);
            // A single trim strategy, Strategy(4), is wrapped into the stack trimmer passed to the
            // coordinator.
            Strategy trimStrategy = new Strategy(4);

            TrimStrategy[] trimStrategies = new TrimStrategy[1];

            trimStrategies[0] = trimStrategy;

            Support stackTrimmer = new Support(trimStrategies);

            Holder coreRemoteConfig = (Holder) core.remoteConfig;

            coreRemoteConfig.getClass();
            ComponentHandler handler = new ComponentHandler(14);
            ((LazyProvider) coreRemoteConfig.value).whenAvailable(handler);

            // The coordinator gets the settings controller built above, and the crash controller
            // below gets the same sessionMetadata and logFiles instances.
            CrashStore coordinator = CrashStore.coordinator((Context) core.context, (InstallIdProvider) core.ids, (CrashStore) core.store, appData, logFiles, sessionMetadata, stackTrimmer, controller, (Support) core.nativeSupport, (SessionSubscriber) core.sessionSubscriber);

            Context controllerContext = (Context) core.context;
            Worker controllerWorker = (Worker) core.worker;
            InstallIdProvider controllerIds = (InstallIdProvider) core.ids;
            CollectionArbiter controllerArbiter = (CollectionArbiter) core.arbiter;
            CrashStore controllerStore = (CrashStore) core.store;
            MarkerFile crashMarker = (MarkerFile) core.crashMarker;
            NativeProxy controllerNative = (NativeProxy) core.nativeProxy;
            EventLogger coreEventLogger = (EventLogger) core.eventLogger;
            SessionSubscriber controllerSubscriber = (SessionSubscriber) core.sessionSubscriber;

            ProxyLogger proxyLogger = (ProxyLogger) coreEventLogger;
            core.controller = new CrashController(controllerContext, controllerWorker, controllerIds, controllerArbiter, controllerStore, crashMarker, appData, sessionMetadata, logFiles, coordinator, controllerNative, proxyLogger, controllerSubscriber);

            MarkerFile marker = (MarkerFile) core.initMarker;
            CrashStore markerStore = (CrashStore) marker.store;
            markerStore.getClass();
            // The marker is looked up directly in the crash root directory under its name.
            File markerDir = (File) markerStore.rootDir;
            String markerName = (String) marker.name;
            // An initialization marker left behind means the previous start did not finish.
            boolean previousInitFailed = new File(markerDir, markerName).exists();

            // The restore step is awaited synchronously; its result and any exception are ignored,
            // so startup continues either way.
            Task restoreTask = worker.submit(new CoreTask(core, 1));
            try {
                // Awaiter.await blocks the current thread until the restore task finishes.
                Boolean restored = (Boolean) Awaiter.await(restoreTask);
                Boolean.TRUE.equals(restored);
            } catch (Exception ignored) {
            }

            CrashController crashController = (CrashController) core.controller;
            // The previous default handler is captured before the new one is installed so
            // CrashHandler can pass crashes on to it.
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

            crashController.getClass();
            ControllerTask controllerTask = new ControllerTask(crashController, 1, sessionId);
            // The task for the current session is queued on the controller's worker before the new
            // default handler is installed.
            crashController.worker.submit(controllerTask);
            Bridge crashListener = new Bridge(crashController, 18);

            NativeProxy controllerNativeProxy = crashController.nativeProxy;
            // One expression stores the handler on the controller and makes it the process
            // default; it keeps the settings controller and the previous handler.
            Thread.setDefaultUncaughtExceptionHandler(crashController.crashHandler = new CrashHandler(crashListener, controller, defaultHandler, controllerNativeProxy));

            // Startup is deferred unless a leftover marker shows the last start failed and the
            // device is online; in that case startup runs now, waiting at most three seconds.
            if (!previousInitFailed) {
                deferStartup = true;
            } else {
                boolean offline = false;
                // A permission result of 0 means granted; without the permission the device is
                // treated as online.
                if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                    // getActiveNetworkInfo returns null when no network is active, and that counts
                    // as offline.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) coreContext.getSystemService("connectivity")).getActiveNetworkInfo();
                    offline = activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting();
                }
                if (offline) {
                    deferStartup = true;
                } else {
                    v8 startupRunnable = new v8(core, controller, false, 8);
                    // This work runs on the core's executor, not on the startup executor used for
                    // settings.
                    Future<?> future = ((ExecutorService) core.executor).submit(startupRunnable);
                    try {
                        // Waiting stops after three seconds without cancelling the task; for
                        // example, a five-second run goes on in the background while startup
                        // counts as not deferred.
                        future.get(3L, TimeUnit.SECONDS);
                    } catch (InterruptedException | ExecutionException | TimeoutException ignored) {
                    }
                    deferStartup = false;
                }
            }
        } catch (Exception e) {
            // Any exception in the controller setup clears the controller and marks startup as not
            // deferred.
            core.controller = null;
            deferStartup = false;
        }

        // The final startup step always runs on the startup executor with the deferral flag,
        // including after the catch above.
        Tasks.call(startupExecutor, new StartupCallable(deferStartup, core, controller));

        // The reporter wraps the core whether or not startup was deferred.
        reporter = new CrashReporter(core);
        return reporter;
    }

    /**
     * The no-arg form uses kind 0 with the shared empty instance.
     */
    public CallbackDispatcherLibrary() {
        this.kind = 0;
        this.target = Empty.INSTANCE;
    }

    /**
     * Both target and the provider's value must be NativeProxy instances, or the casts throw.
     */
    @Override
    public void handle(ValueProvider provider) {
        NativeProxy proxy = (NativeProxy) this.target;
        proxy.getClass();
        NativeProxy value = (NativeProxy) provider.get();
        // The delegate is replaced by whatever value the provider returns.
        proxy.delegate.set(value);
    }

    /**
     * This returns 1 only when the candidate name equals the format's sample MIME type or its
     * alternate and the candidate supports the format; otherwise it returns 0.
     */
    @Override
    public int matches(Object obj) {
        Candidate candidate = (Candidate) obj;
        candidate.getClass();
        MediaFormat format = (MediaFormat) this.target;

        String m = format.sampleMimeType;
        String str = candidate.name;
        boolean nameMatches = false;
        if (str.equals(m) || str.equals(Identifiable.alternateMimeType(format))) {
            nameMatches = true;
        }

        // The name test comes first, so supports is never called for a candidate whose name
        // matches neither MIME type.
        if (!nameMatches || !candidate.supports(format, false)) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object then(Task task) {
        // Kind 25 treats target as the report store and returns a Boolean; every other kind treats
        // target as a CountDownLatch, releases one count and returns null.
        boolean succeeded = true;
        switch (this.kind) {
            case 25:
                ((CrashStore) this.target).getClass();
                // The result is true whenever the send succeeded, whether or not deleting the
                // report file worked, and false only when the task failed.
                if (task.isSuccessful()) {
                    SendResult result = (SendResult) task.getResult();
                    String sessionId = result.sessionId;
                    File file = result.file;
                    if (file.delete()) {
                        file.getPath();
                    } else {
                        file.getPath();
                    }
                } else {
                    task.getException();
                    succeeded = false;
                }
                return succeeded;
            default:
                ((CountDownLatch) this.target).countDown();
                return null;
        }
    }

    @Override
    public long samplePosition(long timeUs) {
        StreamInfo info = (StreamInfo) this.target;
        // Multiplying before dividing keeps sub-second precision; for example, 500000 us at 44100
        // Hz gives 22050. The result is clamped to 0 through totalSamples - 1, so times past the
        // end map to the last sample.
        return ConstantsHolder.constrain((timeUs * info.sampleRate) / 1000000L, 0L, info.totalSamples - 1L);
    }

    public void updateRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        if (display != null) {
            // The vsync period in nanoseconds is 1e9 divided by the refresh rate in Hz; 60 Hz
            // gives 16666666 ns, and the offset is 80% of that, 13333332 ns.
            long refreshRate = (long) (1E9 / display.getRefreshRate());
            helper.vsyncDurationNs = refreshRate;
            helper.vsyncOffsetNs = (refreshRate * 80) / 100;
            return;
        }
        DebugLog.warn("Unable to query display refresh rate");
        // With no display, both fields get the same large negative value, so readers must check
        // for it before treating them as durations.
        helper.vsyncDurationNs = -9223372036854775807L;
        helper.vsyncOffsetNs = -9223372036854775807L;
    }

    /**
     * Builds one TrackInfo per track of group in index order, each with the same rendererIndex and
     * selection parameters from target and with its own entry of supports, so supports needs at
     * least group.length entries.
     */
    @Override
    public ArrayFixedList createTrackInfos(int rendererIndex, TrackBundle group, int[] supports) {
        ListCursor emptyCursor = FixedList.EMPTY_CURSOR;
        Checks.nonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int index = 0;
        int size = 0;
        while (index < group.length) {
            int support = supports[index];
            SelectionParameters parameters = (SelectionParameters) this.target;
            TrackInfo trackInfo = new TrackInfo(rendererIndex, group, index, parameters, support);
            int needed = size + 1;
            // The array grows only when full, starting from a capacity of four.
            if (items.length < needed) {
                // For example, with five tracks the fifth add needs 5 slots, so the 4-slot array
                // grows through expandedCapacity before the store.
                items = Arrays.copyOf(items, ArrayUtils.expandedCapacity(items.length, needed));
            } else if (false) {
                items = (Object[]) items.clone();
            }
            items[size] = trackInfo;
            size++;
            index++;
        }
        // ofArray gets size on its own, so unused trailing slots are ignored, and an empty group
        // gives size 0.
        return FixedList.ofArray(size, items);
    }

    /**
     * obj is the listener being notified, and the kind fixed at construction decides which
     * listener method receives target.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                ((PlayerListener) obj).onMediaDetails((MediaDetails) this.target);
                break;
            case 2:
                ((PlayerListener) obj).onVideoDimensions((VideoDimensions) this.target);
                break;
            case 3:
                ((PlayerListener) obj).onCueSet((CueSet) this.target);
                break;
            case 4:
                ((PlayerListener) obj).onMediaDetails(((PlayerCore) this.target).player.playlistDetails);
                break;
            case 5:
                ((PlayerListener) obj).onPlaybackSettings((PlaybackSettings) this.target);
                break;
            case 7:
                ((MetricsListener) obj).pendingError = (PlaybackError) this.target;
                break;
            case 8:
                MetricsListener metricsListener = (MetricsListener) obj;
                int dropped = metricsListener.droppedFrames;
                DecoderStats stats = (DecoderStats) this.target;
                // Dropped and rendered counts accumulate across calls instead of replacing earlier
                // values.
                metricsListener.droppedFrames = dropped + stats.droppedBuffers;
                // For example, 2 dropped frames so far plus 3 dropped buffers gives 5.
                metricsListener.playedFrames += stats.renderedBuffers;
                break;
            // Kind 9 from the five-argument constructor ends here, as does any kind not listed
            // above, and the target must then be an ErrorInfo.
            default:
                MetricsListener errorListener = (MetricsListener) obj;
                errorListener.getClass();
                errorListener.ioErrorType = ((ErrorInfo) this.target).dataType;
                break;
        }
    }

    /**
     * Only the error info is kept, and kind 9 makes invoke record its data type.
     */
    public CallbackDispatcherLibrary(EventTime eventTime, LoadInfo loadInfo, ErrorInfo errorInfo, IOException error, boolean wasCanceled) {
        this.kind = 9;
        this.target = errorInfo;
    }

    /**
     * The kind is kept as given and eventTime is dropped; for example, kind 3 with a CueSet target
     * makes invoke call onCueSet.
     */
    public CallbackDispatcherLibrary(EventTime eventTime, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
    /** Kind 13 (accept): AppCompatDelegate.setApplicationLocales as R8 inlined it. */
    static void setApplicationLocales(Object obj) {
        // The string is parsed once, so both API paths work from the same locale set.
        LocaleSet localeSet = LocaleSet.fromTags((String) obj);
        TaskQueue queue = CompatDelegate.localeQueue;
        // From API 33 the system locale manager applies the locales; if it is unavailable nothing
        // is set, but the activity still restarts.
        if (Build.VERSION.SDK_INT >= 33) {
            Object localeManager = CompatDelegate.localeManager();
            if (localeManager != null) {
                // The set is turned back into a language-tag string and parsed again for the
                // platform call.
                LocaleManagers.setLocales(localeManager, LocaleLists.forTags(localeSet.impl.locales.toLanguageTags()));
            }
        } else if (!localeSet.equals(CompatDelegate.requestedLocales)) {
            // The update and the apply run under localeLock, so two callers taking that lock
            // cannot interleave them.
            synchronized (CompatDelegate.localeLock) {
                CompatDelegate.requestedLocales = localeSet;
                CompatDelegate.applyLocales();
            }
        }
    }

    /**
     * Every kind takes the single default branch: target is the picker launcher, and its callback
     * holds the CropImageActivity that receives either a URI or a V() call.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            default:
                ActivityOutcome outcome = (ActivityOutcome) obj;
                PickerLauncher launcher = (PickerLauncher) this.target;
                Intrinsics.f(launcher, "this$0");
                int resultCode = outcome.resultCode;
                Holder callback = (Holder) launcher.callback;
                // Any result other than -1, the platform's RESULT_OK, ends in V().
                if (resultCode != -1) {
                    ((CropImageActivity) callback.value).V();
                } else {
                    Intent data = outcome.data;
                    // A null data intent is handled the same way as an intent that carries no URI.
                    Uri uri = data == null ? null : data.getData();
                    // The returned intent may carry no URI, so the launcher's pending URI is used
                    // instead; if both are null, V() is called.
                    if (uri == null) {
                        uri = (Uri) launcher.pendingUri;
                    }
                    CropImageActivity cropImageActivity = (CropImageActivity) callback.value;
                    if (uri == null) {
                        cropImageActivity.V();
                    } else {
                        cropImageActivity.C = uri;
                        CropImageView cropImageView = cropImageActivity.E;
                        // The URI is stored even when the crop view does not exist yet.
                        if (cropImageView != null) {
                            cropImageView.setImageUriAsync(uri);
                        }
                    }
                }
                break;
        }
    }
}
