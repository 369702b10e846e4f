package br.lorlero.socket16;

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
 * Holds one TCP connection and, on a reader thread, appends every received byte to valor as hex
 * text. Each connect starts a new reader, which runs while vstart is set.
 */
public class DispositivoBluetooth extends Thread
{
	public Socket clientSocket = null;
	public DataOutputStream outToServer = null;
	public InputStream inFromServer = null;
	int cont;
	private Handler mHandler = new Handler();
	volatile String valor = "";
	boolean conected = false;
	volatile boolean vstart = false;
	private int counter = 0;

	public String Inicializa(String PIP, int PPorta, int PTimer) 
	{
		String VRet = "N";
		// Relaxes StrictMode for the calling thread so the blocking lookup and connect below are
		// allowed there.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		try
		{
			// Conectando no Servidor
			if (clientSocket != null) clientSocket.close();
			InetAddress addr = InetAddress.getByName(PIP);
			SocketAddress sockaddr = new InetSocketAddress(addr, PPorta);

			// Create an unbound socket
			clientSocket = new Socket();

			// This method will block no more than timeoutMs.
			// If the timeout occurs, SocketTimeoutException is thrown.
			int timeoutMs = PTimer;
			// A timeout of 0 means wait without limit; a timeout raises SocketTimeoutException and
			// the result is "N".
			clientSocket.connect(sockaddr, timeoutMs);

			outToServer = new DataOutputStream(clientSocket.getOutputStream());
			inFromServer = clientSocket.getInputStream();
			conected = true;
			// A Thread starts only once, so each connect runs run() on a new reader thread, which
			// reads while vstart is set.
			vstart = true;
			new Thread(this).start();
			VRet = "Y";

		} catch (Exception e)
		{
			e.printStackTrace();
			VRet="N";
		}
		return VRet;
	}

	/**
	 * Two hex digits per byte, either case, e.g. "0aFF" gives {0x0A, (byte) 0xFF}. An odd trailing
	 * digit is dropped; a non-hex pair throws NumberFormatException.
	 */
	public static byte[] SendByteData(String mensagem)
	{

		byte[] sendingThisByteArray = new byte[mensagem.length() / 2];

		int count = 0;

		for (int i = 0; i < mensagem.length() - 1; i += 2)
		{
			// Using the Substring and the
			// integer parse to get the Hex value.
			int decimal = Integer.parseInt(mensagem.substring(i, i + 2), 16);

			// The unsigned Decimal value added to the byte and placed into the
			// array.
			sendingThisByteArray[count] = (byte) (decimal & 0xFF);
			count++;
		}

		return sendingThisByteArray;
	}

	public String escreveMensagem(String mensagem)
	{
		try
		{
			// Failures, including writing before any connect, are only printed; the caller always
			// gets "".
			outToServer.write(SendByteData(mensagem));
			outToServer.flush();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}

	public OutputStream pegaOutput()
	{
		return (OutputStream) outToServer;
	}

	public String OutputStreamFlush()
	{
		// Returns "" on success and "07007" on any failure.
		String s = "07007";
		try
		{
			outToServer.flush();
			vstart = false;
			s = "";
		} catch (Exception e)
		{
			return s;
		}
		return s;
	}

	public String Desconecta()
	{
		// Returns "" on success and "07008" if any close throws.
		String s = "07008";
		try
		{
			// Cleared before closing so the flag drops even if a close below throws.
			conected = false;
			inFromServer.close();
			outToServer.close();
			clientSocket.close();
			s = "";
		} catch (Exception e)
		{
			return s;
		}
		return s;
	}

	
	  public boolean isConected(String PIp) { 
		ping16(PIp);
		return conected;
	  }
	 

	/**
	 * Returns the hex text gathered so far without clearing it.
	 */
	public String getValor()
	{
		String s = "";
		try
		{
			return valor;
		} catch (Exception e)
		{
			return s;
		}

	}

	public synchronized boolean limpaRetorno()
	{
		valor = "";
		return true;
	}

	public int getCont()
	{
		return cont;
	}

	public void run()
	{
		InputStream entrada = inFromServer;

		while (vstart)
		{
			try
			{
				// Blocks until a byte arrives; any read error, such as the socket being closed,
				// ends the thread.
				int hexIn = entrada.read();
				// end of stream: the server closed the connection
				if (hexIn < 0)
					break;
				String s = Integer.toHexString(hexIn);
				// toHexString drops the leading zero, e.g. 10 gives "a", padded to "0a".
				if (s.length() < 2)
					s = "0" + Integer.toHexString(hexIn);
				synchronized (this) { valor += s; }
			} catch (Exception e)
			{
				break;
			}
		}
	}

	/**
	 * Connected means the host answers within 200 ms and some data is present 100 ms after the
	 * fixed probe command. An empty address leaves conected unchanged.
	 */
	public void ping16(String PIP)
	{
		
		if (!"".equals(PIP)){	
		try
		{
			if (InetAddress.getByName(PIP).isReachable(200))
			{
				System.out.println("Ping16 OK: " + PIP);
				int pendente = valor.length();
				escreveMensagem("260307FF2F");
				Thread.sleep(100);
				String Result;
				// Only what came after the probe is its reply; earlier data stays for the caller.
				synchronized (this) {
					Result = valor.substring(pendente);
					valor = valor.substring(0, pendente);
				}
				if (!"".equals(Result))
				{
					conected = true;
				} else
				{
					conected = false;
				}

			} else
			{
				System.out.println("Ping16 FALHOU: " + PIP);
				conected = false;
			}
		} catch (Exception e)
		{
			System.out.println("Ping16 FALHOU: " + PIP + " - " + e);
			conected = false;
		}
		}
	}

}
