// com.lorlero.bluetoothaxm2
