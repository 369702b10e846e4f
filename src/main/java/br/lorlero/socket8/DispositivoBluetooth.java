package br.lorlero.socket8;

import android.os.Handler;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

//CONEXÃO WIFI-SOCKETS
public class DispositivoBluetooth extends Thread {

    public Socket clientSocket = null;
    public DataOutputStream outToServer = null;
    public InputStream inFromServer = null;
    /**
     * Handler() takes the Looper of the constructing thread, so this object must be created on a
     * thread that has one.
     */
    private Handler mHandler = new Handler();
    volatile String valor = "";
    boolean conected = false;
    volatile boolean vstart = false;
    int cont;
    private int counter = 0;

    /**
     * Connects to PIP:PPorta with PTimer as the connect timeout in ms. Returns "N" on any failure
     * and "Y" on every successful connect.
     */
    public String Inicializa( String PIP, int PPorta, int PTimer ) {
        String VRet = "N";
        // Lifts StrictMode for the calling thread so that DNS lookup and connect may run there.
        // Otherwise Android rejects network use on the main thread.
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);
        try
        {
            if (clientSocket != null) clientSocket.close();
            InetAddress addr = InetAddress.getByName(PIP);
            SocketAddress sockaddr = new InetSocketAddress(addr, PPorta);
            // Create your socket
            clientSocket = new Socket();
            // Connect with the given timeout (ms)
            int timeout = PTimer;
            // A timeout of 0 waits with no limit.
            clientSocket.connect(sockaddr, timeout);

            outToServer = new DataOutputStream(clientSocket.getOutputStream());
            inFromServer = clientSocket.getInputStream();
            conected = true;
            // A Thread starts only once, so each connect runs run() on a new reader thread, which
            // reads while vstart is set.
            vstart = true;
            new Thread(this).start();
            VRet = "Y";
        } catch (Exception x) {
            x.printStackTrace();
            VRet = "N";
        }

        return VRet;

    }

    /**
     * Two hex digits make one byte. For example "0126FF" gives {0x01, 0x26, (byte)0xFF}. With an
     * odd length the last digit is dropped: "0A1" gives {0x0A}.
     */
    public static byte[] SendByteData( String mensagem ) {
        byte[] sendingThisByteArray = new byte[mensagem.length()/2];

        int cnt=0;
        // converte cada par de digitos hexadecimais em um byte
        for (int i=0; i<mensagem.length()-1; i+=2) {

            // Non-hex characters throw NumberFormatException, which the caller catches.
            int decimalvalue = Integer.parseInt(mensagem.substring(i, i+2), 16);

            sendingThisByteArray[cnt] = (byte) (decimalvalue & 0xff);
            cnt++;
        }
        return sendingThisByteArray;
    }

    /**
     * Sends the hex text as raw bytes. A null or bad string, or a call before Inicializa, only
     * prints the exception, and "" is always returned.
     */
    public String escreveMensagem(String mensagem) {

        try {

            outToServer.write(SendByteData(mensagem));
            outToServer.flush();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";

    }//escreveMensagem( String mensagem )

    public OutputStream pegaOutput(){
        return outToServer;

    }

    /**
     * Returns "" on success or "07007" if anything threw.
     */
    public String OutputStreamFlush(){

        String VRet;
        VRet = "07007";

        try {
            outToServer.flush();
            vstart = false;
            VRet = "";

        } catch (Exception ex) {

        }

        return VRet;
    }

    /**
     * Returns "" on success or "07008" if any close threw, for example before any connect.
     * conected is cleared first, so it is false either way.
     */
    public String Desconecta() {
        String VRet;
        VRet = "07008";

        try {

            conected = false;
            inFromServer.close();
            outToServer.close();
            clientSocket.close();
            VRet = "";

        } catch (Exception ex) {

        }

        return VRet;
    }

    /**
     * Before the flag is read, the host is probed and the flag refreshed.
     */
    public boolean isConected( String PIp ){
        ping8( PIp );
        return conected;
    }

    public String getValor(){
        String resultado = "";

        try {

            resultado = valor;

        }catch (Exception e){

        }

        return resultado;

    }

    public synchronized boolean limpaRetorno(){

        valor = "";
        return true;

    }

    public int getCont(){
        return cont;

    }

    /**
     * read blocks, returning 0..255 or -1. Closing the socket makes it throw, which ends the loop
     * silently.
     */
    public void run() {
        InputStream entrada = inFromServer;

        int hexIn = 0;
        String tempByte = null;

        // começa thread
        try {
            // roda ate o fim do stream ou ate uma exception
            while (vstart) {

                // le o proximo byte enviado pelo servidor
                hexIn = entrada.read();

                // fim do stream: o servidor fechou a conexao
                if (hexIn == -1) {
                    break;
                }

                // byte recebido em string hexadecimal
                tempByte = Integer.toHexString(hexIn);

                // completa com zero a esquerda os bytes de um digito
                if (tempByte.length() < 2) {

                    // For example byte 10 gives "a", padded to "0a". The output is lowercase hex,
                    // so 0x01 and 0xFF give "01ff".
                    tempByte = "0" + Integer.toHexString(hexIn);
                }

                // concatena o byte ao retorno acumulado
                synchronized (this) { valor += tempByte; }

            }
        } catch (Exception ex) {
        }

    }//Run

    /**
     * An ICMP/TCP reachability check with a 200 ms timeout, then a probe command. The flag is set
     * from whatever the reader collected in the next 100 ms.
     */
    public void ping8( String PIP ) {

        String Result = ""; // Holds the result
        if ( !"".equals(PIP) ) {
            try {
                int timeoutMs = 200;
                if ( InetAddress.getByName(PIP).isReachable(timeoutMs) ) {
                    System.out.println("Ping8 OK: " + PIP );
                    int pendente = valor.length();
                    escreveMensagem("260307FF2F");
                    // Gives the reader thread time to collect the reply before valor is sampled.
                    Thread.sleep(100);
                    // Only what came after the probe is its reply; earlier data stays for the caller.
                    synchronized (this) {
                        Result = valor.substring(pendente);
                        valor = valor.substring(0, pendente);
                    }
                    if ( !"".equals(Result) ) {
                        conected = true;
                    } else {
                        conected = false;
                    }
                } else {
                    System.out.println("Ping8 FALHOU: " + PIP );
                    conected = false;
                }
            } catch (Exception e) {
                System.out.println("Ping8 FALHOU: " + PIP + " - " + e );
                conected = false;
            }
        }//if
    }


}
