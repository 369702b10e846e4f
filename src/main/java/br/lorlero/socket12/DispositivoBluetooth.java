/*
 * Manages one TCP client connection. Inicializa connects and starts a reader thread running run(),
 * which appends each received byte as two hex digits to the shared string valor. escreveMensagem
 * turns a hex string into bytes and writes them; getValor reads the collected text and
 * limpaRetorno clears it, under the lock the reader appends with. isConected tests reachability,
 * sends a fixed probe, and splits its reply off valor. Inicializa must run before writing or
 * Desconecta, since the streams stay null until then.
 */
package br.lorlero.socket12;

import android.os.Handler;
import android.os.StrictMode;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class DispositivoBluetooth extends Thread {
	int cont;
	public Socket clientSocket = null;
	public DataOutputStream outToServer = null;
	public InputStream inFromServer = null;
	private Handler mHandler = new Handler();
	/**
	 * Hex text of every byte received since the last clear, two lowercase digits per byte.
	 */
	volatile String valor = "";
	boolean conected = false;
	/**
	 * The reader loop checks this only between reads, so clearing it takes effect after the next
	 * byte or failure.
	 */
	volatile boolean vstart = false;
	private int counter = 0;

	public  String Inicializa(String PIP, int PPorta, int PTimer) {

		String VRet = "N";
		// permitAll lets the blocking lookup and connect run on the calling thread, even the UI
		// thread, without StrictMode rejecting them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		try {

			// A repeated Inicializa replaces the previous connection; the old reader's read on the
			// closed socket then fails and its run() ends.
			if (clientSocket != null) clientSocket.close();
			InetAddress addr = InetAddress.getByName(PIP);
			SocketAddress sockaddr = new InetSocketAddress(addr, PPorta);

			clientSocket = new Socket();
			final int timeout = PTimer;

			// The timeout is in milliseconds and 0 waits without limit; any failure returns "N".
			clientSocket.connect(sockaddr, timeout);

			outToServer = new DataOutputStream(clientSocket.getOutputStream());
			inFromServer = clientSocket.getInputStream();
			
			conected = true;
			
			//inicia thread
			// A Thread starts only once, so each connect runs run() on a new reader thread, which
			// reads while vstart is set.
			vstart = true;
			new Thread(this).start();
			VRet = "Y";

		} catch (Exception e2) {

			e2.printStackTrace();
			VRet = "N";
		}
		return VRet;
	}

	/**
	 * Each digit pair becomes one byte at index i - offset, which equals i/2: "0A1B" gives {0x0A,
	 * 0x1B}. An odd trailing digit is dropped, and a non-hex pair throws NumberFormatException.
	 */
	public static byte[] SendByteData(String mensagem) {
		// Converte a String em Hexa para bytes
		byte[] sendingThisByteArray = new byte[mensagem.length() / 2];
		int offset = 0;
		int posicaoatual = 0;
		int proximaposicao = 2;

		for (int i = 0; i < mensagem.length() - 1; i = i + 2) {

			String tmp = mensagem.substring(posicaoatual, proximaposicao);
			int decimal = Integer.parseInt(tmp, 16);
			sendingThisByteArray[i - offset] = (byte) (decimal & 0xFF);

			posicaoatual = posicaoatual + 2;
			proximaposicao = proximaposicao + 2;
			offset++;
		}

		return sendingThisByteArray;
	}

	public String escreveMensagem(String mensagem)  {
		try {
			// Any failure here, such as a bad hex string or no connection yet, is printed and
			// swallowed; the result is always "".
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
		String verro = "07007";
		try {
			outToServer.flush();
			// Stops the reader once its current read returns; "07007" is returned if the flush
			// throws.
			vstart = false;
			
			verro = "";

		} catch (Exception e) {
		}

		return verro;
	}

	public  String Desconecta() {

		String verro = "07008";

		try {
			
			// Cleared before closing so the state reads false even if a close throws; "07008" is
			// returned then, for example when nothing was ever connected.
			conected = false;
			
			inFromServer.close();
			outToServer.close();
			clientSocket.close();

			verro = "";
		} catch (Exception e2) {
		}

		return verro;
	}

	public boolean isConected(String PIp) {
		
		ping12(PIp);
		
		return conected;
	}

	@Override
	public void run() {
		InputStream entrada = inFromServer;

		try {
			while (vstart) {
				// Blocks until a byte arrives and returns -1 at end of stream.
				int hexIn = entrada.read();

				// fim do stream: conexao encerrada pelo servidor
				if (hexIn == -1)
					return;

				String TxtAdd = Integer.toHexString(hexIn);

				// Pads single digits: byte 10 gives "a", stored as "0a".
				if (TxtAdd.length() < 2)
					TxtAdd = "0" + Integer.toHexString(hexIn);

				// Shares the lock with limpaRetorno and ping12's split, so an append never
				// interleaves with a clear or cut.
				synchronized (this) { valor += TxtAdd; }
			}

		} catch (Exception e) {

		}
	}

	public String getValor() {

		String VValor = "";

		try {
			// Takes a snapshot of the volatile field and leaves it in place.
			VValor = valor;
		} catch (Exception e2) {

		}

		return VValor;
	}

	public synchronized boolean limpaRetorno() {

		valor = "";

		return true;
	}

	
	public int getCont() {

		return cont;
	}
	
	public void ping12(String PIP) {
		  
		  // With an empty IP, no probe is sent and the last value set by Inicializa or Desconecta
		  // is returned.
		  if (!"".equals(PIP)) {

			  try {
		            if (InetAddress.getByName(PIP).isReachable(200)) {
		            	
		            	System.out.println("Ping12 OK: "+PIP);
		            	//envia o ping e ler a resposta
						String Msg = "260307FF2F";
						
						// Marks where the probe's reply will start in valor.
						int pendente = valor.length();
						
						escreveMensagem(Msg);
						
						// Only bytes that arrive within this 100 ms count as the reply; later ones
						// stay in valor as ordinary data.
						Thread.sleep(100);
						
						String Result;
						
						// Only what came after the probe is its reply; earlier data stays for the caller.
						
						synchronized (this) {
						
							Result = valor.substring(pendente);
						
							// Example: valor "0a1b" gives pendente 4; if it is "0a1bff" after the
							// wait, Result is "ff" and valor goes back to "0a1b".
							valor = valor.substring(0, pendente);
						
						}

						// Any reply byte at all counts as connected.
						if 	(!"".equals(Result)) {
							
							conected = true;
						} else {
							  
							conected = false;
						}
	
		            }else{
		            	
		            	System.out.println("Ping12 FALHOU: "+PIP);
		            	
		            	conected = false;
		            }     
		        } catch (Exception e) {
		        	
		        	System.out.println("Ping12 FALHOU: "+PIP+" - "+e);
		        	
		        	conected = false;
		        }
			  }
		}

}
