package br.lorlero.socket5;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket5Module.class)
public class ConnWifiProxy extends KrollProxy {
	// Standard Debugging variables
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	String VIp ="";
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	// Constructor
	public ConnWifiProxy(){
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}
	

	/**
	 * Stores the address so Conectou5 can probe the same host. Returns "Y" or "N" as reported by
	 * Inicializa.
	 */
	@Kroll.method
    public String InicializaWifi5( String PIP, int PPorta, int PTimer){
        VIp = PIP;
        return VConn.Inicializa(PIP, PPorta, PTimer);
    }

	@Kroll.method
	public void EnviaComando5( String PMensagem){
		VConn.escreveMensagem(PMensagem);
	}

	/**
	 * Returns the received bytes as hex text, or an empty string if reading them throws.
	 */
	@Kroll.method
	public String BuscaDados5(){
	    String valor="";
	    try{
	     valor = VConn.getValor();
	    }catch(Exception e){
	    	e.printStackTrace();
	    	valor="";
	     }
        return valor;	
	}
	
	@Kroll.method
	public boolean LimpaRetorno5(){
		System.out.println("chamou limpapretorno5 passando : ");    
		return VConn.limpaRetorno();
	}	
	
	@Kroll.method
	public void Close5(){
		VConn.Desconecta();
	}
	
	/**
	 * Runs a live probe that sends a command and takes only its reply out of the buffered data.
	 * Maps the result to "Y" or "N".
	 */
	@Kroll.method
	public String Conectou5(){
       Boolean VRet = VConn.isConected(VIp);
       String VConectou="";	   
		if (VRet == true) {
			VConectou="Y";
		} else {
			VConectou="N";
		}

        return VConectou;
	}
	
	


}
