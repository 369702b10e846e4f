/*
 * Tests the ConnWifiProxy of each of the 20 TCP modules against a local ServerSocket that records
 * the bytes it receives and, when asked, replies 0x06 to the probe sequence. Calls reuse
 * ComunicacaoProxyTest's reflection helpers, with the module's number appended to each method
 * name. The tests show that InicializaWifi connects and answers Y or N, EnviaComando sends hex
 * text as raw bytes, and received bytes collect as lowercase hex in BuscaDados until LimpaRetorno.
 * They also show that Conectou sends the probe and answers Y only to a reply that follows it.
 */
package br.lorlero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every TCP module's ConnWifiProxy, as the app's JavaScript calls it, against a local instrument. */
@RunWith(RobolectricTestRunner.class)
public class ConnWifiProxyTest {
    /**
     * These are the package suffixes of the modules; 02 and 04 keep a leading zero, which call
     * strips from the method names.
     */
    static final String[] MODULES = {"02", "04", "1", "3", "5", "6", "7", "8", "9", "10",
        "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    /**
     * This is the byte sequence Conectou sends; an answering Instrument replies 0x06 as soon as
     * its received bytes end with it.
     */
    static final byte[] PROBE = {0x26, 0x03, 0x07, (byte) 0xFF, 0x2F};
    static final String IP = InetAddress.getLoopbackAddress().getHostAddress();

    /** Stands in for the Wi-Fi instrument: records what it receives, answers the probe if asked to. */
    static class Instrument implements AutoCloseable {
        /**
         * Port 0 lets the system pick a free port; the server is bound to loopback with a backlog
         * of one.
         */
        final ServerSocket server;
        /**
         * The reader thread writes it and the test thread copies it, so every access locks on it.
         */
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        /**
         * It is volatile because accept() sets it on the reader thread while send and close read
         * it from the test thread.
         */
        volatile Socket peer;
        volatile boolean closedByProxy;

        Instrument(boolean answersProbe) throws IOException {
            server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            // Accepts exactly one connection, so each Instrument serves a single proxy connection
            // for its whole life.
            new Thread(() -> {
                try {
                    peer = server.accept();
                    InputStream in = peer.getInputStream();
                    for (int b; (b = in.read()) >= 0; ) {
                        synchronized (received) {
                            received.write(b);
                        }
                        // Checks the tail after every byte, so the reply goes out as soon as the
                        // probe's last byte arrives; a repeated probe is answered again.
                        if (answersProbe && endsWith(received(), PROBE)) {
                            peer.getOutputStream().write(0x06);
                        }
                    }
                    // End of stream means the proxy closed its side; the catch below sets the flag
                    // too, so a local close or a read error also counts.
                    closedByProxy = true;
                } catch (IOException e) {
                    closedByProxy = true;
                }
            }).start();
        }

        int port() {
            return server.getLocalPort();
        }

        byte[] received() {
            synchronized (received) {
                return received.toByteArray();
            }
        }

        void send(int... bytes) throws IOException {
            // Waits up to three seconds for the proxy to connect before writing.
            await(() -> peer != null);
            for (int b : bytes) {
                peer.getOutputStream().write(b);
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the server ends an accept() that is still blocked, and then the accepted
            // connection, if any, is closed too.
            server.close();
            if (peer != null) {
                peer.close();
            }
        }
    }

    /**
     * Compares the last tail.length bytes; an empty tail always matches, and data shorter than the
     * tail never does.
     */
    static boolean endsWith(byte[] data, byte[] tail) {
        return data.length >= tail.length
            && Arrays.equals(Arrays.copyOfRange(data, data.length - tail.length, data.length), tail);
    }

    /**
     * Polls every 5 ms (5,000,000 ns) and fails with "timed out" once 3000 ms pass without the
     * condition holding.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 3000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000);
        }
    }

    /** A module's ConnWifiProxy, created as the module creates it. */
    static Object proxy(String module) throws Exception {
        return ComunicacaoProxyTest.create("br.lorlero.socket" + module, "ConnWifiProxy");
    }

    /** Calls the proxy's method named name + the module's number, e.g. InicializaWifi4 in socket04. */
    static Object call(Object proxy, String name, Object... args) throws Exception {
        // Traced: br.lorlero.socket04 loses its prefix in the first replace and becomes 4, while
        // br.lorlero.socket10 has no socket0 substring, so only the second replace applies and
        // gives 10.
        String number = proxy.getClass().getPackage().getName().replace("br.lorlero.socket0", "").replace("br.lorlero.socket", "");
        return ComunicacaoProxyTest.call(proxy, name + number, args);
    }

    /** Waits until BuscaDados returns the expected hex. */
    static void awaitDados(Object proxy, String expected) {
        await(() -> {
            try {
                return expected.equals(call(proxy, "BuscaDados"));
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failing reflective call
                // becomes an AssertionError and ends the wait at once.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void connectAndSendHexAsBytes() throws Exception {
        for (String module : MODULES) {
            try (Instrument instrument = new Instrument(false)) {
                Object proxy = proxy(module);
                // Takes the host, the port and 1000, and answers Y once connected; InicializaWifi
                // itself sends nothing, as the exact two-byte check below shows.
                assertEquals(module, "Y", call(proxy, "InicializaWifi", IP, instrument.port(), 1000));
                call(proxy, "EnviaComando", "0AFF");
                await(() -> instrument.received().length == 2);
                assertArrayEquals(module, new byte[] {0x0A, (byte) 0xFF}, instrument.received());
                call(proxy, "Close");
            }
        }
    }

    @Test
    public void receivedBytesReadAsHexUntilCleared() throws Exception {
        for (String module : MODULES) {
            try (Instrument instrument = new Instrument(false)) {
                Object proxy = proxy(module);
                call(proxy, "InicializaWifi", IP, instrument.port(), 1000);
                instrument.send(0x0A, 0xFF);
                awaitDados(proxy, "0aff");
                // LimpaRetorno answers true and empties the buffer that BuscaDados reads.
                assertEquals(module, true, call(proxy, "LimpaRetorno"));
                assertEquals(module, "", call(proxy, "BuscaDados"));
                call(proxy, "Close");
            }
        }
    }

    @Test
    public void probeAnswersYOnlyWhenTheInstrumentReplies() throws Exception {
        for (String module : MODULES) {
            try (Instrument answering = new Instrument(true); Instrument silent = new Instrument(false)) {
                Object live = proxy(module);
                call(live, "InicializaWifi", IP, answering.port(), 1000);
                assertEquals(module, "Y", call(live, "Conectou"));
                assertTrue(module, endsWith(answering.received(), PROBE));
                // Conectou consumes the 0x06 reply, so it never shows up in BuscaDados.
                assertEquals(module, "", call(live, "BuscaDados"));

                Object mute = proxy(module);
                call(mute, "InicializaWifi", IP, silent.port(), 1000);
                assertEquals(module, "N", call(mute, "Conectou"));
                call(live, "Close");
                call(mute, "Close");
            }
        }
    }

    @Test
    public void probeTakesOnlyItsReplyAndLeavesUnreadData() throws Exception {
        for (String module : MODULES) {
            try (Instrument answering = new Instrument(true); Instrument silent = new Instrument(false)) {
                Object live = proxy(module);
                Object mute = proxy(module);
                call(live, "InicializaWifi", IP, answering.port(), 1000);
                call(mute, "InicializaWifi", IP, silent.port(), 1000);
                answering.send(0x0A);
                silent.send(0x0B);
                // Waiting until each byte shows in BuscaDados makes sure it arrived before
                // Conectou sends the probe.
                awaitDados(live, "0a");
                awaitDados(mute, "0b");
                assertEquals(module, "Y", call(live, "Conectou"));
                // After the probe the earlier byte is still there, and the 0x06 reply has not been
                // added.
                assertEquals(module, "0a", call(live, "BuscaDados"));
                // Data that came before the probe is no reply to it.
                assertEquals(module, "N", call(mute, "Conectou"));
                assertEquals(module, "0b", call(mute, "BuscaDados"));
                call(live, "Close");
                call(mute, "Close");
            }
        }
    }

    @Test
    public void reconnectAfterCloseReadsTheNewSocket() throws Exception {
        for (String module : MODULES) {
            try (Instrument first = new Instrument(false); Instrument second = new Instrument(false)) {
                Object proxy = proxy(module);
                call(proxy, "InicializaWifi", IP, first.port(), 1000);
                call(proxy, "Close");
                // The proxy can be reopened after Close, and the byte read below must come from
                // the second server.
                assertEquals(module, "Y", call(proxy, "InicializaWifi", IP, second.port(), 1000));
                second.send(0x0A);
                awaitDados(proxy, "0a");
                call(proxy, "Close");
            }
        }
    }

    @Test
    public void closeEndsTheConnection() throws Exception {
        for (String module : MODULES) {
            try (Instrument instrument = new Instrument(true)) {
                Object proxy = proxy(module);
                call(proxy, "InicializaWifi", IP, instrument.port(), 1000);
                // This instrument would answer the probe, so the N below comes from the closed
                // connection and not from a silent peer.
                call(proxy, "Close");
                await(() -> instrument.closedByProxy);
                assertEquals(module, "N", call(proxy, "Conectou"));
            }
        }
    }

    @Test
    public void emptyAddressSkipsTheProbeAndKeepsTheState() throws Exception {
        for (String module : MODULES) {
            try (Instrument silent = new Instrument(false)) {
                Object proxy = proxy(module);
                // An empty address built at run time connects to this machine's loopback.
                assertEquals(module, "Y", call(proxy, "InicializaWifi", new String(new char[0]), silent.port(), 1000));
                // With an empty address, Conectou answers Y without sending the probe, as the
                // zero-length check below confirms.
                assertEquals(module, "Y", call(proxy, "Conectou"));
                assertEquals(module, 0, silent.received().length);
                call(proxy, "Close");
            }
        }
    }

    @Test
    public void refusedPortAnswersNAndNonHexSendsNothing() throws Exception {
        int closedPort;
        // The port comes from a server that is closed at once, so connecting to it is refused and
        // InicializaWifi answers N.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        for (String module : MODULES) {
            assertEquals(module, "N", call(proxy(module), "InicializaWifi", IP, closedPort, 1000));
            try (Instrument instrument = new Instrument(false)) {
                Object proxy = proxy(module);
                call(proxy, "InicializaWifi", IP, instrument.port(), 1000);
                // ZZ is not hex and sends nothing; had it sent any bytes, they would arrive before
                // 0x01 and fail the exact check.
                call(proxy, "EnviaComando", "ZZ");
                call(proxy, "EnviaComando", "01");
                await(() -> instrument.received().length > 0);
                assertArrayEquals(module, new byte[] {0x01}, instrument.received());
                call(proxy, "Close");
            }
        }
    }
}
