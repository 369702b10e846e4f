package com.lorlero.bluetoothaxm;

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
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.IntentFilter;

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

/**
 * Exposes BLE scanning, a single GATT connection and hex command writes to JavaScript;
 * bluetoothGatt holds at most one connection at a time.
 */
@Kroll.module(name="Bluetoothaxm", id="com.lorlero.bluetoothaxm")
public class BluetoothaxmModule extends KrollModule {
	public static final String LCAT = "BLE";
	private int currentState = 0;
	private boolean isScanning = false;

	// bluetooth manager and adapter
	private BluetoothManager btManager;
	private BluetoothAdapter btAdapter;
	private BluetoothLeScanner btScanner;
	private BluetoothDevice btDevice;
    private BluetoothGatt bluetoothGatt;

	//Service UUID
    static public final UUID SERVICE_UUID = UUID.fromString("0003cdd0-0000-1000-8000-00805f9b0131");
    //Characteristic UUID
    static public final UUID CHARACTERISTIC_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");

    //Descriptor(notify)
    static public final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	// Our Application Context
	private TiApplication appContext;
	private Activity activity;

	//scan modes
	public final int DEFAULT_SCAN_MODE = SCAN_MODE_LOW_POWER;
	private int currentScanmode = DEFAULT_SCAN_MODE;

	// BlueTooth GATT handler
	private BluetoothGattCallbackHandler btGattHandler = new BluetoothGattCallbackHandler(this);
	
	private Set<String> devSet;
    private HashMap<String, BluetoothDevice> btDevices = new HashMap<String, BluetoothDevice>();

    List<BluetoothGattService> btGattServicesList;
    List<BluetoothGattCharacteristic> btGattCharList;
	
	// Constructor
	public BluetoothaxmModule() {
		super();
		devSet = new LinkedHashSet<String>();
		// Get our application context
		this.appContext = TiApplication.getInstance();
		this.activity = TiApplication.getInstance().getCurrentActivity();
		// Register our Bluetooth state receiver
		final IntentFilter broadcastFilter = new IntentFilter(
				BluetoothDevice.ACTION_FOUND);
		broadcastFilter.addAction(BluetoothDevice.ACTION_UUID);
		broadcastFilter.addAction(BluetoothDevice.ACTION_FOUND);
		broadcastFilter
				.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		broadcastFilter
				.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		broadcastFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		broadcastFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

		// btAdapter is still null here; it is first assigned in initialize().
		this.appContext
				.registerReceiver(
						new BluetoothStateChangedBroadcastReceiver(this, this.btAdapter),
						broadcastFilter);
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	@Kroll.method
	public String isConnected() {
		// Only a connected handler state reports "Y"; any other reports "N".
		if (btGattHandler.novoEstado == BluetoothProfile.STATE_CONNECTED) {
			return "Y";
		} else {
			return "N";
		}
	}

	@Kroll.method
	public void desconecta() {
		System.out.println("desconecta()");
		// Without a connection this does nothing; clearing the field lets the next conecta skip
		// its disconnect step. The handler closes the GATT client once it reports the disconnect.
		if (this.bluetoothGatt != null) {
			this.bluetoothGatt.disconnect();
			this.bluetoothGatt = null;
		}
	}

	@Kroll.method
	public void conecta(String device) {
		System.out.println("conectaDevice modulo 1()");
		// The previous link is dropped before the lookup, so an unmatched name still leaves the
		// module disconnected.
		if (bluetoothGatt != null) {
			bluetoothGatt.disconnect();
		}
		// Matching is exact and case-sensitive, comparing the trimmed name with the names recorded
		// by scanCallback.
		device = device.trim();
		String devName;
		for (Iterator<String> iterator = this.btDevices.keySet().iterator(); iterator.hasNext();) {
			devName = iterator.next();
			System.out.println("device == " + device);
			System.out.println("devName == " + devName);
			if (device.equals(devName)) {
				BluetoothDevice devConn = btDevices.get(devName);
				// autoConnect=false with TRANSPORT_LE asks for a direct LE connection; every
				// connection reports to the same btGattHandler.
				bluetoothGatt = devConn.connectGatt(this.appContext, false, btGattHandler, BluetoothDevice.TRANSPORT_LE);
				btDevice = devConn;
			}
		}		
	}

	@Kroll.method
	public void setNotifications() {
		System.out.println("setNotifications modulo 1()");
		// Needs completed service discovery; the third discovered service and its first
		// characteristic are picked by position, so service order matters.
		btGattServicesList = bluetoothGatt.getServices();
		btGattCharList = btGattServicesList.get(2).getCharacteristics();	        	        
		BluetoothGattCharacteristic characteristic = btGattCharList.get(0);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(DESCRIPTOR_UUID);	        
		// Notifications need both the descriptor write to the peripheral and
		// setCharacteristicNotification for local delivery.
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		characteristic.addDescriptor(descriptor);
		characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
		bluetoothGatt.writeDescriptor(descriptor);
		bluetoothGatt.setCharacteristicNotification(characteristic, true);
	}

	@Kroll.method
	public void enviaComando(String data) {
		System.out.println("enviaComando modulo 1() " + data);
		// Needs an open connection whose discovered services include SERVICE_UUID; getService
		// returns null otherwise.
		BluetoothGattService service = bluetoothGatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID);
        byte[] hexData = hexToByte(data);
        characteristic.setValue(hexData);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        bluetoothGatt.writeCharacteristic(characteristic);
	}

	/**
	 * Converts two hex digits per byte, with no prefix or separators, so "0aFF" gives {0x0A,
	 * 0xFF}. A trailing odd digit is dropped, "" gives an empty array, and a non-hex pair throws
	 * NumberFormatException.
	 */
	public static byte[] hexToByte(String hexString) {
		byte[] convertedByteArray = new byte[hexString.length() / 2];
		int count = 0;
		for (int i = 0; i < hexString.length() - 1; i += 2) {
			String output = hexString.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			// Pairs 80 to FF become negative bytes, e.g. "FF" gives -1; the bits sent are
			// unchanged.
			convertedByteArray[count] = (byte) (decimal & 0xff);
			count++;
		}
		return convertedByteArray;
	}

	@Kroll.method
	public String getValor() {
		return btGattHandler.getResultString();
	}

	@Kroll.method
	public void limpaRetorno() {
		System.out.println("limparetorno modulo 1() ");
		btGattHandler.setResultString("");
	}

	@Kroll.method
	public String setToString() {
		// LinkedHashSet keeps first-seen order, e.g. "[AirA, AirB]".
		return devSet.toString();
	}

	// The following are properties that our module will expose
	@Kroll.getProperty
	public int getState() {
		return this.currentState;
	}

	@Kroll.getProperty
	public boolean isScanning() {
		return this.isScanning;
	}

	// Our exposed initialized function
	@Kroll.method
	public void initialize() {		

		// Must run before startScanning, stopScan or flushPendingScanResults; until then btAdapter
		// is null and those calls do nothing.
		this.btManager = (BluetoothManager) this.appContext
				.getSystemService(Context.BLUETOOTH_SERVICE);
		this.btAdapter = this.btManager.getAdapter();
		if (this.btAdapter != null) {
			this.setCurrentState(this.btAdapter.getState());
		} else {
			// A null adapter means the device has no Bluetooth, reported as
			// MANAGER_STATE_UNSUPPORTED (1).
			this.setCurrentState(MANAGER_STATE_UNSUPPORTED);
		}
	}
	
	@Kroll.method
	public void startScanning(@Kroll.argument(optional = true) int _scanmode) {
		if (this.btAdapter != null) {
			btScanner = this.btAdapter.getBluetoothLeScanner();
			// The scanner is null while Bluetooth is off; then no scan starts.
			if (btScanner != null) {
				btScanner.startScan(scanCallback);
				this.isScanning = true;
			}
		}
	}

	private ScanCallback scanCallback = new ScanCallback() {
	    @Override
	    public void onScanResult(int callbackType, ScanResult result) {
	    	// Only names starting with "Air" stay in kd; for other and unnamed devices
	    	// kd.getString("name") returns null.
	    	BluetoothDevice btDevice = result.getDevice();            
	        KrollDict kd = new KrollDict();
	        if (btDevice.getName() != null) {
				kd.put("device", btDevice.getAddress());
				kd.put("name", btDevice.getName());
				if (!(kd.getString("name")).startsWith("Air")) {
					kd.remove("name");
				}
				System.out.println("Devices Found on Scan: " + kd.toString());
			}
	        // Holds the last device seen, whatever its name.
	        BluetoothaxmModule.this.btDevice = btDevice;
	        // Duplicates are ignored, and first-seen order is kept.
	        devSet.add( kd.getString("name") );
	        
	        //descarta nomes nulos
	        if( (devSet.contains("null")) || (devSet.contains(null)) ){
	        	devSet.remove(kd.getString("name"));
	        }
	        
	        
	        //putando na lista de devices encontrados para conectar depois
	        btDevices.put(btDevice.getName(), btDevice);
	    }
	};

	/**
	 * Store the status of radio adapter as a member
	 * @param newState
	 */

	public void setCurrentState(int newState) {
		this.currentState = newState;
	}

	/**
	 * Set the scan type to use and validate available
	 * 
	 * @param newMode
	 */

	public void setScanMode(int newMode) {
		// update only when we're sure the value is valid
		if (newMode == SCAN_MODE_BALANCED
				|| newMode == SCAN_MODE_LOW_POWER
				|| newMode == SCAN_MODE_LOW_LATENCY
				|| newMode == SCAN_MODE_OPPORTUNISTIC) {
			this.currentScanmode = newMode;
		} else {
			// Any other value falls back to DEFAULT_SCAN_MODE (0, the same as
			// SCAN_MODE_LOW_POWER).
			this.currentScanmode = this.DEFAULT_SCAN_MODE;
		}

	}

	//Our bluetooth manager bindings
	@Kroll.constant
	public static final int MANAGER_STATE_UNKNOWN = 0;

	@Kroll.constant
	public static final int MANAGER_STATE_UNSUPPORTED = 1;
	@Kroll.constant
	public static final int MANAGER_STATE_UNAUTHORIZED = 2;

	@Kroll.constant
	public static final int MANAGER_STATE_RESETTING = 5;

	/**
	 * Matches BluetoothAdapter states, so getState can be compared with the value stored by
	 * initialize().
	 */
	@Kroll.constant
	public static final int MANAGER_STATE_POWERED_OFF = BluetoothAdapter.STATE_OFF; // 10

	@Kroll.constant
	public static final int MANAGER_STATE_POWERED_ON = BluetoothAdapter.STATE_ON; // 12

	@Kroll.constant
	public static final int PROFILE_HEADSET = BluetoothProfile.HEADSET; // 1
	@Kroll.constant
	public static final int PROFILE_ADP = BluetoothProfile.A2DP; // 2
	@Kroll.constant
	public static final int PROFILE_HEALTH = BluetoothProfile.HEALTH; // 3
	public static final int SCAN_MODE_LOW_POWER = 0; 
	public static final int SCAN_MODE_BALANCED = 1;
	public static final int SCAN_MODE_LOW_LATENCY = 2; 
	public static final int SCAN_MODE_OPPORTUNISTIC = -1; 
	public static final int DEVICE_BOND_BONDED = 12; 
	public static final int DEVICE_BOND_BONDING = 11; 
	public static final int DEVICE_BOND_NONE = 10; 
	public static final int TYPE_RFCOMM = 1; 
	public static final int TYPE_SCO = 2; 
	public static final int TYPE_L2CAP = 3;
	
	/* 
	 * Used to stop current scan session
	 */
	@Kroll.method
	public void stopScan() {
		if (this.btAdapter != null && this.btScanner != null) {
			// Stops the scan started with this same callback instance; before any scan btScanner
			// is null and nothing is stopped.
			this.btScanner.stopScan(scanCallback);
			this.isScanning = false;
		}
	}

	/* 
	 * Used to flush pending scan results
	 */
	@Kroll.method
	public void flushPendingScanResults() {
		if (this.btAdapter != null && this.btScanner != null) {
			this.btScanner.flushPendingScanResults(scanCallback);
			this.isScanning = false;
		}
	}
    /**
     * Callback interface used to deliver connection state changes
     */
	public interface ConnectionCallback {

		/**
		 * @param device A {@link BluetoothDevice} object that is connected/disconnected to GATT server.
		 * @param status Represents the connection state.
		 */
		void onConnectionStateChange(BluetoothDevice device, int status);
	}
}
