/*
 * Exposes Bluetooth Low Energy scanning, a single GATT connection and characteristic writes to
 * JavaScript as Kroll methods and properties. initializeTS must run first: it is the only place
 * btAdapter is assigned, and every scan call does nothing while btAdapter is null. Scans report to
 * the shared scanCallback, which fills btDevices and devSet. connectToDeviceTS then looks a device
 * up in btDevices by name and connects through btGattHandler, which also holds the connection
 * state and received text read by isConnectedTS and dataStringTS. The write methods address the
 * third service by list position, so they need a connection whose services are already discovered.
 */
package com.lorlero.androidblets;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Androidblets", id="com.lorlero.androidblets")
public class AndroidbletsModule extends KrollModule {
	/**
	 * 
	 * @module.constant
	 */
	public static final int SCAN_MODE_LOW_POWER = 0;
	/**
	 * The four scan mode values equal Android's ScanSettings scan mode constants, so setScanMode
	 * can pass them straight to ScanSettings.Builder.
	 */
	public static final int SCAN_MODE_BALANCED = 1;
	public static final int SCAN_MODE_LOW_LATENCY = 2;
	public static final int SCAN_MODE_OPPORTUNISTIC = -1;

	/**
	 * Set only through setCurrentState, either to the adapter state from initializeTS or to
	 * MANAGER_STATE_UNSUPPORTED; the BluetoothProfile starting value is seen only before
	 * initializeTS runs.
	 */
	private int currentState = BluetoothProfile.STATE_DISCONNECTED;
	private boolean isScanning = false;
	public static final int MANAGER_STATE_UNKNOWN = 0;
	public static final int MANAGER_STATE_UNSUPPORTED = 1;
	public static final int MANAGER_STATE_UNAUTHORIZED = 2;
	/**
	 * POWERED_OFF and POWERED_ON equal BluetoothAdapter.STATE_OFF (10) and STATE_ON (12), so a
	 * state copied from the adapter in initializeTS compares directly with them.
	 */
	public static final int MANAGER_STATE_POWERED_OFF = 10;
	public static final int MANAGER_STATE_RESETTING = 5;
	public static final int MANAGER_STATE_POWERED_ON = 12;
	public static final int TYPE_RFCOMM = 1;
	public static final int TYPE_SCO = 2;
	public static final int TYPE_L2CAP = 3;
	/**
	 * The bond constants equal BluetoothDevice BOND_NONE, BOND_BONDING and BOND_BONDED.
	 */
	public static final int DEVICE_BOND_NONE = 10;
	public static final int DEVICE_BOND_BONDING = 11;
	public static final int DEVICE_BOND_BONDED = 12;
	public static final int PROFILE_HEADSET = 1;
	public static final int PROFILE_ADP = 2;
	public static final int PROFILE_HEALTH = 3;
	public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
	public static final String LCAT = "BLE";
	/**
	 * One callback instance is shared by both start methods, stopScan and flushPendingScanResults,
	 * because the scanner identifies a scan by this instance.
	 */
	private ScanCallback scanCallback;
	public final int DEFAULT_SCAN_MODE = SCAN_MODE_LOW_POWER;
	private int currentScanmode = DEFAULT_SCAN_MODE;

	private TiApplication appContext;
	private Activity activity;
	private BluetoothAdapter btAdapter;
	private BluetoothManager btManager;
	private BluetoothGatt bluetoothGatt;
	private BluetoothDevice btDevice;
	private BluetoothLeScanner btScanner;
	/**
	 * Both lists are overwritten by each method that writes to the device, so they hold only the
	 * lookup from the latest such call.
	 */
	List<BluetoothGattCharacteristic> btGattCharList;
	List<BluetoothGattService> btGattServicesList;
	/**
	 * Created during field initialization with this module, before the constructor body runs; it
	 * is the GATT callback for every connection this module opens.
	 */
	private BluetoothGattCallbackHandler btGattHandler = new BluetoothGattCallbackHandler(this);
	private Set<String> devSet = new LinkedHashSet<String>();//Se for usar: realmente não usar HashSet. 
	/**
	 * Keyed by advertised name, so a later device with the same name replaces an earlier one, and
	 * all devices without a name share the null key.
	 */
	private HashMap<String, BluetoothDevice> btDevices = new HashMap<String, BluetoothDevice>();

	public AndroidbletsModule() {
		super();

		appContext = TiApplication.getInstance();
		activity = appContext.getCurrentActivity();

		// Each result records the device in btDevices under its name, but only names containing
		// "TS" are copied into kd and so can reach devSet.
		scanCallback = new ScanCallback() {

			@Override
			public void onScanResult(int callbackType, ScanResult result) {
				BluetoothDevice device = result.getDevice();

				KrollDict kd = new KrollDict();

				if (device.getName() != null) {
					if (device.getName().contains("TS")) {
						kd.put("device", device.getAddress());
						kd.put("name", device.getName());
						System.out.println("Devices Found on Scan: " + device.getName());
					}
					System.out.println("Devices Igore on Scan: " + device.getName());
				}
				// Overwritten by every result, named or not, so it holds the last device seen
				// until connectToDeviceTS sets it.
				btDevice = device;
				// For a device whose name lacks "TS", kd has no name entry; the value added then
				// is removed again by the check below when it is null or the text null. For
				// example, "TS-7" stays in devSet, while an unnamed device leaves nothing there.
				devSet.add(kd.getString("name"));
		        if (devSet.contains("null") || devSet.contains(null)){
		        	devSet.remove(kd.getString("name"));
		        }
				btDevices.put(device.getName(), device);
			}

		};

		// The receiver is given this.btAdapter, which is still null at this point because only
		// initializeTS assigns it.
		IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothDevice.ACTION_UUID);
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		this.appContext.registerReceiver(new BluetoothStateChangedBroadcastReceiver(this, this.btAdapter), intentFilter);
	};

	@Kroll.method
	public String isConnectedTS() {
		// Reads the connection state kept by btGattHandler rather than currentState, and gives "Y"
		// only for STATE_CONNECTED.
		return (btGattHandler.novoEstado == BluetoothProfile.STATE_CONNECTED) ? "Y" : "N";
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
	}

	@Kroll.method
	public void connectToDeviceTS(String device) {
		System.out.println("connectToDevice()");

		// Any earlier connection is closed first, so at most one BluetoothGatt is open; if no name
		// matches below, bluetoothGatt stays null.
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}

		for (String devName : btDevices.keySet()) {
			
			System.out.println("device == " + device);
			System.out.println("devName == " + devName);
			
			// Matches the exact advertised name stored by scanCallback, so a scan must have seen
			// the device first. autoConnect false in connectGatt asks for a direct connection
			// attempt.
			if (device.equals(devName)) {
				
				BluetoothDevice btServer = btDevices.get(devName);
				bluetoothGatt = btServer.connectGatt(appContext, false, btGattHandler);
				btDevice = btServer;
			}
		}
	};

	/**
	 * PROPERTY_WRITE is 0x08 and PROPERTY_WRITE_NO_RESPONSE is 0x04. Properties of 0x04 give a
	 * non-zero AND and so true, while 0x02 (read only) gives false.
	 */
	public static boolean isCharacteristicWritable(BluetoothGattCharacteristic pChar) {
		return (pChar.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
	}

	/**
	 * Check whether a characteristic supports reading.
	 */
	public static boolean isCharacteristicReadable(BluetoothGattCharacteristic pChar) {
		return ((pChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
	}

	/**
	 * Check whether a characteristic supports notifying.
	 */
	public boolean isCharacteristicNotifiable(BluetoothGattCharacteristic pChar) {
		return ((pChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0);
	}

	@Kroll.method
	public void setNotificationsTS() {
		System.out.println("setNotificationsTS()");

		// getServices is filled only after service discovery; with fewer than three services
		// get(2) throws, as does a null bluetoothGatt.
		btGattServicesList = bluetoothGatt.getServices();
		btGattCharList = btGattServicesList.get(2).getCharacteristics();

		BluetoothGattCharacteristic notifyCharacteristic = btGattCharList.get(1);
		
		// setCharacteristicNotification only enables local delivery. Writing
		// ENABLE_NOTIFICATION_VALUE to the descriptor with DESCRIPTOR_UUID, the standard Client
		// Characteristic Configuration UUID, asks the peripheral to start sending. If the
		// characteristic lacks that descriptor, getDescriptor returns null and setValue throws.
		bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
		BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(DESCRIPTOR_UUID);
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		notifyCharacteristic.addDescriptor(descriptor);
		
		bluetoothGatt.writeDescriptor(descriptor);
		
	}

	/*
	 * data Change Notifications.
	 */
	@Kroll.method
	public void dataChangeNotificationsTS() {
		System.out.println("dataChangeNotificationsTS()");

		btGattServicesList = bluetoothGatt.getServices();
		btGattCharList = btGattServicesList.get(2).getCharacteristics();

		// Targets the same first characteristic of the third service that EnviaComandoTreadSpector
		// writes to, but sends fixed bytes without asking for a response.
		BluetoothGattCharacteristic characteristicReceived = btGattCharList.get(0);

		byte byteCmdDataChangeNotifications[] = { 1, 1 };
		characteristicReceived.setValue(byteCmdDataChangeNotifications);
		characteristicReceived.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		bluetoothGatt.writeCharacteristic(characteristicReceived);
	}

	@Kroll.method
	public String dataStringTS() {
		// Returns the text accumulated by btGattHandler; resetDataStringTS empties it, so the next
		// read holds only newer data.
		return btGattHandler.getResultString();
	}

	@Kroll.method
	public void resetDataStringTS() {
		btGattHandler.setResultString("");
	}

	@Kroll.method
	public String setToStringTS() {
		// Formats devSet in first-seen order, for example "[TS-01, TS-02]", or "[]" before any
		// matching scan result.
		return devSet.toString();
	}

	private List<ScanFilter> scanFilters(String[] ids) {
		// Builds one filter per service UUID string. ParcelUuid.fromString throws on text that is
		// not a UUID, so a single bad id aborts the whole scan start.
		List<ScanFilter> list = new ArrayList<ScanFilter>(1);

		for (int i = 0; i < ids.length; i++) {
			ScanFilter filter = new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(ids[i])).build();
			list.add(filter);
		}

		return list;
	}

	@Kroll.getProperty(name = "state")
	public int getState() {
		// Logs on every read, not only when the value changes.
		System.out.println("status foi alterado: " + currentState);
		return currentState;
	}

	@Kroll.getProperty
	public boolean isScanning() {
		return isScanning;
	}

	@Kroll.method
	public void initializeTS() {
		// Must be called before any scan or checaBluetoothTS, because it is the only method that
		// assigns btAdapter.
		btManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
		btAdapter = btManager.getAdapter();

		System.out.println("BTADAPTER: " + btAdapter);

		if (btAdapter != null) {
			// Stores the adapter's own state value, for example 12 when on, which equals
			// MANAGER_STATE_POWERED_ON.
			setCurrentState(btAdapter.getState());
		} else {
			setCurrentState(MANAGER_STATE_UNSUPPORTED);
		}
	}

	@Kroll.method
	public String checaBluetoothTS() {
		String ret;
		if (btAdapter != null) {
			// enable() only starts switching the radio on and returns before it is on, so this
			// call still reports "N"; a later call reports "Y" once the adapter is enabled.
			if (!btAdapter.isEnabled()) {
				btAdapter.enable();
				System.out.println("startscan false()");
				ret = "N";
			} else {
				ret = "Y";
			}

		} else {
			ret = "N";
		}
		return ret;
	}

	@Kroll.method
	public void startScanningTS(@Kroll.argument(optional = true) int _scanmode) {
		System.out.println("BTADAPTERscan: " + btAdapter);
		if (btAdapter != null) {
			// Any value other than the four scan modes falls back to DEFAULT_SCAN_MODE in
			// setScanMode.
			setScanMode(_scanmode);
			btScanner = btAdapter.getBluetoothLeScanner(); 
			// The scanner is null while Bluetooth is off; then no scan starts.
			if (btScanner != null) {
				// A null filter list reports every advertising device, leaving the name filtering
				// to scanCallback.
				btScanner.startScan(null, new ScanSettings.Builder().setScanMode(currentScanmode).build(), scanCallback);
				isScanning = true;
			}
		}
	}

	@Kroll.method
	public void startScanWithServices(String[] ids) {
		if (btAdapter != null) {
			// Always scans in balanced mode and ignores currentScanmode.
			ScanSettings settings = new ScanSettings.Builder().setScanMode(SCAN_MODE_BALANCED).build();
			btScanner = btAdapter.getBluetoothLeScanner();
			if (btScanner != null) {
				btScanner.startScan(scanFilters(ids), settings, scanCallback);
				isScanning = true;
			}
		}
	}

	public void setCurrentState(int _state) {
		currentState = _state;
	}

	/**
	 * Callback shape for reporting a device together with its new connection state.
	 */
	public interface ConnectionCallback {

		public void onConnectionStateChange(BluetoothDevice device, int state);

	}

	public void setScanMode(int _scanmode) {
		// Example: 2 is kept as SCAN_MODE_LOW_LATENCY, while 5 becomes SCAN_MODE_LOW_POWER (0).
		if (_scanmode == SCAN_MODE_BALANCED || _scanmode == SCAN_MODE_LOW_POWER || _scanmode == SCAN_MODE_LOW_LATENCY
				|| _scanmode == SCAN_MODE_OPPORTUNISTIC) {
			currentScanmode = _scanmode;
		} else {
			currentScanmode = DEFAULT_SCAN_MODE;
		}
	}

	@Kroll.method
	public void stopScan() {
		if (btAdapter != null && btScanner != null) {
			// Needs btScanner from an earlier start call, else nothing is stopped; the same
			// scanCallback instance identifies the scan to stop.
			btScanner.stopScan(scanCallback);
			isScanning = false;
		}
	}

	@Kroll.method
	public void flushPendingScanResults() {
		if (btAdapter != null && btScanner != null) {
			// Delivers results the scanner has batched to scanCallback at once.
			btScanner.flushPendingScanResults(scanCallback);
			isScanning = false;
		}
	}

	@Kroll.method
	public void desconecta() {
		System.out.println("desconecta()");
		// isConnectedTS reads btGattHandler's state, which this method does not change.
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
	}

	@Kroll.method
	public void EnviaComandoTreadSpector(String comando) {
		System.out.println("EnviaComandoTreadSpector() " + comando);
		try {
			// Any exception here, such as from a null bluetoothGatt or a list with fewer than
			// three services, is only printed, so the JavaScript caller gets no error.
			btGattServicesList = bluetoothGatt.getServices();
			btGattCharList = btGattServicesList.get(2).getCharacteristics();
			BluetoothGattCharacteristic characteristic = btGattCharList.get(0);

			// WRITE_TYPE_DEFAULT asks the peer to acknowledge the write, unlike the no-response
			// write in dataChangeNotificationsTS.
			characteristic.setValue(comando);
			characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
			bluetoothGatt.writeCharacteristic(characteristic);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
