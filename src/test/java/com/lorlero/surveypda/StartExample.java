package com.lorlero.surveypda;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as a phone runs it: Robolectric creates the manifest's Application (its
 * onCreate registers the modules), then the host launches TiRootActivity. Prints what started.
 * Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /** The host's part: launch the root activity. */
    static TiRootActivity start() {
        return Robolectric.buildActivity(TiRootActivity.class).setup().get();
    }

    @Test
    public void run() {
        start();
        V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
        System.out.println("Native modules in the runtime: " + runtime.getExternalModules().size());
        runtime.getExternalModules().keySet().forEach(id -> System.out.println("  " + id));
        System.out.println("CommonJS sources: " + V8Runtime.getExternalCommonJsModules().keySet());
        for (KrollModuleInfo info : KrollModule.getCustomModuleInfos()) {
            System.out.println("Module info: " + info.getId() + (info.isJSModule() ? " (JS module)" : ""));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals("inside onAppCreate") || item.tag.equals("TiVerify")) {
                System.out.println("Ran: " + item.tag + ": " + item.msg);
            }
        }
    }
}
