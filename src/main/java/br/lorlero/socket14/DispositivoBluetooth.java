package br.lorlero.socket14;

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
 * One TCP connection whose reader thread appends every received byte to valor as two-digit lowercase
 * hex.
 */
public class  DispositivoBluetooth  extends Thread{

	int cont;

	public Socket clientSocket = null;
	public DataOutputStream  outToServer = null ;
	public InputStream  inFromServer = null;   
	 

	private Handler mHandler = new Handler();

	volatile String valor = "";
	boolean conected = false;
	volatile boolean vstart = false;

	private int counter = 0;


		public String  Inicializa(String PIP, int PPorta, int PTimer){
			
			String VRet =  "N";
			
			// Allows network calls on the calling thread, which may be the UI thread, without
			// NetworkOnMainThreadException.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			try {	
				if (clientSocket != null) clientSocket.close();
				InetAddress addr = InetAddress.getByName(PIP);
				SocketAddress sockaddr = new InetSocketAddress(addr, PPorta);
				// Create an unbound socket 
				clientSocket = new Socket(); 

				// This method will block no more than timeoutMs. 
				// If the timeout occurs, SocketTimeoutException is thrown. 
				int timeoutMs = PTimer;
				// A zero timeout waits without limit.
				clientSocket.connect(sockaddr, timeoutMs); 
				outToServer = new DataOutputStream(clientSocket.getOutputStream());
				inFromServer = clientSocket.getInputStream(); 				
				conected = true;

				// A Thread starts only once, so each connect runs run() on a new reader thread, which
				// reads while vstart is set.
				vstart = true;
				new Thread(this).start();
				VRet = "Y";

			} catch (Exception e) {
				e.printStackTrace();
				VRet = "N" ;
			}
			return VRet;
		}

		/**
		 * Converter strings to byte array
		 * 
		 **/
		public static byte[] SendByteData(String mensagem) {
			// Two hex digits per byte: "0AFF" gives {0x0A, 0xFF}. A trailing odd digit is dropped,
			// and non-hex input throws NumberFormatException.
			byte[] sendingThisByteArray = new byte[mensagem.length() / 2];

			int count = 0;
			for (int i = 0; i < mensagem.length() - 1; i += 2) {
				int sub = Integer.parseInt(mensagem.substring(i, i + 2), 16);
				sendingThisByteArray[count] = (byte) (sub & 0xFF);
				count++;
			}
			return sendingThisByteArray;
		}

		public String escreveMensagem(String mensagem) {
			try {
				// Bad hex, or a call before Inicializa, is only logged and nothing is sent.
				outToServer.write(SendByteData(mensagem));
				outToServer.flush();			
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}

		public OutputStream pegaOutput() {
			return outToServer;	
		}	
		public String OutputStreamFlush() {
			String VRet = "07007";
			try {
				outToServer.flush();	
				vstart = false;
				VRet = "";				
			} catch (Exception e) {

			}
			return VRet;				
		}	
		public String Desconecta() {
			String VRet = "07008";
			try {
				// Cleared first so the flag is false even if a close throws.
				conected = false;			
				inFromServer.close();
				outToServer.close();
				clientSocket.close();	
				VRet = "";
			} catch (Exception e) {

			}
			return VRet;
		}

		public boolean isConected(String PIp) {

			// The probe takes only its own reply out of valor; unread data stays.
			ping14(PIp);				

			return conected;
		}

		public String getValor() {
			String VRet = "";		
			try {				
				VRet= valor;				
			} catch (Exception e) {

			}
			return VRet;
		}
		public synchronized boolean limpaRetorno() {
			valor = "";
			return true ;
		}
		public int getCont() {
			return cont;
		}

		public void run() {
			InputStream entrada = inFromServer;
			int hexIn;
			while (vstart) {
				try {
					hexIn = entrada.read();
					// end of stream: the server closed the connection
					if (hexIn == -1) {
						break;
					}
					// Pads single digits: byte 10 gives "0a", 255 gives "ff".
					String tmp = Integer.toHexString(hexIn);
					if (tmp.length()<2){
						tmp= "0" + Integer.toHexString(hexIn);	
					}
					synchronized (this) { valor += tmp ; }

				} catch (Exception e) {

					// Any read failure, including the socket being closed by Desconecta, ends the
					// reader thread.
					break;			
				}
			}
		}
		
		public void ping14(String PIP){
			
			if (!"".equals(PIP)){
						
				try {
					InetAddress ip = InetAddress.getByName(PIP);
					if (ip.isReachable(200)) {
						System.out.println("Ping14 OK: " + PIP);
						// teste de leitura e basta
						int pendente = valor.length();
						escreveMensagem("260307FF2F");
						// Gives the reader thread 100 ms to collect a reply before the buffer is
						// taken.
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
					}
					else {
						System.out.println("Ping14 FALHOU: " + PIP);
						conected = false;
					}
				}catch (Exception e){
					System.out.println("Ping14 FALHOU: " + PIP + " - " + e);
					conected = false;
				}
			}				

		}

		
		
	};
