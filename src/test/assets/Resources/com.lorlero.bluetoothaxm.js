// com.lorlero.bluetoothaxm
