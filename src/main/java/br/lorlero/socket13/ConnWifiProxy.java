/*
 * Exposes one TCP connection to JavaScript, with each proxy owning its own DispositivoBluetooth.
 * The script calls InicializaWifi13 first, then sends hex commands, polls the accumulated hex
 * reply, clears it, probes the link and closes it.
 */
package br.lorlero.socket13;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket13Module.class, propertyAccessors = {
		"message"
	})
public class ConnWifiProxy extends KrollProxy {
	
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	// Address from the last InicializaWifi13 call. Conectou13 probes it; while it is still empty
	// the probe is skipped and the last known state is returned, which is false before any
	// connect.
	String VIp = "";

	private DispositivoBluetooth VConn  = new DispositivoBluetooth();
	
	public ConnWifiProxy() {
	}

	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
	}

	
    // **********************************************************************************
    //      METODO   
    // **********************************************************************************
    
	@Kroll.method
    public String InicializaWifi13(String PIP, int PPorta, int PTimer) {
		// Stored before connecting, so a failed connect still leaves the address for Conectou13 to
		// probe.
		VIp = PIP;		
		return VConn.Inicializa(PIP, PPorta, PTimer);
    }	
	
	@Kroll.method
    public void EnviaComando13(String PMensagem) {
		// Expects an even-length hex string, so "260307FF2F" goes out as five bytes. Errors,
		// including a call before InicializaWifi13, are caught and printed inside escreveMensagem.
		VConn.escreveMensagem(PMensagem);
    }

	@Kroll.method
    public String BuscaDados13() {
		String valor;
		try{						
			// Returns everything received since the last clear, two hex characters per byte, so
			// bytes 0x0A 0xFF read as "0aff". Reading does not clear it.
			valor = VConn.getValor();			
		}catch(Exception e){		
			e.printStackTrace();
			valor = "";
		}		
		return valor;		
	}
	
	@Kroll.method
    public boolean LimpaRetorno13() {
		System.out.println("chamou limpapretorno13 passando : ");
		// Always returns true; the buffer then refills from whatever the reader thread receives
		// next.
		return VConn.limpaRetorno();
	}	
	
	@Kroll.method
    public void Close13() {
		VConn.Desconecta();
	}
	
	@Kroll.method
    public String Conectou13() {
		
		String VConectou = "";		
		// Probing takes only the probe's reply out of the receive buffer; unread data stays.
		Boolean VRet = VConn.isConected(VIp);		
		// "Y" and "N" match the values InicializaWifi13 returns.
		if (VRet){
			VConectou = "Y";
		}else{ 
			VConectou="N";
		}
		return VConectou;
	}	
}
