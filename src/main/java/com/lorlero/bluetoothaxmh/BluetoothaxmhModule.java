/*
 * Exposes Bluetooth Low Energy control to Titanium JavaScript through one module object whose
 * fields hold the adapter, the scanner, the scanned devices and a single GATT connection.
 * initialize() must run first, since only it sets btAdapter, which scanning and
 * checaBluetoothMulti() depend on. Scans fill btDevices and devSet from scanCallback. conecta()
 * then connects to a device by name through the shared btGattHandler. setNotifications() and
 * enviaComando() use the first characteristic of the third service, and replies are read from the
 * handler through valor until limpaRetorno() clears them.
 */
package com.lorlero.bluetoothaxmh;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name = "Bluetoothaxmh", id = "com.lorlero.bluetoothaxmh")
public class BluetoothaxmhModule extends KrollModule {
	// Standard Debugging variables
	public static final String LCAT = "BLE";
	// Client characteristic configuration descriptor, which is necessary for
	// notifications.
	public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	// Service UUID used for the scan filters.
	public static final UUID TORQUE_SERVICE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	// Corresponds to BluetoothAdapter.STATE_OFF
	public static final int MANAGER_STATE_POWERED_OFF = 10;

	// Corresponds to BluetoothAdapter.STATE_ON
	public static final int MANAGER_STATE_POWERED_ON = 12;

	public static final int MANAGER_STATE_RESETTING = 5;

	public static final int MANAGER_STATE_UNAUTHORIZED = 2;

	public static final int MANAGER_STATE_UNKNOWN = 0;

	// Used when no Bluetooth adapter is available
	public static final int MANAGER_STATE_UNSUPPORTED = 1;

	/**
	 * Same numbers as BluetoothDevice.BOND_BONDED (12), BOND_BONDING (11) and BOND_NONE (10).
	 */
	public static final int DEVICE_BOND_BONDED = 12;
	public static final int DEVICE_BOND_BONDING = 11;
	public static final int DEVICE_BOND_NONE = 10;
	// Device states
	private int currentState = 0;
	/**
	 * Set true only when startScanning() actually starts a scan, and set false by stopScan() or
	 * flushPendingScanResults().
	 */
	private boolean isScanning = false;
	/**
	 * The one open connection: conecta() closes any previous one first, and disconnect() and
	 * closeBLE() null it, which isConnected() and deviceName() treat as not connected.
	 */
	private BluetoothGatt bluetoothGatt;
	List<BluetoothGattService> btGattServicesList;
	List<BluetoothGattCharacteristic> btGattCharList;
	/**
	 * Receives all GATT callbacks for connections made by conecta(), and holds the
	 * services-discovered flag, the result string and the data array that this module reads and
	 * clears.
	 */
	private BluetoothGattCallbackHandler btGattHandler = new BluetoothGattCallbackHandler(this);
	private BluetoothManager btManager;
	private BluetoothAdapter btAdapter;
	private BluetoothLeScanner btScanner;
	/**
	 * Scanned names in first-seen order, without duplicates, so a device that advertises many
	 * times is listed once in setString; ClearList() empties it.
	 */
	private Set<String> devSet = new LinkedHashSet<String>();
	/**
	 * Keyed by advertised name, so a later device with the same name replaces the earlier one;
	 * conecta() can reach only devices stored here.
	 */
	private HashMap<String, BluetoothDevice> btDevices = new HashMap<String, BluetoothDevice>();
	private BluetoothDevice btDevice;
	private ScanCallback scanCallback = new ScanCallback() {

		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			BluetoothDevice device = result.getDevice();
			KrollDict kd = new KrollDict();

			// Only named devices whose name contains "BLE" are stored; for all others kd stays
			// empty.
			if (device.getName() != null) {
				if (device.getName().contains("BLE")) {
					kd.put("device", device.getAddress());
					kd.put("name", device.getName());
					btDevices.put(device.getName(), device);
					System.out.println("1 Devices Found on Scan: " + device.getName());
				}
				System.out.println("Devices Igore on Scan: " + device.getName());

			}

			// Holds the latest reported device of any name, stored or not, until conecta() sets it
			// to the connected one.
			btDevice = device;
			devSet.add(kd.getString("name"));

			if (devSet.contains("null") || devSet.contains(null)) {
				devSet.remove(kd.getString("name"));
			}

		}
	};

	public interface ConnectionCallback {
		public void onConnectionStateChange(BluetoothDevice device, int ConnectionState);
	}

	UUID[] serviceUUIDs = new UUID[] { TORQUE_SERVICE_UUID };
	List<ScanFilter> scanFilters = null;
	ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
			.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
			.setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT).setReportDelay(0).build();

	// Global reference of the TiApplication
	private TiApplication appContext = TiApplication.getInstance();
	private Activity activity = appContext.getCurrentActivity();

	public BluetoothaxmhModule() {

		IntentFilter btIntentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		btIntentFilter.addAction(BluetoothDevice.ACTION_UUID);
		btIntentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		btIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		btIntentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		btIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		btIntentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

		// btAdapter is still null at this point, because only initialize() assigns it.
		appContext.registerReceiver(new BluetoothStateChangedBroadcastReceiver(this, btAdapter), btIntentFilter);

	}

	@Kroll.getProperty(name = "ble")

	public String isConnected() {
		if (bluetoothGatt == null) {
			return "N";
		} else {
			if (btGattHandler.getServicesDiscovered() == "Y") {
				return "Y";
			} else {
				return "N";
			}
		}

	}

	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
	}

	@Kroll.method
	public void disconnect() {
		if (bluetoothGatt != null) {

			bluetoothGatt.disconnect();
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	@Kroll.method
	public void closeBLE() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	@Kroll.method
	public String deviceName() {
		// Returns an empty string when there is no connection; a connected device without a name
		// can still yield null.
		if (bluetoothGatt == null) {
			return "";
		} else {
			return bluetoothGatt.getDevice().getName();
		}

	}

	/**
	 * If the name was never recorded by a scan, the lookup yields null and connectGatt throws. The
	 * exception is only printed, and the module is left with no connection.
	 */
	@Kroll.method
	public void conecta(String device) {
		String conectaDevice = "";

		try {
			if (bluetoothGatt != null) {
				bluetoothGatt.disconnect();
				bluetoothGatt.close();
				bluetoothGatt = null;
			}

			// The loop only confirms that the exact name is a key. With no match, conectaDevice
			// stays "" and the lookup below finds no device.
			Iterator<String> it = btDevices.keySet().iterator();

			while (it.hasNext()) {
				String devName = it.next();

				System.out.println("DevName: " + devName);
				System.out.println("device: " + device);

				if (device.equals(devName)) {

					conectaDevice = devName;
					System.out.println("DENTRO DO IF: CONECTADEVICE: " + conectaDevice);
					break;
				}
			}

			BluetoothDevice devConn = btDevices.get(conectaDevice);
			// autoConnect false asks for a direct connection, and every callback goes to
			// btGattHandler.
			bluetoothGatt = devConn.connectGatt(appContext, false, btGattHandler);
			btDevice = devConn;

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true if property is writable
	 */
	public static boolean isCharacteristicWritable(BluetoothGattCharacteristic characteristic) {
		// Example: properties 0x12 (READ 0x02 | NOTIFY 0x10) masked with 0x0C (WRITE 0x08 |
		// WRITE_NO_RESPONSE 0x04) gives 0, so the result is false.
		return (characteristic.getProperties()
				& (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
	}

	/**
	 * Returns true if property is Readable
	 */
	public static boolean isCharacteristicReadable(BluetoothGattCharacteristic characteristic) {
		return ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
	}

	/**
	 * Returns true if property is enabled for notification
	 */
	public boolean isCharacteristicNotifiable(BluetoothGattCharacteristic characteristic) {
		return (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
	}

	@Kroll.method
	public String setNotifications() {
		System.out.println("setNotifications()");
		try {
			// If there is no connection, or fewer than three services, or the third service has no
			// characteristics, the call throws and the method returns "N".
			btGattServicesList = bluetoothGatt.getServices();
			System.out.println("setNotifications? " + btGattServicesList);
			btGattCharList = btGattServicesList.get(2).getCharacteristics();
			System.out.println(btGattCharList.get(0));
			BluetoothGattCharacteristic notifyCharacteristic = btGattCharList.get(0);
			bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);

			// Discovery is requested here if it has not finished, yet "Y" is still returned.
			if (btGattHandler.getServicesDiscovered() == "N") {
				bluetoothGatt.discoverServices();
			}
			return "Y";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "N";
	}

	@Kroll.method
	public void enviaComando(String data) {

		System.out.println("returnData() |" + data + "|");
		try {
			// Every command waits 100 ms before it is written.
			Thread.sleep(100);
			btGattServicesList = bluetoothGatt.getServices();
			btGattCharList = btGattServicesList.get(2).getCharacteristics();
			BluetoothGattCharacteristic writeTorqueCharacteristic = btGattCharList.get(0);
			BluetoothGattDescriptor descriptor = writeTorqueCharacteristic.getDescriptor(DESCRIPTOR_UUID);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

			byte[] hexData = hexToByte(data);

			writeTorqueCharacteristic.setValue(hexData);
			// A write without response, so the device sends no acknowledgment.
			writeTorqueCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			bluetoothGatt.writeCharacteristic(writeTorqueCharacteristic);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Kroll.getProperty(name = "valor")
	public String getValor() {
		return btGattHandler.getResultString();
	}

	@Kroll.method
	public void limpaRetorno() {
		// Clears both the text and the data array, so the next read of valor returns empty.
		btGattHandler.setResultString("");
		btGattHandler.getDataArray().clear();
	}

	@Kroll.getProperty(name = "setString")
	public String setToString() {

		return devSet.toString();

	}

	@Kroll.method
	public void ClearList() {
		devSet.clear();
	}

	private List<ScanFilter> getScanFilters() {
		if (serviceUUIDs != null) {
			scanFilters = new ArrayList<>();
			for (UUID serviceUUID : serviceUUIDs) {
				ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(serviceUUID)).build();
				scanFilters.add(filter);
			}
		}
		return scanFilters;
	}

	@Kroll.getProperty(name = "state")
	public int getState() {
		return currentState;
	}

	@Kroll.getProperty(name = "isScanning")
	public boolean isScanning() {
		return isScanning;
	}

	// Initialize Bluetooth
	@Kroll.method
	public void initialize() {
		// The adapter state is stored unchanged, e.g. 10 when off or 12 when on; 1 means the
		// device has no Bluetooth adapter.
		btManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
		btAdapter = btManager.getAdapter();

		if (btAdapter != null) {

			setCurrentState(btAdapter.getState());

		} else {

			setCurrentState(MANAGER_STATE_UNSUPPORTED);

		}

	}

	// `@Kroll.method` denotes public API calls
	@Kroll.method
	public void startScanning(@Kroll.argument(optional = true) int _scanmode) {

		System.out.println("startScanning()");
		if (btAdapter != null) {
			btScanner = btAdapter.getBluetoothLeScanner();
			// Starts without filters or settings; narrowing by name is done in scanCallback. The
			// scanner is null while Bluetooth is off; then no scan starts.
			if (btScanner != null) {
				btScanner.startScan(scanCallback);
				isScanning = true;
			}
		}
	}

	public void setCurrentState(int currentState) {
		this.currentState = currentState;
	}

	@Kroll.method
	public void stopScan() {
		System.out.println("stopScan()");
		if (btAdapter != null && btScanner != null) {
			// btScanner is set only by startScanning(), so after initialize() but before any scan
			// nothing is stopped.
			btScanner.stopScan(scanCallback);
			isScanning = false;
		}

	}

	@Kroll.method
	public void flushPendingScanResults() {
		if (btAdapter != null && btScanner != null) {
			btScanner.flushPendingScanResults(scanCallback);
			isScanning = false;
		}

	}

	/**
	 * Parses two characters at a time. "0AFF" gives {10, -1}, because byteValue() keeps the low 8
	 * bits of 255. With odd length the last digit is dropped ("ABC" gives one byte, 0xAB), and a
	 * pair that is not hex throws NumberFormatException.
	 */
	public static byte[] hexToByte(String hexString) {

		byte[] convertedByteArray = new byte[hexString.length() / 2];
		int j = 0;

		for (int i = 0; i < hexString.length() - 1; i = i + 2) {

			// Grab the hex in pairs
			String output = hexString.substring(i, (i + 2));
			// Convert Hex to Decimal
			Integer decimal = Integer.parseInt(output, 16);
			convertedByteArray[j] = decimal.byteValue();
			j++;
		}

		return convertedByteArray;

	}

	@Kroll.method
	public String checaBluetoothMulti() {

		// Needs initialize() first. When Bluetooth is off, enable() only starts power-on and "N"
		// returns at once, so a later call may return "Y".
		if (btAdapter.isEnabled()) {

			return "Y";

		}

		else {
			btAdapter.enable();

			System.out.println("startscan false()");
			return "N";
		}

	}

}
