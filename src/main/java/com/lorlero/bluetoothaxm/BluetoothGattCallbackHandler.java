package com.lorlero.bluetoothaxm;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import org.appcelerator.kroll.common.Log;

/**
 * GATT events of the BluetoothaxmModule connection: keeps the last connection state, starts
 * service discovery once connected and appends every notified value to the result string as
 * lowercase two-digit hex.
 */
public class BluetoothGattCallbackHandler extends BluetoothGattCallback {
	private static final String LCAT = "BluetoothGattCallbackHandler";

	/** The last connection state reported; 2 is BluetoothProfile.STATE_CONNECTED. */
	public int novoEstado = 0;
	private String servicesDiscovered = "N";
	private String resultString = "";

	public BluetoothGattCallbackHandler(BluetoothaxmModule module) {
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		Log.d(LCAT, "onConnectionStateChange " + status + " -> " + newState);
		novoEstado = newState;
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			gatt.discoverServices();
		} else {
			servicesDiscovered = "N";
			// The module only disconnects; the client is released here, after its last callback.
			gatt.close();
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		Log.d(LCAT, "onServicesDiscovered " + status);
		if (status == BluetoothGatt.GATT_SUCCESS) {
			servicesDiscovered = "Y";
		}
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		if (value == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : value) {
			sb.append(String.format("%02x", b & 0xff));
		}
		resultString = resultString + sb;
	}

	/** "Y" once services were discovered on the current connection, else "N". */
	public String getServicesDiscovered() {
		return servicesDiscovered;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}
}
