/*
 * Exposes a TCP connection to JavaScript: each proxy owns one DispositivoBluetooth and forwards to
 * it, turning results into "Y"/"N" strings. InicializaWifi6 must run first; then EnviaComando6
 * sends hex text, BuscaDados6 reads the hex text received so far, LimpaRetorno6 clears it and
 * Close6 closes the socket. The address given at connect is kept for Conectou6, which pings it and
 * sends a probe.
 */
package br.lorlero.socket6;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket6Module.class)
public class ConnWifiProxy extends KrollProxy {
	// Standard Debugging variables
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	/**
	 * Stays empty until InicializaWifi6 runs; while empty, Conectou6 skips the ping and reports
	 * the last known state.
	 */
	String VIp = "";
	public ConnWifiProxy() {
		super();
	}

	/**
	 * Created with the proxy, so two proxies hold two independent connections.
	 */
	private DispositivoBluetooth VConn = new DispositivoBluetooth()	;
	
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	@Kroll.method
	public String InicializaWifi6(String PIP, int PPorta, int PTimer)
	{
			String VRet = "N";
		    VIp = PIP;
		   	VRet = VConn.Inicializa(PIP, PPorta , PTimer);	
		   	return VRet;
	
	}
	
	//-----------------------------------------------------------------------------
	@Kroll.method
	public void EnviaComando6(String PMensagem)
	{
		VConn.escreveMensagem(PMensagem);
	}
	
	//-----------------------------------------------------------------------------
	@Kroll.method
	public String BuscaDados6()
	{
		String Result = "";
		try
		{
		// Returns the accumulated hex text without clearing it, so repeated calls see growing text
		// until LimpaRetorno6.
		Result = VConn.getValor();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return Result;
	}
	
	//------------------------------------------------------------------------------------------------
	@Kroll.method
	public boolean LimpaRetorno6()
	{
		System.out.println("chamou limpapretorno6 passando : ");
		return VConn.limpaRetorno();
	}

	//------------------------------------------------------------------------------------------------
	@Kroll.method
	public void Close6()
	{
		VConn.Desconecta();
	}
	//------------------------------------------------------------------------------------------------------------------------------------------------------
	@Kroll.method
	public String Conectou6()
	{
		String VConectou;
		// Can block the caller: the reachability check waits up to 200 ms and a reachable host
		// adds a 100 ms sleep.
		Boolean VRet = VConn.isConected(VIp);
		if (VRet)
		{
			VConectou = "Y";
		}
		else
		{
			VConectou = "N";
		}
		return VConectou;
		
		
	}
}
