package com.lorlero;

import static br.lorlero.ComunicacaoProxyTest.call;
import static br.lorlero.ComunicacaoProxyTest.field;
import static br.lorlero.ComunicacaoProxyTest.module;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.appcelerator.titanium.TiApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The five BLE modules, each driven through its own Kroll methods as the app's JavaScript calls them. */
@RunWith(RobolectricTestRunner.class)
public class BleModulesTest {
    /** Per module: its id under com.lorlero, a name its scan keeps, then the method of each job. */
    static final String[][] MODULES = {
        // id, kept name, initialize, startScan, stopScan, list, connect, connected, notify, send, value, clear, disconnect, state
        {"bluetoothaxm", "AirGauge", "initialize", "startScanning", "stopScan", "setToString", "conecta",
            "isConnected", "setNotifications", "enviaComando", "getValor", "limpaRetorno", "desconecta", "getState"},
        {"bluetoothaxm2", "AirGauge", "initialize2", "startScanning2", "stopScan2", "setToString2", "conecta2",
            "isConnected2", "setNotifications2", "enviaComando2", "getValor2", "limpaRetorno2", "desconecta2", "getState2"},
        {"bluetoothaxmh", "Torque BLE", "initialize", "startScanning", "stopScan", "setToString", "conecta",
            "isConnected", "setNotifications", "enviaComando", "getValor", "limpaRetorno", "disconnect", "getState"},
        {"bluetoothaxmh2", "Torque BLE", "initialize", "startScanning", "stopScan", "setToString2", "conecta2",
            "isConnected2", "setNotifications2", "enviaComando2", "getValor2", "limpaRetorno2", "disconnect2", "getState2"},
        {"androidblets", "TS-100", "initializeTS", "startScanningTS", "stopScan", "setToStringTS", "connectToDeviceTS",
            "isConnectedTS", "setNotificationsTS", "EnviaComandoTreadSpector", "dataStringTS", "resetDataStringTS", "desconecta", "getState"},
    };
    static final int ID = 0, NAME = 1, INIT = 2, SCAN = 3, STOP = 4, LIST = 5, CONNECT = 6, CONNECTED = 7, NOTIFY = 8,
        SEND = 9, VALUE = 10, CLEAR = 11, DISCONNECT = 12, STATE = 13;
    static final UUID SERVICE_UUID = UUID.fromString("0003cdd0-0000-1000-8000-00805f9b0131");
    static final UUID CHARACTERISTIC_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    BluetoothAdapter adapter;

    @Before
    public void adapterOn() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
    }

    static Object create(String[] module) throws Exception {
        return module("com.lorlero." + module[ID]);
    }

    BluetoothDevice scanned(String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:" + (10 + name.length()));
        shadowOf(device).setName(name);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(1, new ScanResult(device, null, -50, 0));
        }
        return device;
    }

    /** Three services alike, so the module's picks by position (service 2) and by UUID both find one. */
    static BluetoothGattService service(UUID uuid) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID id : new UUID[] {CHARACTERISTIC_UUID, UUID.randomUUID()}) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                    | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
            c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(c);
        }
        return service;
    }

    /** Scans, connects by name and lets the peripheral accept the connection and show its services. */
    BluetoothGatt connected(Object module, String[] names) throws Exception {
        call(module, names[INIT]);
        call(module, names[SCAN], 0);
        BluetoothDevice device = scanned(names[NAME]);
        call(module, names[CONNECT], names[NAME]);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service(SERVICE_UUID));
        shadowOf(gatt).addDiscoverableService(service(UUID.randomUUID()));
        shadowOf(gatt).addDiscoverableService(service(UUID.randomUUID()));
        shadowOf(gatt).notifyConnection(device.getAddress());
        return gatt;
    }

    static void notify(BluetoothGatt gatt, byte[] value) {
        BluetoothGattCharacteristic c = gatt.getServices().get(0).getCharacteristics().get(0);
        c.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c, value);
    }

    @Test
    public void scanKeepsMatchingNamesAndConnectsOnlyByAKeptName() throws Exception {
        for (String[] names : MODULES) {
            Object module = create(names);
            call(module, names[INIT]);
            call(module, names[SCAN], 0);
            BluetoothDevice other = scanned("Phone");
            BluetoothDevice kept = scanned(names[NAME]);
            assertEquals(names[ID], "[" + names[NAME] + "]", call(module, names[LIST]));
            call(module, names[CONNECT], "Unseen");
            assertTrue(names[ID], shadowOf(other).getBluetoothGatts().isEmpty() && shadowOf(kept).getBluetoothGatts().isEmpty());
            assertEquals(names[ID], "N", call(module, names[CONNECTED]));
            call(module, names[STOP]);
            assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        }
    }

    @Test
    public void connectNotifySendReadClearDisconnect() throws Exception {
        for (String[] names : MODULES) {
            Object module = create(names);
            BluetoothGatt gatt = connected(module, names);
            assertEquals(names[ID], "Y", call(module, names[CONNECTED]));
            call(module, names[NOTIFY]);

            boolean text = names[ID].startsWith("androidblets");
            call(module, names[SEND], text ? "R1" : "0AFF");
            byte[] expected = text ? "R1".getBytes(StandardCharsets.UTF_8) : new byte[] {0x0A, (byte) 0xFF};
            assertArrayEquals(names[ID], expected, shadowOf(gatt).getLatestWrittenBytes());

            notify(gatt, text ? "12.5".getBytes(StandardCharsets.UTF_8) : new byte[] {0x0A, (byte) 0xFF});
            assertEquals(names[ID], text ? "12.5" : "0aff", call(module, names[VALUE]));
            call(module, names[CLEAR]);
            assertEquals(names[ID], "", call(module, names[VALUE]));

            call(module, names[DISCONNECT]);
            assertTrue(names[ID], !shadowOf(gatt).isConnected() && shadowOf(gatt).isClosed());
            if (!text) {
                assertEquals(names[ID], "N", call(module, names[CONNECTED]));
            }
        }
    }

    @Test
    public void connectingAgainReleasesTheOldClient() throws Exception {
        for (String[] names : MODULES) {
            Object module = create(names);
            BluetoothGatt first = connected(module, names);
            call(module, names[CONNECT], names[NAME]);
            assertTrue(names[ID], shadowOf(first).isClosed());
            if (names[ID].startsWith("bluetoothaxmh")) {
                // A name no scan saw leaves no connection behind.
                call(module, names[CONNECT], "Unseen");
                assertEquals(names[ID], "", call(module, names[ID].endsWith("2") ? "deviceName2" : "deviceName"));
            }
        }
    }

    @Test
    public void noScanNoConnectionOrRadioOffThrowsNothing() throws Exception {
        for (String[] names : MODULES) {
            Object module = create(names);
            call(module, names[INIT]);
            call(module, names[STOP]);
            call(module, names[DISCONNECT]);
            // Bluetooth off, and no BLE scan while it is off: the adapter has no LE scanner.
            shadowOf(adapter).setEnabled(false);
            shadowOf(adapter).setBleScanAlwaysAvailable(false);
            call(module, names[SCAN], 0);
            assertEquals(names[ID], false, field(module, "isScanning"));
            shadowOf(adapter).setEnabled(true);
        }
    }

    @Test
    public void closeReleasesTheGattOfTheTorqueModules() throws Exception {
        String[][] closes = {{"2", "closeBLE", "deviceName"}, {"3", "closeBLE2", "deviceName2"}};
        for (String[] close : closes) {
            String[] names = MODULES[Integer.parseInt(close[0])];
            Object module = create(names);
            BluetoothGatt gatt = connected(module, names);
            assertEquals(names[ID], names[NAME], call(module, close[2]));
            call(module, close[1]);
            assertTrue(names[ID], shadowOf(gatt).isClosed());
            assertEquals(names[ID], "", call(module, close[2]));
        }
    }

    @Test
    public void androidbletsAsksForDataChangeNotifications() throws Exception {
        Object module = create(MODULES[4]);
        BluetoothGatt gatt = connected(module, MODULES[4]);
        call(module, "dataChangeNotificationsTS");
        assertArrayEquals(new byte[] {1, 1}, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void stateFromTheAdapterAndItsBroadcasts() throws Exception {
        for (String[] names : MODULES) {
            Object module = create(names);
            call(module, names[INIT]);
            assertEquals(names[ID], BluetoothAdapter.STATE_ON, call(module, names[STATE]));
            TiApplication.getInstance().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(names[ID], BluetoothAdapter.STATE_OFF, call(module, names[STATE]));
        }
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        for (String[] names : MODULES) {
            Object module = create(names);
            call(module, names[INIT]);
            assertEquals(names[ID], 1, call(module, names[STATE]));
        }
    }

    @Test
    public void checaBluetoothEnablesAnAdapterThatIsOff() throws Exception {
        String[][] checks = {{"2", "checaBluetoothMulti"}, {"3", "checaBluetoothMulti2"}, {"4", "checaBluetoothTS"}};
        for (String[] check : checks) {
            String[] names = MODULES[Integer.parseInt(check[0])];
            Object module = create(names);
            call(module, names[INIT]);
            shadowOf(adapter).setEnabled(false);
            assertEquals(names[ID], "N", call(module, check[1]));
            assertTrue(names[ID], adapter.isEnabled());
            assertEquals(names[ID], "Y", call(module, check[1]));
        }
    }

    @Test
    public void handlerRules() throws Exception {
        for (String[] names : MODULES) {
            Object module = create(names);
            Object handler = field(module, "btGattHandler");
            assertSame(names[ID], "N", call(handler, "getServicesDiscovered"));
            BluetoothGatt gatt = connected(module, names);
            assertSame(names[ID], "Y", call(handler, "getServicesDiscovered"));
            notify(gatt, new byte[] {0x31, 0x00});
            notify(gatt, new byte[] {0x32});
            String value = (String) call(handler, "getResultString");
            assertEquals(names[ID], names[ID].startsWith("androidblets") ? "1\u00002" : "310032", value);
            if (names[ID].startsWith("bluetoothaxmh")) {
                assertEquals(names[ID], java.util.Arrays.asList("3100", "32"), call(handler, "getDataArray"));
            }
            ((BluetoothGattCallback) handler).onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            assertSame(names[ID], "N", call(handler, "getServicesDiscovered"));
            assertEquals(names[ID], "N", call(module, names[CONNECTED]));
        }
    }
}
