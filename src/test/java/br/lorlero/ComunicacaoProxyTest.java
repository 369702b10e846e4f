/*
 * Robolectric tests of the RFCOMM modules br.lorlero.bluetooth and br.lorlero.bluetoothhex that
 * reach each ComunicacaoProxy the way the app's JavaScript would. The module class comes from the
 * runtime's registered bootstrap, the proxy from that module's package and its @Kroll.proxy
 * annotation, and every call goes through reflection limited to Kroll-bound members. Each test
 * walks the 23 slots on the enabled shadow adapter. It checks the bytes written to or fed into
 * each slot's shadow socket, and the string codes the proxies return. ConnWifiProxyTest reuses the
 * static helpers.
 */
package br.lorlero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

/** The RFCOMM modules bluetooth (text) and bluetoothhex (hex), through their ComunicacaoProxy. */
@RunWith(RobolectricTestRunner.class)
public class ComunicacaoProxyTest {
    static final String MAC = "00:11:22:33:44:55";
    /**
     * This is a mutable ArrayList so the static block below can append to it; a fixed-size
     * Arrays.asList would reject add.
     */
    static final List<String> SLOTS = new ArrayList<>(Arrays.asList("PROBE", "PR510", "AUDIT"));
    static {
        // Appends FERR1 through FERR20 inclusive, giving 3 + 20 = 23 slots in all.
        for (int i = 1; i <= 20; i++) {
            SLOTS.add("FERR" + i);
        }
    }

    /**
     * Runs before every test because connecting needs an enabled adapter, and errorCodes switches
     * the adapter off and back on inside its loop.
     */
    @Before
    public void adapterOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Creates fresh instances on every call, text module first and hex second, so no connection
     * state carries from one test into the next.
     */
    static Object[] proxies() throws Exception {
        return new Object[] {create("br.lorlero.bluetooth", "ComunicacaoProxy"), create("br.lorlero.bluetoothhex", "ComunicacaoProxy")};
    }

    /**
     * The module class the host binds to an id the app registers: XModule beside the id's
     * XBootstrap, carrying @Kroll.module with that id.
     */
    static Class<?> moduleClass(String id) throws Exception {
        // The runtime maps each registered id to a bootstrap class; an id the app never registered
        // gives null here, and the test fails with a NullPointerException.
        String bootstrap = ((V8Runtime) KrollRuntime.getInstance()).getExternalModules().get(id).getName();
        // Only a trailing Bootstrap is replaced, so a.b.XBootstrap becomes a.b.XModule; if no such
        // class exists, Class.forName throws.
        Class<?> module = Class.forName(bootstrap.replaceAll("Bootstrap$", "Module"));
        Kroll.module kroll = module.getAnnotation(Kroll.module.class);
        assertTrue(id + ": no @Kroll.module with this id", kroll != null && kroll.id().equals(id));
        return module;
    }

    /** A module as the app's JavaScript requires it by id. */
    public static Object module(String id) throws Exception {
        return moduleClass(id).getConstructor().newInstance();
    }

    /** A proxy as the module with that id creates it: its @Kroll.proxy must name that module. */
    public static Object create(String id, String proxy) throws Exception {
        Class<?> module = moduleClass(id);
        Class<?> type = Class.forName(module.getPackage().getName() + "." + proxy);
        Kroll.proxy kroll = type.getAnnotation(Kroll.proxy.class);
        // creatableInModule must name exactly this module class, so a proxy tied to another module
        // fails even when its package matches.
        assertTrue(id + ": " + proxy + " not creatable in the module", kroll != null && kroll.creatableInModule() == module);
        return type.getConstructor().newInstance();
    }

    /**
     * Calls a method by name, as the app's JavaScript reaches it: on a module or proxy the host
     * binds only @Kroll.method, @Kroll.getProperty and @Kroll.setProperty members. On the other
     * objects the tests look into (e.g. a GATT handler) any public method.
     */
    public static Object call(Object target, String name, Object... args) throws Exception {
        // getMethods lists public methods, inherited ones included; the first method that matches
        // the name and argument count is invoked, with no choice between overloads by parameter
        // type.
        for (Method m : target.getClass().getMethods()) {
            boolean bound = m.isAnnotationPresent(Kroll.method.class) || m.isAnnotationPresent(Kroll.getProperty.class)
                || m.isAnnotationPresent(Kroll.setProperty.class);
            if (m.getName().equals(name) && m.getParameterCount() == args.length && (bound || !(target instanceof KrollProxy))) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones; setAccessible opens private fields.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** The DispositivoBluetooth behind a slot, e.g. FERR3 is the field VFerr3. */
    static Object device(Object proxy, String slot) throws Exception {
        // Traced examples: PROBE becomes V + P + robe = VProbe, PR510 becomes VPr510, AUDIT
        // becomes VAudit, and FERR12 becomes VFerr12.
        return field(proxy, slot.startsWith("FERR") ? "VFerr" + slot.substring(4) : "V" + slot.charAt(0) + slot.substring(1).toLowerCase());
    }

    /** The shadow of the remote device's socket behind a slot. */
    static ShadowBluetoothSocket socket(Object proxy, String slot) throws Exception {
        return shadowOf((BluetoothSocket) field(device(proxy, slot), "btSocket"));
    }

    /** Waits, as the app does with esperaDados, until the slot's value is the expected one. */
    static void awaitValor(Object proxy, String slot, String expected) throws Exception {
        // Runs at most 300 rounds of esperaDados(10) and stops as soon as getValor matches; if it
        // never matches, the assertion below fails.
        for (int i = 0; i < 300 && !expected.equals(call(proxy, "getValor", slot)); i++) {
            call(proxy, "esperaDados", 10);
        }
        assertEquals(slot, expected, call(proxy, "getValor", slot));
    }

    /**
     * Reads exactly count bytes of what the proxy wrote; read may return fewer bytes than asked,
     * so the loop advances n until all have arrived.
     */
    static byte[] sent(ShadowBluetoothSocket socket, int count) throws Exception {
        InputStream sink = socket.getOutputStreamSink();
        byte[] bytes = new byte[count];
        for (int n = 0; n < count; ) {
            n += sink.read(bytes, n, count - n);
        }
        // Nothing may follow the count bytes, so an extra terminator or a repeated send fails the
        // test.
        assertEquals(0, sink.available());
        return bytes;
    }

    @Test
    public void everySlotConnectsChecksAndDisconnects() throws Exception {
        for (Object proxy : proxies()) {
            for (String slot : SLOTS) {
                // The slot names are passed to conecta in lowercase, so both proxies match them
                // regardless of case; success returns the empty string.
                assertEquals(slot, "", call(proxy, "conecta", slot.toLowerCase(), MAC));
                assertEquals(slot, "Y", call(proxy, "isConected", slot));
                assertEquals(slot, "|" + slot, call(proxy, "getValor", slot));
                assertEquals(slot, "", call(proxy, "desconecta", slot));
                // After desconecta, isConected reports the slot's not-connected code, which is
                // 07010, 07011 or 07012 as errorCodes shows.
                assertTrue(slot, ((String) call(proxy, "isConected", slot)).startsWith("0701"));
            }
        }
    }

    @Test
    public void textModuleSendsLinesAndKeepsTheLastLineReceived() throws Exception {
        Object proxy = create("br.lorlero.bluetooth", "ComunicacaoProxy");
        for (String slot : SLOTS) {
            call(proxy, "conecta", slot, MAC);
            ShadowBluetoothSocket socket = socket(proxy, slot);
            // The third argument picks the terminator: 13 appends a carriage return and 10 a line
            // feed; success returns the empty string.
            assertEquals("", call(proxy, "enviaComando", slot, "ABC", "13"));
            assertEquals("ABC\r", new String(sent(socket, 4), StandardCharsets.US_ASCII));
            call(proxy, "enviaComando", slot, "ABC", "10");
            assertEquals("ABC\n", new String(sent(socket, 4), StandardCharsets.US_ASCII));
            // Sends two lines, L1 ended by a carriage return and L2 by a line feed; only the last
            // complete line is kept.
            socket.getInputStreamFeeder().write("L1\rL2\n".getBytes(StandardCharsets.US_ASCII));
            awaitValor(proxy, slot, "L2|" + slot);
            assertEquals("", call(proxy, "limpaRetorno", slot));
            assertEquals("|" + slot, call(proxy, "getValor", slot));
            // "\r\n" ends a line once: the empty line between the two keeps L3. Once "L4" is read
            // too, the reader is past that empty line.
            socket.getInputStreamFeeder().write("L3\r\nL4".getBytes(StandardCharsets.US_ASCII));
            socket.getInputStreamFeeder().flush();
            // Polling getValor cannot show when the unterminated L4 has been consumed, so the loop
            // waits for the device's input stream to drain instead.
            InputStream received = (InputStream) field(device(proxy, slot), "inputStream");
            for (int i = 0; i < 300 && received.available() > 0; i++) {
                call(proxy, "esperaDados", 10);
            }
            assertEquals("L3|" + slot, call(proxy, "getValor", slot));
        }
        // enviaComandoTPMS writes to the PROBE slot and appends a line feed before a carriage
        // return.
        assertEquals("", call(proxy, "enviaComandoTPMS", "XYZ"));
        assertEquals("XYZ\n\r", new String(sent(socket(proxy, "PROBE"), 5), StandardCharsets.US_ASCII));
    }

    @Test
    public void hexModuleSendsBytesAndAppendsEveryByteReceived() throws Exception {
        Object proxy = create("br.lorlero.bluetoothhex", "ComunicacaoProxy");
        for (String slot : SLOTS) {
            call(proxy, "conecta", slot, MAC);
            ShadowBluetoothSocket socket = socket(proxy, slot);
            // The hex module parses the command as hex pairs and sends raw bytes; the terminator
            // code adds nothing.
            assertEquals("", call(proxy, "enviaComando", slot, "0AFF", "13"));
            assertArrayEquals(new byte[] {0x0A, (byte) 0xFF}, sent(socket, 2));
            // Each byte received is appended as lowercase hex, so 0A FF 01 becomes 0aff01.
            socket.getInputStreamFeeder().write(new byte[] {0x0A, (byte) 0xFF, 0x01});
            awaitValor(proxy, slot, "0aff01|" + slot);
            assertEquals("", call(proxy, "limpaRetorno", slot));
            assertEquals("|" + slot, call(proxy, "getValor", slot));
        }
        assertEquals("", call(proxy, "enviaComandoTPMS", "AB"));
        assertArrayEquals(new byte[] {(byte) 0xAB, 0x0A, 0x0D}, sent(socket(proxy, "PROBE"), 3));
    }

    @Test
    public void bondedDevicesListedAsAddressAndName() throws Exception {
        for (Object proxy : proxies()) {
            // With no bonded devices the proxy returns null, not an empty array.
            assertNull(call(proxy, "getDispPareado"));
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
            shadowOf(device).setName("PR510");
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(device)));
            assertArrayEquals(new String[] {MAC + " PR510"}, (String[]) call(proxy, "getDispPareado"));
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        }
    }

    @Test
    public void errorCodes() throws Exception {
        for (Object proxy : proxies()) {
            for (String slot : SLOTS) {
                // The not-connected code depends on the slot: PROBE gives 07010, PR510 gives
                // 07011, and AUDIT and every FERR slot give 07012.
                String notConnected = slot.equals("PROBE") ? "07010" : slot.equals("PR510") ? "07011" : "07012";
                assertEquals(slot, notConnected, call(proxy, "enviaComando", slot, "01", "13"));
                assertEquals(slot, notConnected, call(proxy, "getValor", slot));
                assertEquals(slot, notConnected, call(proxy, "isConected", slot));
                // Disconnecting a slot that was never connected gives 07008 on every slot.
                assertEquals(slot, "07008", call(proxy, "desconecta", slot));
            }
            assertEquals("07010", call(proxy, "enviaComandoTPMS", "01"));
            for (String job : new String[] {"desconecta", "getValor", "isConected", "limpaRetorno"}) {
                // PROBE2 is not a slot name, so every call that names it answers 07009.
                assertEquals(job, "07009", call(proxy, job, "PROBE2"));
            }
            assertEquals("07009", call(proxy, "conecta", "PROBE2", MAC));
            assertEquals("07009", call(proxy, "enviaComando", "PROBE2", "01", "13"));

            // A disabled adapter gives 07001 and an unsupported one gives 07000.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            assertEquals("07001", call(proxy, "conecta", "PROBE", MAC));
            ShadowBluetoothAdapter.setIsBluetoothSupported(false);
            assertEquals("07000", call(proxy, "conecta", "PROBE", MAC));
            // setIsBluetoothSupported is static, so the flag is restored before the next proxy or
            // test runs; the adapter is re-enabled the same way.
            ShadowBluetoothAdapter.setIsBluetoothSupported(true);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        }
    }
}
