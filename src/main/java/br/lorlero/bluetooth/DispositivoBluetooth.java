package br.lorlero.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Reads text lines from one RFCOMM connection on its own thread; methods return "" on success,
 * otherwise an error code string.
 */
public class DispositivoBluetooth extends Thread  {
	/**
	 * Serial Port Profile UUID, used only by the fallback connection attempt.
	 */
	private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	private BluetoothAdapter mBluetoothAdapter = null;
	private BluetoothSocket btSocket = null;
	private OutputStream outStream=null;
	private InputStream inputStream = null;
	
	volatile boolean conected = false;
	EditText VCxTexto = null;
	volatile String valor = "";
	int cont;
	
	/**
	 * Must succeed before getRemoteDevice is used: 07000 means no adapter, 07001 means the adapter
	 * is switched off.
	 */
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
			// Hidden method reached by reflection on channel 1; any lookup or invoke failure
			// returns 07002 without trying the UUID fallback.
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
					// Gives 07004 if closing the failed socket also throws, otherwise 07003.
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
		
		// Set before start() so the reader loop does not exit at once.
		conected = true;
		start();//This will start this Thread.
		
		return "";
	}

	/**
	 * Uses the default charset; call only after connecting, since a null stream throws instead of
	 * returning 07006.
	 */
	public String escreveMensagem(String mensagem){
		// Envia mensagem pelo socket
		byte[] msgBuffer = mensagem.getBytes();

		try {
			outStream.write(msgBuffer);
			outStream.flush();
		} catch (IOException e) {
			return "07006";
		}
		return "";
	}
	
	public OutputStream pegaOutput() {
		return outStream;
	}
	
	/**
	 * Interrupts the reader thread after flushing; it stops once the line it is reading ends. Any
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
	 * Joins the last line and the argument with a pipe, e.g. "OK" and "x" give "OK|x".
	 */
	public String getValor(String PFerr) {
		String VAux = valor.concat("|");
		VAux = VAux.concat(PFerr);
		return VAux;
	} 
	
	public void limpaRetorno() {
		valor = "";
	}
	
	public void setCaixaTexto(EditText PVCxTexto) {
		VCxTexto = PVCxTexto;
	}
	
	public int getCont() {
		return cont;
	}
	
	@Override
	public void run() {
		try {			
			 // valor holds only the latest non-empty line and is replaced, not appended; the empty
			 // line between the two characters of a "\r\n" pair leaves it as it is.
			 while (conected && !isInterrupted()) {	
				 String recebeMensagem = "";
				 char aux; 
				 cont = 0;
				 // read one line, terminated by '\n' or '\r'
				 do{
					int lido = inputStream.read();
					// end of stream: the remote side closed the connection
					if (lido == -1) {
						conected = false;
						return;
					}
					aux = (char) lido;
					if (aux != '\n' && aux != '\r')
						recebeMensagem = recebeMensagem + aux;
					
					
				 }while(!(aux == '\n' || aux == '\r'));
									
				 if (!recebeMensagem.isEmpty())
					 valor = recebeMensagem;
			 }		
		 } catch (Exception e) {	
			 // Any read failure, including the close done by Desconecta, ends the thread and marks
			 // it disconnected.
			 conected = false;
		 }

	}
}
