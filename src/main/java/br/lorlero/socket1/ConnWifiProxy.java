/*
 * Exposes one TCP connection, held in a DispositivoBluetooth, to JavaScript: InicializaWifi1 opens
 * it, EnviaComando1 sends hex text as raw bytes, BuscaDados1 and LimpaRetorno1 read and clear the
 * hex the reader thread collects, and Close1 closes it. Each proxy creates its own connection
 * object. Call InicializaWifi1 first, because the streams are only set there.
 */
package br.lorlero.socket1;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket1Module.class)
public class ConnWifiProxy extends KrollProxy
{
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	/**
	 * Conectou1 probes the address saved by the last InicializaWifi1. While it is empty the probe
	 * is skipped and the last flag is reported.
	 */
	String VIp = ""; 
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	
	public ConnWifiProxy()
	{
		super();		
	}

	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}	
	
	@Kroll.method
	public String InicializaWifi1(String PIP, int PPorta, int PTimer){
		VIp = PIP;
		return VConn.Inicializa(PIP, PPorta, PTimer);
	}

	@Kroll.method
	public void EnviaComando1(String PMensagem){
		VConn.escreveMensagem(PMensagem);
	}

	/**
	 * Reading doesn't clear the buffer; LimpaRetorno1 drops data already handled.
	 */
	@Kroll.method	
	public String BuscaDados1(){
		String valor = "";
		try{
			valor = VConn.getValor();
		} catch(Exception e){
			e.printStackTrace();
		}
		return valor;
	}

	@Kroll.method	
	public boolean LimpaRetorno1(){
		System.out.println("chamou limpapretorno1 passando : ");
		return VConn.limpaRetorno();
	}
	
	@Kroll.method
	public void Close1(){
		VConn.Desconecta();
	}	

	@Kroll.method
	public String Conectou1(){
		Boolean VRet = false;
		String VConectou = "";
		VRet = VConn.isConected(VIp);
		if (VRet){
			VConectou =   "Y";
		} else {
			VConectou =  "N";
		}
		return VConectou;
	}	
}
