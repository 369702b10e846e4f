/*
 * Broadcast receiver that passes the integer state carried by an adapter state-change intent to
 * Bluetoothaxmh2Module, and it holds only that module.
 */
package com.lorlero.bluetoothaxmh2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every adapter state broadcast (ACTION_STATE_CHANGED) to the module's state.
 */
public class BluetoothStateChangedBroadcastReceiver extends BroadcastReceiver {
	private final Bluetoothaxmh2Module module;

	/**
	 * The adapter argument is accepted but never stored.
	 */
	public BluetoothStateChangedBroadcastReceiver(Bluetoothaxmh2Module module, BluetoothAdapter adapter) {
		this.module = module;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
			// This calls setCurrentState2, not setCurrentState; without an EXTRA_STATE extra the
			// module receives BluetoothAdapter.ERROR.
			module.setCurrentState2(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
		}
	}
}
