/*
 * Kroll proxy that lets JavaScript drive one TCP connection, held in its own DispositivoBluetooth.
 * Call InicializaWifi12 first: it connects and stores the IP that Conectou12 later probes.
 * EnviaComando12 sends a hex string. BuscaDados12 returns the received bytes as hex text without
 * clearing them, and LimpaRetorno12 clears that text.
 */
package br.lorlero.socket12;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket12Module.class)
public class ConnWifiProxy extends KrollProxy {
    private static final String LCAT = "ConnWifiProxy";
    private static final boolean DBG = TiConfig.LOGD;
    String VIp = "";
    private DispositivoBluetooth VConn = new DispositivoBluetooth();

    public static void onAppCreate(TiApplication app) {
        Log.d(LCAT, "inside onAppCreate");
    }
    
    @Kroll.method
    public String InicializaWifi12(String PIP, int PPorta, int PTimer) {
    	
    	// Kept so Conectou12 can re-probe the same host; an empty IP there skips the probe.
    	VIp = PIP;
    	
    	return VConn.Inicializa(PIP, PPorta, PTimer);
    }

    @Kroll.method
    public void EnviaComando12(String PMensagem) {
    	
    	VConn.escreveMensagem(PMensagem);
    }
    
    @Kroll.method
    public String BuscaDados12() {
		
    	String valor = "";
    	
		try {
			
			// Returns everything received since the last LimpaRetorno12, so repeated calls return
			// text that keeps growing.
			valor = VConn.getValor();
			  
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
    	return valor;
    }
    
    @Kroll.method
    public boolean LimpaRetorno12() {
    	
		System.out.println("chamou limpapretorno12 passando : ");
		return VConn.limpaRetorno();
	}
    
    @Kroll.method
    public void Close12() {
    	
    	VConn.Desconecta();
    }
    
    @Kroll.method
    public String Conectou12() {
    	
    	Boolean VRet;
    	
    	// The check sends a probe over the socket and waits about 100 ms, so this call blocks
    	// briefly.
    	VRet = VConn.isConected(VIp);
    	
    	String VConectou = "N";
    	
    	if (VRet) {
    		
    		VConectou = "Y";
    	}
    	
    	return VConectou;
    }
}
