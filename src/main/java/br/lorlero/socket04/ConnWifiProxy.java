/*
 * Exposes one TCP connection to JavaScript, with each Kroll method forwarding to the
 * DispositivoBluetooth instance this proxy owns. InicializaWifi4 must run first, because it opens
 * the socket and streams that the other calls use and stores the IP that Conectou4 pings. Incoming
 * bytes build up as hex text in that instance, where BuscaDados4 reads them and LimpaRetorno4
 * clears them.
 */
package br.lorlero.socket04;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket04Module.class)
public class ConnWifiProxy extends KrollProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	/**
	 * Set before connecting, so it keeps the last requested address even after a failed connect.
	 */
	String VIp = "";
	
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	

	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
	
	@Kroll.method
	public String InicializaWifi4(String PIP, int PPorta, int PTimer)
	{
		VIp = PIP;
		// Returns "Y" on every successful connect; see Inicializa.
		return VConn.Inicializa(PIP, PPorta, PTimer);
	}

	@Kroll.method
	public void EnviaComando4(String PMensagem)
	{
		VConn.escreveMensagem(PMensagem);
	}
	
	@Kroll.method
	public String BuscaDados4()
	{
		String valor = "";
		try
		{
			valor = VConn.getValor();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return valor;
	}
	
	@Kroll.method
	public boolean LimpaRetorno4()
	{
		System.out.println("chamou limpapretorno4 passando : ");
		return VConn.limpaRetorno();
	}
	
	@Kroll.method
	public void Close4()
	{
		VConn.Desconecta();
	}
	
	@Kroll.method
	public String Conectou4()
	{
		// Waits up to 200 ms for reachability and then 100 ms for the probe reply; if VIp is still
		// empty no ping runs and the last stored flag is returned.
		Boolean VRet = VConn.isConected(VIp);
		String VConectou;
		if (VRet)
			VConectou = "Y";
		else
			VConectou = "N";
		return VConectou;
	}
}
