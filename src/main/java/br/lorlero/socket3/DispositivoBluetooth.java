package br.lorlero.socket3;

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
 * Holds one TCP connection and, on a reader thread, appends everything it reads to valor as hex text.
 */
public class DispositivoBluetooth extends Thread {
	public Socket clientSocket = null;
	public DataOutputStream outToServer = null;
	public InputStream inFromServer = null;
	private Handler mHandler = new Handler();
	int cont;

	volatile String valor = "";
	boolean conected = false;
	volatile boolean vstart = false;

	private int counter = 0;

	/**
	 * Returns "Y" on every successful connect, which also starts a reader thread for the new
	 * socket.
	 */
	public String Inicializa(String PIP, int PPorta, int PTimer) {
		String VRet="N";
		// StrictMode is relaxed on the calling thread so the blocking connect is not rejected when
		// this runs on the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll()
				.build();
		StrictMode.setThreadPolicy(policy);

		try {
			if (clientSocket != null) clientSocket.close();
			InetAddress addr = InetAddress.getByName(PIP);
			SocketAddress sockaddr = new InetSocketAddress(addr, PPorta);
			clientSocket = new Socket(); // Create an unbound socket
			// Connection timeout in milliseconds
			int timeout = PTimer;
			// PTimer is the connect timeout in milliseconds. Zero waits without limit.
			clientSocket.connect(sockaddr, timeout);
			
			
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
			VRet="N";
		}
	
		return VRet;
	}

	// Converts a hex string into bytes, two hex digits per byte
	public static byte[] SendByteData(String mensagem) {
		// Example: "260307FF2F" yields five bytes: 0x26 0x03 0x07 0xFF 0x2F.
		byte[] sendingThisByteArray = new byte[mensagem.length() / 2];
		int count = 0;
		// With an odd length the last digit is dropped. A non-hex pair throws
		// NumberFormatException.
		for (int i = 0; i < mensagem.length() - 1; i += 2) {
			String output = mensagem.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sendingThisByteArray[count] = (byte) (decimal & 0xFF);
			count++;
		}
	
		return (sendingThisByteArray);
	}

	public String escreveMensagem(String mensagem) {
		
		try {
			
			// Write errors are printed and swallowed. The method always returns an empty string.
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
		String s = "07007";
		try {
			outToServer.flush();
			vstart = false;
			s = "";
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Returns "07008" if any close throws, otherwise an empty string.
	 */
	public String Desconecta() {
			
		String s = "07008";
		try {
			conected = false;
			inFromServer.close();
			outToServer.close();
			clientSocket.close();
			s = "";
		} catch (Exception e) {
		}
		return s;
	}

	public boolean isConected(String PIp) {
		ping3(PIp);
		return conected;
	}

	public String getValor() {
		String s = "";
		try {
			s = valor;
		} catch (Exception e) {
		}
		return s;
	}

	public synchronized boolean limpaRetorno() {
		valor = "";
		return true;
	}

	public int getCont() {
		return cont;
	}

	// Reads bytes from the server and appends them to valor as two-digit hex
	public void run() {
		InputStream entrada = inFromServer;
		int i;
		try {
			while (vstart) {
				// read blocks until a byte arrives. End of stream (-1) or any exception ends the
				// thread silently.
				i = entrada.read();
				if (i == -1) {
					break;
				}

				// Example: byte 10 gives "a", which is padded to "0a", so each byte adds exactly
				// two characters.
				String s = Integer.toHexString(i);
				if (s.length() < 2) {
					s = "0" + Integer.toHexString(i);
				}

				synchronized (this) { valor += s; }
			}
		} catch (Exception e) {
		}
	}

	// chamada pelo is conected
	public void ping3(String PIP) {
		if (!"".equals(PIP)) {
			try {
				InetAddress address = InetAddress.getByName(PIP);

				// The host must answer within 200 ms. Then the probe is sent, and any reply within
				// 100 ms counts as connected.
				if (address.isReachable(200)) {
					System.out.println("Ping3 OK: " + PIP);
					int pendente = valor.length();
					this.escreveMensagem("260307FF2F");
					Thread.sleep(100);
					String Result;
					// Only what came after the probe is its reply; earlier data stays for the caller.
					synchronized (this) {
						Result = valor.substring(pendente);
						valor = valor.substring(0, pendente);
					}
					if (!"".equals(Result)) {
						conected = true;
					} else {
						conected = false;
					}

				} else {
					System.out.println("Ping3 FALHOU: " + PIP);
					conected = false;

				}

			} catch (Exception e) {
				System.out.println("Ping3 FALHOU: " + PIP + " - " + e);
				conected = false;

			}
		}
	}

}
