/*
 * Starts the app as a launch would and checks what startup left behind: the application instance,
 * the current activity, the native modules and the ti.playservices CommonJS provider in the V8
 * runtime, the module infos, and the log lines from the onAppCreate hooks and TiVerify.
 */
package com.lorlero.surveypda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LorleroSurveyPdaApplicationTest {
    @Test
    public void startRegistersEveryModuleRunsEveryHookAndVerifies() {
        TiRootActivity root = StartExample.start();

        assertTrue(TiApplication.getInstance() instanceof LorleroSurveyPdaApplication);
        // TiRootActivity.onCreate sets itself as the current activity before calling
        // verifyCustomModules, so the instance that was launched must be the one returned.
        assertSame(root, TiApplication.getAppCurrentActivity());
        V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
        assertEquals(34, runtime.getExternalModules().size());
        assertEquals(ti.playservices.CommonJsSourceProvider.class, V8Runtime.getExternalCommonJsModules().get("ti.playservices"));

        List<String> infoIds = KrollModule.getCustomModuleInfos().stream().map(KrollModuleInfo::getId).collect(Collectors.toList());
        assertTrue(runtime.getExternalModules().keySet().containsAll(infoIds));
        // Infos are kept one per id, so 34 ids that all appear among the 34 module keys mean both
        // sets of ids are the same.
        assertEquals(34, infoIds.size());
        // allMatch is also true when no info is a JS module.
        assertTrue(KrollModule.getCustomModuleInfos().stream().filter(KrollModuleInfo::isJSModule)
                .allMatch(info -> info.getId().equals("ti.playservices")));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertEquals(30, logs.stream().filter(item -> item.msg.equals("inside onAppCreate")).count());
        // The TiVerify stub logs one line per verify() call, so startup must call it exactly once.
        assertEquals(1, logs.stream().filter(item -> item.tag.equals("TiVerify")).count());
    }
}
