/*
 * Checks the template members shared by the listed modules. It covers the layout arrangement
 * ExampleProxy takes from its creation option, the fixed texts that the module and proxy members
 * return whatever their setters receive, and how each CommonJsSourceProvider reads its asset. The
 * package lists are built by packages from twenty socket packages plus the extra ids each test
 * names.
 */
package com.lorlero;

import static br.lorlero.ComunicacaoProxyTest.call;
import static br.lorlero.ComunicacaoProxyTest.create;
import static br.lorlero.ComunicacaoProxyTest.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.titanium.TiRootActivity;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every module's template surface: ExampleProxy's layout and CommonJsSourceProvider's assets. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSurfaceTest {
    /**
     * There are twenty suffixes, including "02" and "04" as written, each prefixed with
     * br.lorlero.socket.
     */
    static final List<String> SOCKETS = Stream.of("02", "04", "1", "3", "5", "6", "7", "8", "9", "10", "11", "12", "13",
        "14", "15", "16", "17", "18", "19", "20").map(n -> "br.lorlero.socket" + n).collect(Collectors.toList());

    /**
     * Returns a new list: the socket packages first, then the given ids in order.
     */
    static List<String> packages(String... others) {
        return Stream.concat(SOCKETS.stream(), Stream.of(others)).collect(Collectors.toList());
    }

    /** The modules that hold an ExampleProxy. */
    static final List<String> EXAMPLE_PROXIES = packages("br.lorlero.bluetooth", "br.lorlero.bluetoothhex",
        "com.lorlero.androidblets", "com.lorlero.bluetoothaxmh", "com.lorlero.bluetoothaxmh2");

    @Test
    public void exampleProxyArrangesItsLayoutFromTheCreationOption() throws Exception {
        TiRootActivity activity = Robolectric.buildActivity(TiRootActivity.class).setup().get();
        // Each pair holds the layout option value and the name of the LayoutArrangement constant
        // it should produce; "composite" maps to DEFAULT.
        String[][] cases = {{"horizontal", "HORIZONTAL"}, {"vertical", "VERTICAL"}, {"composite", "DEFAULT"}};
        for (String pkg : EXAMPLE_PROXIES) {
            for (String[] c : cases) {
                // Each case gets a new proxy, so a layout set in an earlier case cannot carry
                // over.
                TiViewProxy proxy = (TiViewProxy) create(pkg, "ExampleProxy");
                KrollDict options = new KrollDict();
                options.put("layout", c[0]);
                // The creation options are applied before createView, so the layout option is in
                // place when the view is built.
                proxy.handleCreationDict(options);
                TiUIView view = proxy.createView(activity);
                TiCompositeLayout layout = (TiCompositeLayout) view.getNativeView();
                assertEquals(pkg, LayoutArrangement.valueOf(c[1]), layout.getArrangement());
                // The view must fill both its height and its width.
                assertTrue(pkg, view.getLayoutParams().autoFillsHeight && view.getLayoutParams().autoFillsWidth);
            }
        }
    }

    /** The template's calls and properties, as the app's JavaScript reaches them: fixed texts, setters only log. */
    @Test
    public void templateMembersAnswerFixedTextsThatSettersLeave() throws Exception {
        for (String id : packages("br.lorlero.bluetooth", "br.lorlero.bluetoothhex")) {
            Object module = module(id);
            assertTrue(id, ((String) call(module, "example")).startsWith("hello "));
            Object prop = call(module, "getExampleProp");
            call(module, "setExampleProp", "other");
            // setExampleProp leaves the getter's result unchanged.
            assertEquals(id, prop, call(module, "getExampleProp"));
        }
        for (String id : EXAMPLE_PROXIES) {
            Object proxy = create(id, "ExampleProxy");
            call(proxy, "printMessage", "hi");
            call(proxy, "setMessage", "other");
            // The message is the same fixed text whatever setMessage received.
            assertEquals(id, "Hello World from my module", call(proxy, "getMessage"));
        }
    }

    @Test
    public void sourceProviderReadsResourcesAssetByModuleId() throws Exception {
        for (String id : packages("com.jalrarix.lorlero", "com.lorlero.androidblets", "com.lorlero.bluetoothaxm",
                "com.lorlero.bluetoothaxm2", "com.lorlero.bluetoothaxmh", "com.lorlero.bluetoothaxmh2")) {
            // The provider class is found by name in each package and built through its public
            // no-argument constructor.
            KrollSourceCodeProvider provider = (KrollSourceCodeProvider) Class.forName(id + ".CommonJsSourceProvider")
                .getConstructor().newInstance();
            // The no-argument call and the "${moduleid}/" plus id form both give the module's own
            // text. A plain name such as "other" reads that asset, and "absent" gives null.
            assertEquals(id, "// " + id + "\n", provider.getSourceCode());
            assertEquals(id, "// " + id + "\n", provider.getSourceCode("${moduleid}/" + id));
            assertEquals(id, "// other\n", provider.getSourceCode("other"));
            assertNull(id, provider.getSourceCode("absent"));
        }
    }
}
