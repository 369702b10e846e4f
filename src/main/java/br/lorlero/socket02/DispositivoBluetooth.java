package br.lorlero.socket02;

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
 * Holds one TCP connection; its run() is the reader that puts replies into valor as lowercase hex.
 */
public class DispositivoBluetooth extends Thread {

	public Socket clientSocket = null;
	public DataOutputStream outToServer = null;
	public InputStream inFromServer = null;
	/**
	 * The no-argument Handler binds to the creating thread's Looper, so instances must be built on
	 * a thread that has one.
	 */
	private Handler mHandler = new Handler();
	volatile String valor = "";
	int cont;
	boolean conected = false;
	volatile boolean vstart = false;
	private int counter=0;
	
	
	public String Inicializa(String PIP, int PPorta, int PTimer)
	{
		String VRet = "N";
		
		// Lifts the strict-mode ban so the blocking connect can run on the calling thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		
			SocketAddress sockaddr;
			try
			{
				if (clientSocket != null) clientSocket.close();
				InetAddress addr = InetAddress.getByName(PIP);
				sockaddr = new InetSocketAddress(addr, PPorta);
				// Create an unbound socket
				clientSocket = new Socket();
				                // This method will block no more than timeoutMs.
				                // If the timeout occurs, SocketTimeoutException is thrown.
				int timeout = PTimer;// 120000 means 2 mins
				clientSocket.connect(sockaddr, timeout);
				outToServer = new DataOutputStream(clientSocket.getOutputStream());
				inFromServer = clientSocket.getInputStream();
				conected = true;
				// A Thread starts only once, so each connect runs run() on a new reader thread, which
				// reads while vstart is set.
				vstart = true;
				new Thread(this).start();
				VRet = "Y";
			}
			catch(Exception e)
			{
				VRet = "N";
				e.printStackTrace();
			}
		return VRet;
	}
	
	  public static byte[] SendByteData(String mensagem)
		{
			// Two hex digits per byte: "0aff" gives {0x0a, (byte)0xff}. An odd trailing digit is
			// dropped, and non-hex digits throw.
			byte[] sendingThisByteArray = new byte[mensagem.length() / 2];
			int count = 0;
			int decimal = 0;
			
			for (int i = 0; i <mensagem.length()-1;i=i+2) 
			{   
				decimal = Integer.parseInt((mensagem.substring(i, i + 2)), 16);
			    sendingThisByteArray[count] = (byte) (decimal & 0xFF);
			    count++;
			}
			return sendingThisByteArray;
		}
	  
	public String escreveMensagem(String mensagem)
	{
		try
		{
			outToServer.write(SendByteData(mensagem));
			outToServer.flush();
		}
		catch(Exception e)
		{
			// A send failure, or a stream that was never opened, is only printed and never
			// reported to the caller.
			e.printStackTrace();
		}
		return "";
	}
	
	public OutputStream pegaOutput()
	{
		return outToServer;
	}
	
	public String OutputStreamFlush()
	{
		String s = "07007";
		try
		{
			outToServer.flush();
			vstart = false;
			s = "";
		}
		catch(Exception e)
		{
			
		}
		return s;
	}
	
	public String Desconecta()
	{
		// Stays "07008" if any close throws, including before any connection was made.
		String s = "07008";
		try
		{
			conected = false;
			inFromServer.close();
			outToServer.close();
			clientSocket.close();
			s = "";
		}
		catch(Exception e)
		{
			
		}
		return s;
	}
	
	public boolean isConected(String PIp)
	{
		System.out.println("Modulo 2: " + PIp);
		ping2(PIp);
		return conected;
	}
	
	public String getValor()
	{
		String s = "";
		try
		{
			s = valor;
		}
		catch(Exception e)
		{
			
		}
		return s;
	}
	
	public synchronized boolean limpaRetorno()
	{
		valor = "";
		return true;
	}
	
	public int getCont()
	{
		return this.cont;
	}
	
	@Override
	public void run()
	{    
		InputStream entrada = inFromServer;
		String lerString = "";
		while (vstart) 
		{
			try 
			{
				// Le a resposta do servidor
				int c = entrada.read();
				// End of stream or a read error ends the thread, and valor stops growing after
				// that.
				if (c == -1)
				{
					break;
				}
				// Each byte becomes two digits: 10 gives "a", which is padded to "0a".
				lerString = Integer.toHexString(c);
				if (lerString.length() < 2)
				{
					lerString = "0"+Integer.toHexString(c);
				}
				synchronized (this) { valor += lerString; }
			}
			catch(Exception e)
			{
				break;
			}
		}
	}


	public void ping2(String PIP) {
		// An empty address leaves the connection flag unchanged.
		if (!"".equals(PIP))
		{
			try
			{
				InetAddress address = InetAddress.getByName(PIP);
		        if (address.isReachable(200)) {
		        	System.out.println("Ping2 OK: " + PIP);
		        	String Result = "";
		        	int pendente = valor.length();
		        	escreveMensagem("260307FF2F"); // Envia um comando loop por hora.
		        	// Waits 100 ms for the reader thread to collect the reply.
		        	Thread.sleep(100);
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
		        		conected =false;
		        	}
		        } 
		        else {
		        	System.out.println("Ping2 FALHOU: " + PIP);
		        	conected = false;
		        }
			}
			catch( Exception e )
			{
				System.out.println("Ping2 FALHOU: " + PIP + " - " + e);
				conected = false;
	        }
		}
	}	
}
