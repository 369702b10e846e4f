package br.lorlero.bluetoothhex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Same connection steps as the text variant, but writes hex strings as raw bytes and collects
 * received bytes as hex text.
 */
public class DispositivoBluetooth extends Thread  {
	private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	private BluetoothAdapter mBluetoothAdapter = null;
	private BluetoothSocket btSocket = null;
	private OutputStream outStream=null;
	private InputStream inputStream = null;
	private static final int MESSAGE_READ = 0;
	/**
	 * Handler() needs a Looper on the constructing thread, so instances must be created on such a
	 * thread, e.g. the UI thread.
	 */
	private Handler mHandler = new Handler();
	
	volatile boolean conected = false;
	EditText VCxTexto = null;
	volatile String valor = "";
	int cont;
	
	public String InicializaBluetooth(){
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) 
            return "07000";
        
        if (!mBluetoothAdapter.isEnabled()) 
        	return "07001";
		
		return "";
	}
	
	/**
	 * Each instance can connect only once, because a second start() throws
	 * IllegalThreadStateException.
	 */
	public String ConectaBluetooth(String address) {
		String VErro;
		VErro = InicializaBluetooth();
		if (!VErro.equals("")) 
			return VErro;
		
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		
		try {
			// Hidden method reached by reflection on channel 1; any failure returns 07002 without
			// trying the UUID fallback.
			Method m = device.getClass().getMethod("createInsecureRfcommSocket", new Class[] { int.class });
			btSocket = (BluetoothSocket) m.invoke(device, Integer.valueOf(1));
		} catch (Exception e1) {
			//Erro ao pegar objeto SOCKET
			return "07002";
		}
		
		//Realizar a conexão
		//This is important, especially during pairing - it can slow down your connection 
		//		attempt considerably.
		mBluetoothAdapter.cancelDiscovery();
		
		try {
			btSocket.connect();
		} catch (IOException e2) {
			try {
				btSocket.close();
				// fall back to a socket for the serial port profile UUID
				btSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
				btSocket.connect();
			} catch (IOException e1) {
				try {
					btSocket.close();
				} catch (IOException e) {
					return "07004";
				}
				return "07003";
			}
		}
		
	    try {
	    	outStream =     btSocket.getOutputStream();
	    	inputStream =     btSocket.getInputStream();
	    } catch (IOException e) {
	    	return "07005";
	    }
		
		conected = true;
		start();//This will start this Thread.
		
		return "";
	}

	// Converts a hex string (two digits per byte) into bytes
	public static byte[] SendByteData( String hexaString ){
		
	   // "0AFF" gives {0x0A, (byte) 0xFF}; an odd final digit is dropped, an empty string gives no
	   // bytes, and a non-hex pair throws NumberFormatException.
	   byte[] sendingThisByteArray = new byte[hexaString.length() / 2];
	   
	   int count = 0;
	   
	   for (int i = 0; i < hexaString.length() - 1; i += 2) {
	      String output = hexaString.substring(i, i + 2);
	      int decimal = Integer.parseInt(output, 16);
	      sendingThisByteArray[count] = (byte) (decimal & 0xff);
	      count++;
	   }
	   
	   return sendingThisByteArray;
	   }

	/**
	 * The argument is hex, not text; "" is returned even when the write fails, since the failure
	 * is only printed.
	 */
	public String escreveMensagem(String mensagem){
		// Envia mensagem pelo socket
		try {
			outStream.write(SendByteData(mensagem));
			outStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	public OutputStream pegaOutput() {
		return outStream;
	}
	
	/**
	 * Interrupts the reader thread after flushing; it stops once its current read returns. Any
	 * exception, including no connection yet, gives 07007.
	 */
	public String OutputStreamFlush() {
		try {
			outStream.flush();
			interrupt();
		} catch (Exception e) {
			return "07007";
		}
		
		return "";
	}
	
	/**
	 * Clearing the flag and closing the input stream ends the reader's blocking read; before
	 * connecting, the null streams give 07008.
	 */
	public String Desconecta() {
		try {
			conected = false;
			inputStream.close();
			outStream.close();
			btSocket.close();
		} catch (Exception e) {
			return "07008";
		}
		return "";
	}
	
	public boolean isConected() {
		return conected;
	}
	
	/**
	 * Joins the collected hex and the argument with a pipe, e.g. "0aff" and "x" give "0aff|x".
	 */
	public String getValor(String PFerr) {
		String VAux = valor.concat("|");
		VAux = VAux.concat(PFerr);
		return VAux;
	} 
	
	public synchronized void limpaRetorno() {
		valor = "";
	}
	
	public int getCont() {
		return cont;
	}
	
	@Override
	public void run() {
		try {			
			 // valor keeps growing across reads until limpaRetorno clears it.
			 while (conected && !isInterrupted()) {	
				 int  aux;
				 aux = inputStream.read();
				// end of stream: the remote side closed the connection
				if (aux == -1) {
					conected = false;
					break;
				}
				// append each byte as two hex digits
				String hexByte = Integer.toHexString(aux);
				if (hexByte.length() < 2) hexByte = "0" + Integer.toHexString(aux);
				synchronized (this) { valor = valor+hexByte; }
			 }		
		 } catch (Exception e) {	
			 conected = false;
		 }

	}


}
