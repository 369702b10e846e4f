/*
 * Holds one TCP client connection. Inicializa connects and starts a reader thread that appends
 * each received byte as two hex digits to the shared string valor; escreveMensagem turns hex text
 * into bytes and sends them. Callers poll valor with getValor and reset it with limpaRetorno, and
 * every change to valor synchronizes on this object. ping6 probes the peer and sets conected by
 * whether new data arrived, and Desconecta closes the socket, which also ends the reader.
 */
package br.lorlero.socket6;

import android.os.Handler;
import android.os.StrictMode;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

//classe de conexão wifi
public class DispositivoBluetooth extends Thread{
	public Socket clientSocket = null;
	public DataOutputStream outToServer = null;
	//----------------------------------------------------------------------------------------
	public InputStream inFromServer = null;
	private Handler mHandler = new Handler();;
	//----------------------------------------------------------------------------------------
	volatile String  valor = "";
	boolean conected = false;
	/**
	 * Reader loop flag, checked only between reads, so clearing it stops the reader only after the
	 * next byte arrives or the read fails.
	 */
	volatile boolean vstart = false;
	
	private int counter = 0;
	int cont;

	//inicializa a conexão wifi
	public String Inicializa(String PIP, int PPorta, int PTimer){
		String VRet = "N";
		// Permits network calls on the calling thread, so the connect may run on the thread that
		// invoked it.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		try {
		// Closing the old socket makes its blocked reader throw and exit, so only the new reader
		// appends to valor.
		if (clientSocket != null) clientSocket.close();
		InetAddress addr = InetAddress.getByName(PIP);
		SocketAddress sockaddr = new InetSocketAddress(addr, PPorta);
		clientSocket = new Socket();
		int timeout = PTimer;
		// Timeout in milliseconds, 0 meaning no limit; any failure, such as an unknown host,
		// returns "N".
		clientSocket.connect(sockaddr, timeout);
			outToServer = new DataOutputStream(clientSocket.getOutputStream());
			inFromServer=clientSocket.getInputStream();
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
	//-----------------------------------------------------------------------------------------------	
		//converte a mensagem em hexadecimal para bytes
		public static byte[] SendByteData(String mensagem){
			// Two hex digits per byte, e.g. "0aff" gives 0x0a and (byte)0xff; an odd last digit is
			// dropped and a non-hex pair throws NumberFormatException.
			byte [] sendingThisByteArray = new byte[mensagem.length()/2];
			int count=0;
			for (int i=0; i<mensagem.length()-1; i=i+2) {
				int decimal = Integer.parseInt(mensagem.substring(i, i+2), 16);
				byte a = (byte) (decimal & 0x000000ff);
				sendingThisByteArray[count]=a;
				count ++;
			}
			return sendingThisByteArray;
		}
	//-----------------------------------------------------------------------------------
	public String escreveMensagem(String mensagem){
		try {
			// A null stream before Inicializa, a bad hex pair or a write error is caught and
			// printed; the result is always empty.
			outToServer.write(SendByteData(mensagem));
			outToServer.flush();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	//----------------------------------------------------------------
	public OutputStream pegaOutput(){
		return outToServer;
	}
	//------------------------------------------------------------------
	public String OutputStreamFlush(){
		String s = "07007";
		try{
			// The reader flag is cleared only if the flush succeeds; otherwise the preset code is
			// returned.
			outToServer.flush();
			vstart = false;
			s = "";
		} catch (Exception e) {};

		return s;
	}
	//--------------------------------------------------------------------
	public String Desconecta(){
		String s = "07008";
		try {
			// Cleared first so it reads false even if a close throws; before any connect the null
			// stream fails and the preset code is returned.
			conected = false;
			inFromServer.close();
			outToServer.close();
			clientSocket.close();
			s = "";
		} catch (Exception e) {};

		return s;

	};
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public boolean isConected(String PIp){
		ping6(PIp);
		return conected;
	}
	//-----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public String getValor(){
		String s = "";
		try {
			s = valor;
		} catch (Exception e) {};

		return s;
	}
	//----------------------------------------------------------------------------------------------------------
	public synchronized boolean limpaRetorno(){
		// Shares the reader's monitor, so a clear cannot be undone by an append built from the old
		// text.
		valor = "";
		return true;
	}
	//---------------------------------------------------------------------------------------------------------
	public int getCont(){
	
		return cont;
	}
	//---------------------------------------------------------------------------------------------------------
	//lê os bytes recebidos e os acumula em hexadecimal em valor
	public void run(){
		// Ends on end of stream (-1), on an exception such as the socket closing, or when vstart
		// is seen cleared.
		InputStream entrada = inFromServer;
		try{
			while (vstart){
				int in = entrada.read();
				if (in == -1)
					break;
				String s = Integer.toHexString(in);
				if (s.length() < 2)
					s = "0" + Integer.toHexString(in);

				// Each byte becomes two lowercase hex digits, e.g. 10 becomes "0a". The text grows
				// until limpaRetorno clears it.
				synchronized (this) { valor = valor + s ; }
			}
		}catch (Exception e){
		}
	
	}
	//----------------------------------------------------------------------------------------------------------
	//envia um comando e considera conectado se houver resposta
	public void ping6(String PIP )
	{
		if (!"".equals(PIP))
		{
			try
			{
				InetAddress addr = InetAddress.getByName(PIP);
				if (addr.isReachable(200))
				{
					System.out.println("Ping6 OK: "+PIP);
					// E.g. with "0a1b" pending and "ff" arriving during the sleep, Result is "ff",
					// valor goes back to "0a1b", and conected becomes true.
					int pendente = valor.length();
					escreveMensagem("260307FF2F");
					Thread.sleep(100);
					// A reply arriving after the 100 ms wait stays in valor.
					String Result;
					// Only what came after the probe is its reply; earlier data stays for the caller.
					synchronized (this) {
						Result = valor.substring(pendente);
						valor = valor.substring(0, pendente);
					}
					if (!"".equals(Result))
					{
						conected = true;
					}
					else
					{
						conected = false;
					}
				}
				else
				{
					System.out.println("Ping6 FALHOU: "+PIP);
					conected = false;
				}
			}
			catch (Exception e)
			{
				System.out.println("Ping6 FALHOU: "+PIP+" - "+e);
				conected = false;
			}
		}
	}
	//------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	
}
