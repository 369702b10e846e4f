// com.lorlero.bluetoothaxmh
