package br.lorlero.socket20;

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
 * Holds one TCP connection; its run() is the reader that appends incoming bytes to valor
 * as hex.
 */
public class DispositivoBluetooth extends Thread {

	int cont;
	public Socket clientSocket = null;
	public DataOutputStream outToServer = null;
	public InputStream inFromServer = null;
	/**
	 * Built with the object, so the constructing thread needs a Looper or the Handler constructor
	 * throws.
	 */
	private Handler mHandler = new Handler();
	volatile String valor = "";
	boolean conected = false;
	volatile boolean vstart = false;
	private int counter = 0;

	public DispositivoBluetooth() {
	}

	// Inicializa a conexão
	public String Inicializa(String PIP, int PPorta, int PTimer) {
		String VRet = "N";
		// Lets socket calls run on the calling thread, including the main thread, where Android
		// otherwise rejects network work.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		try {
			if (clientSocket != null) clientSocket.close();
			InetAddress addr = InetAddress.getByName(PIP);
			SocketAddress sockaddr = new InetSocketAddress(addr, PPorta);
			clientSocket = new Socket();
			int timeout = PTimer;
			// Timeout is in milliseconds; zero waits indefinitely, and a negative value throws and
			// yields "N".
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
			VRet = "N";
		}

		return VRet;

	}

	// Converte String para Byte
	public static byte[] SendByteData(String mensagem) {
		byte[] sendingThisByteArray = new byte[mensagem.length() / 2];
		int count = 0;
		// Each pair of hex digits becomes one byte, e.g. "0AFF" gives {10, -1}; an odd last digit
		// is dropped and a non-hex pair throws.
		for (int i = 0; i < (mensagem.length() - 1); i = i + 2) {
			String strDecoded = mensagem.substring(i, i + 2);
			int decimal = Integer.parseInt(strDecoded, 16);
			sendingThisByteArray[count] = (byte) (decimal & 0xff);
			count++;
		}
		return sendingThisByteArray;
	}

	// Envia dado para o leitor
	public String escreveMensagem(String mensagem) {
		try {
			// Before a successful connect the stream is null; that and any write error are printed
			// and swallowed.
			outToServer.write(SendByteData(mensagem));
			outToServer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// Retorna o stream de saída
	public OutputStream pegaOutput() {
		return outToServer;
	}

	// Flush...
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

	// fecha a conexão
	public String Desconecta() {
		String VRet = "07008";
		// Closing the socket's input stream also closes the socket, which ends the reader thread's
		// blocked read.
		try {
			conected = false;
			inFromServer.close();
			outToServer.close();
			clientSocket.close();
			VRet = "";
		} catch (Exception e) {

		}
		return VRet;
	}

	// Verifica se a estação está conectada
	public boolean isConected(String PIp) {
		ping20(PIp);
		return conected;
	}

	// Lê o buffer
	public String getValor() {
		String VRet = "";
		try {
			VRet = valor;
		} catch (Exception e) {

		}
		return VRet;
	}

	// limpa o buffer
	public synchronized boolean limpaRetorno() {
		valor = "";
		return true;
	}

	public int getCont() {
		return cont;
	}

	// Lê os bytes recebidos e os acumula em hexadecimal no buffer
	@Override
	public void run() {
		InputStream entrada = inFromServer;
		try {
			while (vstart) {
				// Blocks until a byte arrives; -1 means the peer closed the stream.
				int readInt = entrada.read();
				if (readInt < 0) {
					break;
				}
				String readhex = Integer.toHexString(readInt);
				// Pads one-digit values, e.g. 10 gives "0a", so every byte adds exactly two
				// lowercase characters.
				if (readhex.length() < 2) {
					readhex = "0" + Integer.toHexString(readInt);
				}
				synchronized (this) { valor = valor + readhex; }
			}

		} catch (Exception e) {
			return;
		}
	}

	public void ping20(String PIP) {
		String Result;

		// With an empty address nothing is probed and conected keeps its previous value.
		if (!"".equals(PIP)) {
			try {
				InetAddress inet = InetAddress.getByName(PIP);

				if (inet.isReachable(200) == true) {
					System.out.println("Ping20 OK: " + PIP);
					// Any reply within 100 ms counts as connected.
					int pendente = valor.length();
					escreveMensagem("260307FF2F");
					Thread.sleep(100L);
					// Only what came after the probe is its reply; earlier data stays for the caller.
					synchronized (this) {
						Result = valor.substring(pendente);
						valor = valor.substring(0, pendente);
					}
					if (!Result.equals("")) {
						conected = true;
					} else {
						conected = false;
					}
				} else {
					System.out.println("Ping20 FALHOU: " + PIP);
					conected = false;
				}

			} catch (Exception e) {
				System.out.println("Ping20 FALHOU: " + PIP + " - " + e);
				conected = false;
			}
		}
	}

}
