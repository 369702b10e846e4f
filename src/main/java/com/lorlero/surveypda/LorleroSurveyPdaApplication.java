/*
 * Starts the Android application in a fixed order. It installs asset decryption and caching, runs
 * the base Titanium startup, builds a V8 runtime, registers a list of native module bootstrap
 * classes and one CommonJS source provider on it, and hands it to KrollRuntime.init. After
 * postOnCreate it calls a static onAppCreate hook by reflection for most of those modules and
 * records a KrollModuleInfo metadata entry for each module id. Every failure is logged and
 * rethrown as a RuntimeException, so one missing class or failing hook stops the application from
 * starting. verifyCustomModules only passes the root activity on to TiVerify.
 */
package com.lorlero.surveypda;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetCache;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.appcelerator.titanium.TiVerify;

/**
 * Application subclass that keeps no state of its own beyond the log tag; everything it adds to
 * TiApplication happens in onCreate, which Android calls before any activity of the process is
 * created, plus the small verifyCustomModules override at the end.
 */
public final class LorleroSurveyPdaApplication extends TiApplication {
    /**
     * Log tag for every failure message in onCreate; each message also carries the fully qualified
     * class name of the bootstrap or module that failed, so an entry in the log points to exactly
     * one block below.
     */
    private static final String TAG = "LorleroSurveyPdaApplication";
    /**
     * Runs in four phases whose order matters: app info and asset setup before super.onCreate();
     * postAppInfo and building the runtime with all its external modules; KrollRuntime.init and
     * postOnCreate; then the per-module hooks and metadata entries. A new bootstrap belongs in the
     * second phase, because the runtime is handed over in the third, and hooks are only ever
     * called after KrollRuntime.init and postOnCreate have both returned.
     */
    @Override
    public void onCreate() {
        // appInfo is an inherited field; it is assigned first, so it is already set when the base
        // class's onCreate runs a few steps later, and moving this line below super.onCreate()
        // would change what the base startup sees.
        appInfo = new LorleroSurveyPdaAppInfo(this);
        // Asset handling is configured before super.onCreate(): an AssetCryptImpl instance is
        // handed to KrollAssetHelper and KrollAssetCache is initialised with this application, so
        // both are in place for anything the base startup does with assets.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        KrollAssetCache.init(this);

        // Base Titanium startup; it runs after the app info and asset setup above and before
        // anything touches the runtime or the modules.
        super.onCreate();

        // postAppInfo is inherited from TiApplication and is called only once the base onCreate
        // has returned, with appInfo set since the first line of this method.
        postAppInfo();
        // A single runtime instance collects every external bootstrap below; it stays a local
        // until KrollRuntime.init receives it, so all addExternalModule calls have to sit between
        // this line and that call.
        V8Runtime runtime = new V8Runtime();
        try {
            // Looks up the bootstrap class by its fully qualified name and registers it under the
            // module id given as the first string. The raw (Class) cast lets the Class<?> returned
            // by forName be passed where addExternalModule expects a more specific Class type, so
            // a class of the wrong type is not rejected by the compiler here.
            runtime.addExternalModule("br.lorlero.bluetooth", (Class) Class.forName("br.lorlero.bluetooth.BluetoothBootstrap"));
        } catch (Throwable ex) {
            // Shared failure path: Class.forName throws the checked ClassNotFoundException when
            // the class is absent, and catch (Throwable) also covers errors raised while loading
            // or initialising the class, so the log names the bootstrap that could not be
            // registered.
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.bluetooth.BluetoothBootstrap");
            // A RuntimeException is rethrown unchanged; anything else, such as
            // ClassNotFoundException or an Error, becomes the cause of a new RuntimeException,
            // since onCreate cannot declare checked exceptions. Either way onCreate ends here and
            // no later bootstrap, hook or metadata entry is processed.
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            // Same pattern as the block above, repeated once per module with only the id and class
            // name changed. The id and the package of the class name are equal strings for every
            // module in this list, but nothing derives one from the other, so renaming a module
            // means editing both strings and the log message.
            runtime.addExternalModule("br.lorlero.bluetoothhex", (Class) Class.forName("br.lorlero.bluetoothhex.BluetoothhexBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.bluetoothhex.BluetoothhexBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            // Nothing here checks for duplicate ids; each block adds its own id once, and the ids
            // used in this method are all distinct strings.
            runtime.addExternalModule("com.lorlero.aes", (Class) Class.forName("com.lorlero.aes.AesBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.aes.AesBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("com.lorlero.nfc", (Class) Class.forName("com.lorlero.nfc.NfcandroidBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.nfc.NfcandroidBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("com.lorlero.androidbleps", (Class) Class.forName("com.lorlero.androidbleps.AndroidblepsBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.androidbleps.AndroidblepsBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("com.lorlero.androidblets", (Class) Class.forName("com.lorlero.androidblets.AndroidbletsBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.androidblets.AndroidbletsBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            // The socket bootstraps are registered in the order written, socket1, socket02,
            // socket04, socket10 through socket20, then socket3 and socket5 through socket9, which
            // is not numeric order; if one class is missing, every bootstrap after it in this list
            // is left unregistered because the exception ends onCreate.
            runtime.addExternalModule("br.lorlero.socket1", (Class) Class.forName("br.lorlero.socket1.Socket1Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket1.Socket1Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket02", (Class) Class.forName("br.lorlero.socket02.Socket02Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket02.Socket02Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket04", (Class) Class.forName("br.lorlero.socket04.Socket04Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket04.Socket04Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket10", (Class) Class.forName("br.lorlero.socket10.Socket10Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket10.Socket10Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket11", (Class) Class.forName("br.lorlero.socket11.Socket11Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket11.Socket11Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket12", (Class) Class.forName("br.lorlero.socket12.Socket12Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket12.Socket12Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket13", (Class) Class.forName("br.lorlero.socket13.Socket13Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket13.Socket13Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket14", (Class) Class.forName("br.lorlero.socket14.Socket14Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket14.Socket14Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket15", (Class) Class.forName("br.lorlero.socket15.Socket15Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket15.Socket15Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket16", (Class) Class.forName("br.lorlero.socket16.Socket16Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket16.Socket16Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket17", (Class) Class.forName("br.lorlero.socket17.Socket17Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket17.Socket17Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket18", (Class) Class.forName("br.lorlero.socket18.Socket18Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket18.Socket18Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket19", (Class) Class.forName("br.lorlero.socket19.Socket19Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket19.Socket19Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket20", (Class) Class.forName("br.lorlero.socket20.Socket20Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket20.Socket20Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket3", (Class) Class.forName("br.lorlero.socket3.Socket3Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket3.Socket3Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket5", (Class) Class.forName("br.lorlero.socket5.Socket5Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket5.Socket5Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket6", (Class) Class.forName("br.lorlero.socket6.Socket6Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket6.Socket6Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket7", (Class) Class.forName("br.lorlero.socket7.Socket7Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket7.Socket7Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket8", (Class) Class.forName("br.lorlero.socket8.Socket8Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket8.Socket8Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("br.lorlero.socket9", (Class) Class.forName("br.lorlero.socket9.Socket9Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "br.lorlero.socket9.Socket9Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            // bluetoothaxm, bluetoothaxm2, bluetoothaxmh and bluetoothaxmh2 are four separate ids,
            // each with its own bootstrap class, and they are interleaved with the ti.imagefactory
            // and ti.barcode registrations rather than grouped.
            runtime.addExternalModule("com.lorlero.bluetoothaxm", (Class) Class.forName("com.lorlero.bluetoothaxm.BluetoothaxmBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.bluetoothaxm.BluetoothaxmBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            // ti.imagefactory gets a bootstrap here but no onAppCreate call further down; its only
            // other setup is a metadata entry recorded under the name image.
            runtime.addExternalModule("ti.imagefactory", (Class) Class.forName("ti.imagefactory.ImageFactoryBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "ti.imagefactory.ImageFactoryBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("com.lorlero.bluetoothaxm2", (Class) Class.forName("com.lorlero.bluetoothaxm2.Bluetoothaxm2Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.bluetoothaxm2.Bluetoothaxm2Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            // ti.barcode is handled like ti.imagefactory: a bootstrap here, a metadata entry
            // later, and no reflective hook call.
            runtime.addExternalModule("ti.barcode", (Class) Class.forName("ti.barcode.BarcodeBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "ti.barcode.BarcodeBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("com.lorlero.bluetoothaxmh", (Class) Class.forName("com.lorlero.bluetoothaxmh.BluetoothaxmhBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.bluetoothaxmh.BluetoothaxmhBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }
        try {
            runtime.addExternalModule("com.lorlero.bluetoothaxmh2", (Class) Class.forName("com.lorlero.bluetoothaxmh2.Bluetoothaxmh2Bootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.lorlero.bluetoothaxmh2.Bluetoothaxmh2Bootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }

        try {
            // The only id outside the br.lorlero, com.lorlero and ti prefixes; like the two ti
            // modules above, it is not given an onAppCreate call later, only a metadata entry.
            runtime.addExternalModule("com.jalrarix.lorlero", (Class) Class.forName("com.jalrarix.lorlero.ItiremoduleBootstrap"));
        } catch (Throwable ex) {
            Log.e(TAG, "Failed to add external module: " + "com.jalrarix.lorlero.ItiremoduleBootstrap");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }

            try {
                // ti.playservices is registered twice under the same id: here as a native
                // bootstrap on the runtime instance, and in the next block as a CommonJS source
                // provider.
                runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.PlayServicesBootstrap"));
            } catch (Throwable ex) {
                Log.e(TAG, "Failed to add external module: " + "ti.playservices.PlayServicesBootstrap");
                throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
            }

        try {
            // addExternalCommonJsModule is called statically on V8Runtime rather than on the
            // runtime instance, yet it is still placed before KrollRuntime.init like the other
            // registrations. The metadata for this id is later flagged with setIsJSModule(true),
            // which pairs with this provider.
            V8Runtime.addExternalCommonJsModule("ti.playservices", (Class) Class.forName("ti.playservices.CommonJsSourceProvider"));
        } catch (Throwable ex) {
            // The message says CommonJS so that a failure here can be told apart in the log from a
            // failure of the playservices bootstrap just above.
            Log.e(TAG, "Failed to add external CommonJS module: " + "ti.playservices.CommonJsSourceProvider");
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
        }

        // Hands the fully populated runtime to Kroll together with this application; no external
        // module or CommonJS provider is added after this line.
        KrollRuntime.init(this, runtime);
        // Inherited follow-up to the base startup; every module hook below runs only after it
        // returns.
        postOnCreate();

        try {
            // Calls the module class's public static onAppCreate(TiApplication) by reflection,
            // passing this application, the same instance given to KrollRuntime.init. getMethod
            // finds only public methods, so a non-public hook gives NoSuchMethodException;
            // invoke(null, ...) works only for a static method, and an instance method with this
            // signature would fail with NullPointerException.
            Class.forName("br.lorlero.bluetooth.BluetoothModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            // Each hook failure is logged with the module class and the method name before
            // anything is rethrown.
            Log.e(TAG, "Error invoking: " + "br.lorlero.bluetooth.BluetoothModule" + "." + "onAppCreate" + "()");

            // A hook that throws arrives wrapped in InvocationTargetException, so its cause is
            // taken to surface the hook's own exception. Example: a hook throwing
            // IllegalStateException reaches here as InvocationTargetException, cause becomes the
            // IllegalStateException, and it is rethrown as is. A missing class or method is not an
            // InvocationTargetException, so ex itself stays as cause.
            Throwable cause = ex;
            // The null check keeps ex itself when an InvocationTargetException carries no cause,
            // so the rethrow below never wraps a null cause.
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            // Unlike the registration blocks, which rethrow ex directly, this path rethrows the
            // unwrapped cause; a checked cause such as ClassNotFoundException or
            // NoSuchMethodException ends up inside a new RuntimeException, and onCreate stops
            // here.
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        // Records metadata for the module with KrollModule once its hook has returned normally;
        // the values are, in order, a short name, the module id, a GUID-formatted string, a
        // version, a description and three text fields. If the hook above throws, this entry and
        // all later hooks and entries are skipped.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("bluetooth", "br.lorlero.bluetooth", "9db3ea67-5567-4a8b-a4b4-a9c70b5b4924", "1.0.0", "bluetooth",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2019 by Your Company"));

        try {
            // The hook-then-metadata pairs follow the same order as the bootstraps registered
            // above, with metadata-only entries standing in for the modules that have no hook.
            Class.forName("br.lorlero.bluetoothhex.BluetoothhexModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.bluetoothhex.BluetoothhexModule" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("bluetoothhex", "br.lorlero.bluetoothhex", "7351e71c-3607-49de-983e-6851e1a1c431", "1.0.0", "bluetoothhex",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2019 by Your Company"));

        try {
            // Hooks are invoked one at a time on the thread running onCreate, so each finishes
            // before the next module's hook starts.
            Class.forName("com.lorlero.aes.AesModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.aes.AesModule" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("aes", "com.lorlero.aes", "13a550cb-7b09-4aef-b169-dced7c9be2be", "1.0.0", "aes",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2019 by Your Company"));

        try {
            // Hook for the module registered under the id com.lorlero.nfc. The module class name
            // differs from the id's last segment, so both must be kept as written.
            Class.forName("com.lorlero.nfc.NfcandroidModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.nfc.NfcandroidModule" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        // The short name recorded here, nfcandroid, follows the class name rather than the last
        // segment of the id, nfc.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("nfcandroid", "com.lorlero.nfc", "ba235af9-ff67-485f-8e92-a0f5f7b40e2d", "1.0.0", "nfcandroid",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2019 by Your Company"));

        try {
            Class.forName("com.lorlero.androidbleps.AndroidblepsModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.androidbleps.AndroidblepsModule" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("androidbleps", "com.lorlero.androidbleps", "b42f285e-0206-4427-ab1a-e29089605017", "1.0.0", "androidbleps",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("com.lorlero.androidblets.AndroidbletsModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.androidblets.AndroidbletsModule" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("androidblets", "com.lorlero.androidblets", "942d45f4-ae15-4543-af43-5d3962f47cb3", "1.0.0", "androidblets",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2021 by Your Company"));

        try {
            // The socket hooks run in the same non-numeric order as their bootstraps, so a failing
            // hook in one socket module leaves every later socket module without its hook call and
            // without its metadata entry.
            Class.forName("br.lorlero.socket1.Socket1Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket1.Socket1Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket1", "br.lorlero.socket1", "adc54f88-7bb1-4d12-aa12-5a68778f215f", "1.0.0", "socket1",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket02.Socket02Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket02.Socket02Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket02", "br.lorlero.socket02", "e759fb1e-29b6-4347-87b3-5c36b3c11692", "1.0.0", "socket02",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket04.Socket04Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket04.Socket04Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket04", "br.lorlero.socket04", "3ac57956-4081-42a4-af5d-9b73ede56712", "1.0.0", "socket04",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket10.Socket10Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket10.Socket10Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket10", "br.lorlero.socket10", "5616b1fe-82f6-42de-a05d-ce0c92d17ca9", "1.0.0", "socket10",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket11.Socket11Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket11.Socket11Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket11", "br.lorlero.socket11", "d94c5992-b72a-4c9f-b363-330401196f05", "1.0.0", "socket11",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket12.Socket12Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket12.Socket12Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket12", "br.lorlero.socket12", "aae81599-5cf4-4e27-bfd2-1840570371c4", "1.0.0", "socket12",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket13.Socket13Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket13.Socket13Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket13", "br.lorlero.socket13", "4c2c55e8-fc2c-4d83-a5fb-9c72ee9c7ba8", "1.0.0", "socket13",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket14.Socket14Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket14.Socket14Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket14", "br.lorlero.socket14", "db975aa2-c575-49fa-898f-c8cf92166891", "1.0.0", "socket14",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket15.Socket15Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket15.Socket15Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket15", "br.lorlero.socket15", "eec38f1e-940c-4885-b387-07c0eff2de95", "1.0.0", "socket15",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket16.Socket16Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket16.Socket16Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket16", "br.lorlero.socket16", "a253271b-ca8c-4b0e-baf7-6408070f4c9e", "1.0.0", "socket16",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket17.Socket17Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket17.Socket17Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket17", "br.lorlero.socket17", "1a4fa138-7f7b-48e5-bf58-771d95a11b2c", "1.0.0", "socket17",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket18.Socket18Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket18.Socket18Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket18", "br.lorlero.socket18", "63af8d81-c655-4812-9b7f-630f958c57ba", "1.0.0", "socket18",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket19.Socket19Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket19.Socket19Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket19", "br.lorlero.socket19", "e8add978-6a15-40ea-944d-965a66e76d7f", "1.0.0", "socket19",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket20.Socket20Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket20.Socket20Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket20", "br.lorlero.socket20", "d7483cf4-3a08-4c03-be56-3e3827606480", "1.0.0", "socket20",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket3.Socket3Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket3.Socket3Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket3", "br.lorlero.socket3", "0a325b30-9806-44a2-be81-1d67ad7db0a2", "1.0.0", "socket3",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket5.Socket5Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket5.Socket5Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket5", "br.lorlero.socket5", "8108b60d-8032-4ba9-bb64-74fdd9e1408e", "1.0.0", "socket5",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket6.Socket6Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket6.Socket6Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket6", "br.lorlero.socket6", "a2446692-5aca-4313-94bc-c27843241eea", "1.0.0", "socket6",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket7.Socket7Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket7.Socket7Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket7", "br.lorlero.socket7", "276bad82-4089-4823-9945-48f53330340d", "1.0.0", "socket7",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket8.Socket8Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket8.Socket8Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket8", "br.lorlero.socket8", "f932b00c-b714-4209-bdb5-a701c534d322", "1.0.0", "socket8",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            Class.forName("br.lorlero.socket9.Socket9Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "br.lorlero.socket9.Socket9Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("socket9", "br.lorlero.socket9", "a1728eca-625d-4c34-8a54-e4c28a1a7de0", "1.0.0", "socket9",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            // The bluetoothaxm family is looked up by the same class name pattern as the others,
            // the id's package plus a Module class, and each hook is followed directly by its own
            // metadata entry.
            Class.forName("com.lorlero.bluetoothaxm.BluetoothaxmModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.bluetoothaxm.BluetoothaxmModule" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("bluetoothaxm", "com.lorlero.bluetoothaxm", "08686a05-6846-4f52-8ef9-1214766fdc9b", "1.0.0", "bluetoothaxm",
                "Example Surveys",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));


        // Metadata only for ti.imagefactory, under the name image; no onAppCreate is looked up for
        // this module, so the bootstrap registered earlier is its only other setup.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("image", "ti.imagefactory", "eb0c4bdf-cd93-4c66-9072-9bc7cf621f88", "1.0.0", "image",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            // This hook runs after the image metadata entry; metadata-only entries sit between
            // hook pairs in the same order their bootstraps were registered above.
            Class.forName("com.lorlero.bluetoothaxm2.Bluetoothaxm2Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.bluetoothaxm2.Bluetoothaxm2Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("bluetoothaxm2", "com.lorlero.bluetoothaxm2", "08686a05-6846-4f52-8ef9-1214766fdc9b", "1.0.0", "bluetoothaxm2",
                "Example Surveys",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));


        // Metadata only for ti.barcode; no hook is called first, so this entry is recorded as soon
        // as the bluetoothaxm2 entry above has been added.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("barcode", "ti.barcode", "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3", "4.0.2", "Lets you process 1D/2D barcodes.",
                "Alex Sample & Sam Placeholder",
                "Apache License, Version 2.0",
                "Copyright (c) 2010-2016 by Appcelerator, Inc."));

        try {
            Class.forName("com.lorlero.bluetoothaxmh.BluetoothaxmhModule").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.bluetoothaxmh.BluetoothaxmhModule" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("bluetoothaxmh", "com.lorlero.bluetoothaxmh", "5d1323ee-c045-4324-b494-4f5f269861ab", "1.0.0", "bluetoothaxmh",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        try {
            // Last reflective hook in onCreate; after it only metadata entries remain, for this
            // module, for itiremodule and for ti.playservices.
            Class.forName("com.lorlero.bluetoothaxmh2.Bluetoothaxmh2Module").getMethod("onAppCreate", TiApplication.class).invoke(null, this);
        } catch (Throwable ex) {
            Log.e(TAG, "Error invoking: " + "com.lorlero.bluetoothaxmh2.Bluetoothaxmh2Module" + "." + "onAppCreate" + "()");

            Throwable cause = ex;
            if (ex instanceof InvocationTargetException && ex.getCause() != null) {
                cause = ex.getCause();
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }


        KrollModule.addCustomModuleInfo(new KrollModuleInfo("bluetoothaxmh2", "com.lorlero.bluetoothaxmh2", "4704c07d-c107-42c4-b7b2-dcfa678452c5", "1.0.0", "bluetoothaxmh2",
                "Your Name",
                "Specify your license",
                "Copyright (c) 2020 by Your Company"));

        // Metadata only for the module registered under com.jalrarix.lorlero. Its class name,
        // ItiremoduleBootstrap, does not follow the id, so the bootstrap name above is not derived
        // from the id.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("itiremodule", "com.jalrarix.lorlero", "894df255-38ee-43a5-96a7-4982e98255d5", "1.0.0", "itiremodule",
                "Jane Doe",
                "Example Surveys",
                "Copyright (c) 2020 by Example Surveys"));


            // ti.playservices gets its metadata through a local KrollModuleInfo instead of an
            // inline call, so setIsJSModule(true) can be applied before the info is added; the
            // author field is an empty string.
            KrollModuleInfo info = new KrollModuleInfo("playservices", "ti.playservices", "32184149-411f-436b-92a8-c6ddb98a5fb6", "16.1.3", "Titanium Google Play Services module.",
                    "",
                    "Apache Public License v2",
                    "Copyright (c) 2017-2019 by Axway Appcelerator");
            info.setIsJSModule(true);
            KrollModule.addCustomModuleInfo(info);
    }

    /**
     * Override of TiApplication's verification hook that receives the root activity; it builds a
     * TiVerify from that activity and this application and calls verify(), with no other checks
     * done here.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity)
    {
        new TiVerify(rootActivity, this).verify();
    }
}
