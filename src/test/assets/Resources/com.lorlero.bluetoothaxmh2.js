// com.lorlero.bluetoothaxmh2
