package br.lorlero.socket17;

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
 * Holds one TCP connection. The reader thread collects everything received into valor as hex text.
 */
public class DispositivoBluetooth extends Thread {
  // Outgoing socket. 
  public Socket clientSocket = null;
  public DataOutputStream outToServer = null; 
  public InputStream inFromServer = null;
  
  private Handler mHandler = new Handler();
  int cont;
  volatile String valor = "";
  boolean conected = false;
  volatile boolean vstart = false;
  private int counter = 0;
  
  public DispositivoBluetooth() {
    super();
  }

  public String Inicializa(String PIP, int PPorta,int PTimer) {
    String VRet = "N";
	
    // Lets the network calls below run on the calling thread, which the default policy may reject
    // on the main thread.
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
	
      // PTimer is in milliseconds, and zero waits without limit. A timeout or refusal lands in the
      // catch and returns "N".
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
      VRet = "N";
    }
    return VRet;
  }
  
  public static byte[] SendByteData(String mensagem){
    // Two hex digits per byte, e.g. "0A1B" gives {0x0A, 0x1B}. An odd trailing digit is dropped,
    // and a non-hex pair throws NumberFormatException.
    byte[] sendingThisByteArray = new byte[mensagem.length()/2];
	
    int count = 0;
	
    for(int j = 0; j < mensagem.length() - 1; j+=2){
      int decimal=Integer.parseInt(mensagem.substring(j,j+2),16);

      sendingThisByteArray[count] = (byte)(decimal&255);
      count++;
    }
    return sendingThisByteArray;
  }
  
  public String escreveMensagem(String mensagem) {
    try {
      // Before any Inicializa the stream is null. That failure is printed and the method still
      // returns "".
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
    // Returns "" on success and "07007" if any step throws.
    String s = "07007";
    try {
      outToServer.flush();
      vstart = false;
      s = "";
    } catch (Exception e) {}
    return s;
  }
  
  public String Desconecta() {
    // conected is cleared first so it stays false even if a close throws. "07008" means some close
    // failed.
    String s = "07008";
    try {
      conected = false;
      inFromServer.close();
      outToServer.close();
      clientSocket.close();
      s = "";
    } catch (Exception e) {}
    return s;
  }
    
  public boolean isConected(String PIp) {
    // The result comes from the probe, not the socket state. An empty address leaves the previous
    // value.
    ping17(PIp);
    return conected;
  }
  
  public String getValor() {
    String s = "";
    try {
      // Returns the buffer without clearing it.
      s = valor;
    } catch (Exception e) {}
    return s;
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
      int data;
      String s;
      while (vstart) {
        // Ends on end of stream or on any read error, such as the socket being closed.
        data = entrada.read();
        if (data == -1) {
          return;
        }
        s = Integer.toHexString(data);
        // Pads single digits, e.g. 10 becomes "0a".
        if (s.length() < 2) {
          s = "0" + Integer.toHexString(data);
        }
        synchronized (this) { valor = valor + s; }
      }
    } catch (Exception e) {}
  }
  
  public void ping17(String PIP){
    if(!"".equals(PIP)){
      try {
        if (InetAddress.getByName(PIP).isReachable(200)){
          System.out.println("Ping17 OK: "+PIP); 

          // Any reply within 100 ms counts as connected.
          int pendente = valor.length();
          escreveMensagem("260307FF2F");
            
          Thread.sleep(100);
            
          String Result;
          // Only what came after the probe is its reply; earlier data stays for the caller.
          synchronized (this) {
            Result = valor.substring(pendente);
            valor = valor.substring(0, pendente);
          }
          if(!Result.equals("")){
            conected = true;
          }
          else{
            conected = false;
          }
        }
        else{
          System.out.println("Ping17 FALHOU: "+PIP);
          conected = false;
        }
      }
      catch(Exception e){
        System.out.println("Ping17 FALHOU: "+PIP+" - "+e);
        conected = false;
      }
    }
  }

}
