/*
 * Exposes Bluetooth LE scanning, connection and writes to Titanium JavaScript. The usual order of
 * calls is: initialize fetches the adapter, then startScanning fills btDevices and devSet with
 * named devices whose names contain "BLE", then stopScan ends the scan. Next, conecta2 connects by
 * one of those names, with GATT callbacks going to a BluetoothGattCallbackHandler. Then
 * setNotifications2 and enviaComando2 act on the first characteristic of the third service, and
 * getValor2 and limpaRetorno2 read and reset the responses the handler collects. Connection, scan
 * and device state are plain instance fields shared by all methods.
 */
package com.lorlero.bluetoothaxmh2;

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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name="Bluetoothaxmh2", id="com.lorlero.bluetoothaxmh2")
public class Bluetoothaxmh2Module extends KrollModule {

	// Standard Debugging variables
	static final String LCAT = "Bluetoothaxmh2Module";

	/**
	 * Holds whatever initialize or setCurrentState2 stored last; getState2 returns it unchanged.
	 */
	private int currentState = 0;

	private boolean isScanning = false;

	private BluetoothAdapter btAdapter;
	private BluetoothManager btManager;
	private BluetoothLeScanner btScanner;
	private BluetoothGatt bluetoothGatt;
	private BluetoothDevice btDevice;

	/**
	 * Created with the module itself, so it is the single handler for every connection conecta2
	 * opens and the source of isConnected2 and getValor2.
	 */
	private BluetoothGattCallbackHandler btGattHandler = new BluetoothGattCallbackHandler(this);

	List<BluetoothGattService> btGattServicesList;
	List<BluetoothGattCharacteristic> btGattCharList;

	/**
	 * Insertion-ordered names shown to JavaScript by setToString2; cleared separately from
	 * btDevices.
	 */
	private Set<String> devSet = new LinkedHashSet<String>();
	/**
	 * Keyed by device name, so a later device with the same name replaces the earlier one;
	 * conecta2 looks devices up here.
	 */
	private HashMap<String,BluetoothDevice> btDevices = new HashMap<String, BluetoothDevice>();

	public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public static final UUID TORQUE_SERVICE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

	public interface ConnectionCallback {
		void onConnectionStateChange(BluetoothDevice device, int newState);
	}

	private ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			// Every result, matching or not, overwrites btDevice below.
			BluetoothDevice device = result.getDevice();
			KrollDict kd = new KrollDict();
			if (device.getName() !=null) {
				// Only names containing "BLE" are put in kd and btDevices; other names leave kd
				// empty.
				if (device.getName().contains("BLE")) {
					kd.put("device", device.getAddress());
					kd.put("name", device.getName());
					btDevices.put(device.getName(), device);
					System.out.println("2 Devices Found on Scan: "+device.getName());
				}
				System.out.println("Devices Igore on Scan: "+device.getName());
			}
			btDevice = device;
			// The name from kd is added; if the set then holds null or the string "null", that
			// same value is removed again, so results without a recorded name do not stay in the
			// set.
			devSet.add(kd.getString("name"));
			if (devSet.contains("null") || devSet.contains(null)){
				devSet.remove(kd.getString("name"));
			}
		}
	};

	/**
	 * Source of the filters built by getScanFilters, one per UUID.
	 */
	UUID[] serviceUUIDs = new UUID[] { TORQUE_SERVICE_UUID };
	List<ScanFilter> scanFilters = null;
	/**
	 * Low-power scanning that reports every match at once, with no batching delay.
	 */
	ScanSettings scanSettings = new ScanSettings.Builder().setScanMode( ScanSettings.SCAN_MODE_LOW_POWER) // ScanSettings
			.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES) // Callback,
			// when
			// device
			// found
			.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE) // Match as much
			// as
			// possible
			// -
			// lowest
			// bar
			.setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT) // Match
			// one
			// impression
			.setReportDelay(0L) // Report when found, as apposed to batching
			// results
			.build();

	/**
	 * These equal Android's BluetoothDevice bond codes (10, 11, 12).
	 */
	public static final int DEVICE_BOND_NONE = 10;
	public static final int DEVICE_BOND_BONDING = 11;
	public static final int DEVICE_BOND_BONDED = 12;

	public static final int MANAGER_STATE_UNKNOWN = 0;
	public static final int MANAGER_STATE_UNSUPPORTED = 1;
	public static final int MANAGER_STATE_UNAUTHORIZED = 2;
	/**
	 * initialize stores the adapter's raw getState(), so 10 and 12 line up with the adapter's
	 * STATE_OFF and STATE_ON.
	 */
	public static final int MANAGER_STATE_POWERED_OFF = 10;
	public static final int MANAGER_STATE_POWERED_ON = 12;
	public static final int MANAGER_STATE_RESETTING = 5;

	private TiApplication appContext;
	private Activity activity;
	public Bluetoothaxmh2Module()
	{
		super();
		this.appContext = TiApplication.getInstance();
		activity = this.appContext.getCurrentActivity();

		// Registers on the application context at construction; btAdapter is still null here
		// because only initialize assigns it, so the receiver is handed null.
		IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothDevice.ACTION_UUID);
		intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

		BluetoothStateChangedBroadcastReceiver btBroadcastReceiver = new BluetoothStateChangedBroadcastReceiver(this,btAdapter);
		this.appContext.registerReceiver(btBroadcastReceiver, intentFilter);
	}

	@Kroll.method
	public String isConnected2()
	{

		// Returns "Y" only when a GATT connection exists and the handler reports its services as
		// discovered as "Y"; every other case gives "N".
		if(this.bluetoothGatt == null){
			return "N";
		}
		else{
			String serviceDiscovered=this.btGattHandler.getServicesDiscovered();
			if (serviceDiscovered=="Y"){
				return "Y";
			}
			else{
				return "N";
			}
		}
	}

	@Kroll.topLevelEvent
  public static void onAppCreate(TiApplication app) {
    Log.d(LCAT, "inside onAppCreate");
  }

  @Kroll.method
  public void disconnect2() {
  	System.out.println("disconnect()");
  	// Disconnects before closing and clears the field, so later calls see no connection and a
  	// repeat call does nothing.
  	if (bluetoothGatt != null) {
			this.bluetoothGatt.disconnect();
			this.bluetoothGatt.close();
			this.bluetoothGatt=null;
		}
  }

  @Kroll.method
  public void closeBLE2() {
  	System.out.println("closeBLE2()");
  	if (bluetoothGatt != null) {
  		this.bluetoothGatt.close();
  		this.bluetoothGatt=null;
  	}
  }	

  @Kroll.getProperty
  public String deviceName2(){
  	// Empty string when no connection is held.
  	if(this.bluetoothGatt == null){
  		return "";
  	}
  	else{
  		return this.bluetoothGatt.getDevice().getName();
  	}
  }

  @Kroll.method
  public void conecta2(String _device){
  	 	
  	String conectaDevice ="";
  	System.out.println("connectToDevice()");
  	try {
  		// Any earlier connection is closed first, so at most one GATT object is held.
  		if (bluetoothGatt != null) {
  			bluetoothGatt.disconnect();
  			bluetoothGatt.close();
  			bluetoothGatt = null;
  		}
  		// The argument must equal a name recorded during scanning. If none matches, the lookup
  		// finds no device, the exception from connectGatt is caught and only printed, and the
  		// module is left with no connection.
  		for(String name: this.btDevices.keySet()){
  			System.out.println("DevName: "+name);
  			System.out.println("device: "+_device);
  			if (_device.equals(name)){
  				conectaDevice=name;
  				System.out.println("DENTRO DO IF: CONECTADEVICE: "+conectaDevice);
  				break;
  			}
  		}
  		BluetoothDevice devConn = btDevices.get(conectaDevice);
  		// autoConnect is false, so Android makes one direct attempt; results arrive on
  		// btGattHandler.
  		bluetoothGatt = devConn.connectGatt(appContext, false, btGattHandler);
  		this.btDevice = devConn;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bit test on the property mask: for example 0x08 (WRITE) or 0x04 (WRITE_NO_RESPONSE) gives
	 * true, while 0x12 (READ|NOTIFY) gives false.
	 */
	public static boolean isCharacteristicWritable(BluetoothGattCharacteristic pChar) {
		return (pChar.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
	}

	/**
	 * For 0x12 (READ|NOTIFY) this is true, since bit 0x02 is set.
	 */
	public static boolean isCharacteristicReadable(BluetoothGattCharacteristic pChar) {
		return ((pChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
	}

	public boolean isCharacteristicNotifiable(BluetoothGattCharacteristic pChar) {

		return (pChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;

	}

	@Kroll.method
	public String setNotifications2() {
		System.out.println("setNotifications()");
		try {
			BluetoothGattCharacteristic notifyCharacteristic;
			// If fewer than three services or no characteristic are present, or no connection
			// exists, the exception is caught and "N" is returned.
			this.btGattServicesList = this.bluetoothGatt.getServices();
			System.out.println("setNotifications"+this.btGattServicesList);

			this.btGattCharList = this.btGattServicesList.get(2).getCharacteristics();
			System.out.println(btGattCharList.get(0));

			notifyCharacteristic = this.btGattCharList.get(0);

			// Enables notification delivery only on the Android side for the first characteristic
			// of the third service.
			this.bluetoothGatt.setCharacteristicNotification(notifyCharacteristic, true);
			// When the handler has not seen discovery, discovery is started but "Y" is still
			// returned.
			if(this.btGattHandler.getServicesDiscovered()== "N"){
				this.bluetoothGatt.discoverServices();
			}
			return "Y";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "N";
	}

	@Kroll.method
	public void enviaComando2(String data) {
		System.out.println("envia comando modulo 2|"+data+"|");
		try {

			// Waits 175 ms on the calling thread before each write.
			Thread.sleep(175);

			this.btGattServicesList = this.bluetoothGatt.getServices();
			BluetoothGattCharacteristic writeTorqueCharacteristic;

			this.btGattCharList = this.btGattServicesList.get(2).getCharacteristics();

			writeTorqueCharacteristic = this.btGattCharList.get(0);

			// Only the descriptor's local value is set here; no descriptor write is sent in this
			// method. A missing descriptor throws, which is caught, so nothing is written.
			BluetoothGattDescriptor descriptor = writeTorqueCharacteristic.getDescriptor(DESCRIPTOR_UUID);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

			// For example "0A1F" becomes bytes {0x0A, 0x1F}.
			byte[] hexData = hexToByte(data);

			writeTorqueCharacteristic.setValue(hexData);
			// Write without response, so no write confirmation is awaited.
			writeTorqueCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

			this.bluetoothGatt.writeCharacteristic(writeTorqueCharacteristic);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Kroll.getProperty
	public String getValor2() {
		// Text gathered by btGattHandler from the device's responses.
		return this.btGattHandler.getResultString();
	}

	@Kroll.method
	public void limpaRetorno2(){
		// Resets both the string and the handler's data array, so the next getValor2 shows only
		// new data.
		this.btGattHandler.setResultString("");
		this.btGattHandler.getDataArray().clear();
	}

	@Kroll.getProperty
	public String setToString2(){
		// For example "[BLE-1, BLE-2]", in order of discovery.
		return devSet.toString();
	}

	@Kroll.method
	public void ClearList2(){
		// Only the name set is emptied; btDevices keeps its entries, so conecta2 can still connect
		// to a device seen earlier.
		devSet.clear();
	}

	private List<ScanFilter> getScanFilters() {
		// Builds a fresh list on each call and stores it in scanFilters.
		if (serviceUUIDs != null) {
			scanFilters = new ArrayList<ScanFilter>();
			for (UUID serviceUUID : serviceUUIDs) {
				ScanFilter filter = new ScanFilter.Builder()
				.setServiceUuid(new ParcelUuid(serviceUUID)).build();
				scanFilters.add(filter);
			}
		}
		return scanFilters;
	}

	@Kroll.getProperty
	public int getState2() {
		return currentState;
	}

	@Kroll.getProperty
	public boolean isScanning2() {
		return isScanning;
	}

	@Kroll.method
	public void initialize() {
		// Must run before startScanning, stopScan or checaBluetoothMulti2, which all depend on
		// btAdapter.
		btManager = (BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE);
		btAdapter = btManager.getAdapter();

		if (btAdapter != null) {
			// No adapter stores MANAGER_STATE_UNSUPPORTED.
			setCurrentState2(btAdapter.getState());
		} else {
			setCurrentState2(MANAGER_STATE_UNSUPPORTED);
		}

	}

  @Kroll.method
  public void startScanning (@Kroll.argument(optional = true) int _scanmode){
		System.out.println("startScanning()");
        if (btAdapter != null) {
        	// The scanner is fetched again on each call.
        	btScanner = btAdapter.getBluetoothLeScanner();
        	// The scanner is null while Bluetooth is off; then no scan starts.
        	if (btScanner != null) {
        		// Starts a scan with no filters or settings, so every result reaches scanCallback.
        		btScanner.startScan(scanCallback);
        		isScanning = true;
        	}
        }
    }

  @Kroll.method
  public void setCurrentState2(int currentState) {
  	this.currentState = currentState;
  }

  @Kroll.method
    public void stopScan(){
    	System.out.println("stopScan()");
		if (btAdapter != null && btScanner != null) {
			// btScanner is only set by startScanning; before that nothing is stopped.
			btScanner.stopScan(scanCallback);
            isScanning = false;
		}
    }

		@Kroll.method
    public void flushPendingScanResults2(){
			if (btAdapter != null && btScanner != null) {
				// Delivers any queued results to scanCallback and clears the isScanning flag.
				btScanner.flushPendingScanResults(scanCallback);
            isScanning = false;
			}
    }

	public static byte[] hexToByte(String hex) {
		// Two characters per byte; with an odd length the last character is dropped, for example
		// "ABC" gives {0xAB}. Characters that are not hex make parseInt throw.
		byte[] convertedByteArray = new byte[hex.length() / 2];

		int count = 0;
		for (int i = 0; i < hex.length() - 1; i += 2) {
			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			// "FF" parses to 255, which becomes byte -1.
			convertedByteArray[count] = (byte) (decimal & 0xFF);
			count++;
		}

		return convertedByteArray;
	}

	@Kroll.method
	public String checaBluetoothMulti2(){
		// Needs initialize first. When Bluetooth is off, it requests enabling and returns "N"
		// without waiting; the caller has to check again.
		if ( !btAdapter.isEnabled() ) {
			btAdapter.enable();
			System.out.println("startscan false()");
			return "N";
		} else {
			return "Y";
		}
	}

}
