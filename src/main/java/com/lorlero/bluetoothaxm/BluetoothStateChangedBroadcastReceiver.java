/*
 * Broadcast receiver that passes the integer state carried by an adapter state-change intent to
 * BluetoothaxmModule.setCurrentState, and it holds only that module.
 */
package com.lorlero.bluetoothaxm;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every adapter state broadcast (ACTION_STATE_CHANGED) to the module's state.
 */
public class BluetoothStateChangedBroadcastReceiver extends BroadcastReceiver {
	private final BluetoothaxmModule module;

	/**
	 * The adapter argument is accepted but never stored.
	 */
	public BluetoothStateChangedBroadcastReceiver(BluetoothaxmModule module, BluetoothAdapter adapter) {
		this.module = module;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			// If the intent has no EXTRA_STATE extra, the module receives BluetoothAdapter.ERROR.
			module.setCurrentState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
		}
	}
}
