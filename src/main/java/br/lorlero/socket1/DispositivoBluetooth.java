package br.lorlero.socket1;

import android.os.Handler;
import android.os.StrictMode;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Holds one TCP connection; its run() is the reader thread that collects incoming bytes into valor
 * as lowercase hex.
 */
public class DispositivoBluetooth extends Thread 
{

	public Socket clientSocket = null; 
	public DataOutputStream outToServer = null;
	public InputStream inFromServer = null; 

	private Handler mHandler = new Handler();

	volatile String valor = "";

	boolean conected = false;
	volatile boolean vstart = false;

	private int counter = 0;
	
	int cont;

	/**
	 * PTimer is the connect timeout in milliseconds; 0 waits with no limit.
	 */
	public String Inicializa(String PIP, int PPorta, int PTimer) {
		String VRet = "N";
		// Permits network I/O on the calling thread, which may be the UI thread, so the blocking
		// connect is allowed there.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		try {
			if (clientSocket != null) clientSocket.close();
			InetAddress addr = InetAddress.getByName(PIP);
			SocketAddress sockaddr 	= new InetSocketAddress(addr, PPorta);
			clientSocket 			= new Socket();
			int timeoutMs 			= PTimer;
			clientSocket.connect(sockaddr, timeoutMs);
			outToServer 			= new DataOutputStream(clientSocket.getOutputStream());
			inFromServer 			= clientSocket.getInputStream();
			conected 				= true; 
			// A Thread starts only once, so each connect runs run() on a new reader thread, which
			// reads while vstart is set.
			vstart = true;
			new Thread(this).start();
			VRet = "Y";
			
		} catch(Exception e) {
			e.printStackTrace();
			VRet = "N";
		}
		return VRet;
	}
	
	// Converts a hex string (two characters per byte) into raw bytes
	public static byte[] SendByteData(String mensagem) {
	    byte[] sendingThisByteArray = new byte[mensagem.length() / 2];
	    int count = 0;
	    for (int i = 0; i < mensagem.length() -1 ; i+=2)
	    {
	        String aux = mensagem.substring(i, i+2);
	        sendingThisByteArray[count] = (byte) (Integer.parseInt(aux, 16) & 0xFF);
	        count++;
	    }
	    return sendingThisByteArray;
	}

	/**
	 * Any failure, such as bad hex or no connection yet, is printed and nothing is sent.
	 */
	public String escreveMensagem(String mensagem) {
		try {	
			outToServer.write(SendByteData(mensagem));
			outToServer.flush();
		}catch(Exception e){
			e.printStackTrace();
		}

		return "";
	}

	public OutputStream pegaOutput(){
		return outToServer;
	}	
	
	/**
	 * Returns "" on success and "07007" if anything throws.
	 */
	public String OutputStreamFlush(){
		String vmsg = "07007";
		try{
			outToServer.flush();
			vstart = false;
			vmsg = "";
		}catch(Exception e){
		}
		return vmsg;
	}
	
	/**
	 * Returns "" when all three close, or "07008" if any close throws. This includes the case
	 * where the connection was never opened.
	 */
	public String Desconecta(){
		String vmsg = "07008";
		try{
			conected = false;
			inFromServer.close();
			outToServer.close();
			clientSocket.close();
			vmsg = "";
		}catch(Exception e){
		}
		return vmsg;
	}
	
	/**
	 * The result reflects the probe in ping1, not only whether the socket is open.
	 */
	public boolean isConected(String PIp){
		ping1(PIp);
		return conected;
	}	

	public String getValor() {
		String valor1 = "";
		try {
			valor1 = valor;
		} catch(Exception e){
		}		
		return valor1;
	}
	public synchronized boolean limpaRetorno() {
		valor = "";
		return true;
	}
	public int getCont() {
		return cont;
	}

	
	// Appends every received byte to valor as two hex digits
	public void run() {
		InputStream entrada = inFromServer;
		try {
			while (vstart) {
				int ch = entrada.read(); 
				if (ch < 0) {
					return;
				}
				String chString = Integer.toHexString(ch);
				// Pads single digits so each byte takes two characters. For example, 10 gives "a",
				// which becomes "0a".
				if (chString.length() < 2){
					chString = "0"+Integer.toHexString(ch);
				}
				synchronized (this) { valor = valor + chString; }
			}
		} catch(Exception e)
		{}
	}
	
	// Sends a probe command and treats any reply as a live connection
	public void ping1(String PIP){
		// An empty address leaves conected unchanged.
		if (!"".equals(PIP)){
			try {
				if (InetAddress.getByName(PIP).isReachable(200)){
					System.out.println("Ping1 OK: " + PIP);
					int pendente = valor.length();
					escreveMensagem("260307FF2F");
					// Gives the reader thread 100 ms to append a reply before valor is inspected.
					Thread.sleep(100);
					String Result;
					// Only what came after the probe is its reply; earlier data stays for the caller.
					synchronized (this) {
						Result = valor.substring(pendente);
						valor = valor.substring(0, pendente);
					}
					if (!"".equals(Result)){
						conected = true;
					} else {
						conected = false;				
					}
				} else {
					System.out.println("Ping1 FALHOU: " + PIP);
					conected = false;
				}
			}catch(Exception e){ 
				System.out.println("Ping1 FALHOU: " + PIP + " - " + e);
				conected = false;
			}
		}
	}
}
