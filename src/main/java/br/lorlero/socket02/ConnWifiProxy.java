/*
 * Exposes one TCP connection to JavaScript, with each Kroll method forwarding to the
 * DispositivoBluetooth instance this proxy owns. InicializaWifi2 has to run first, because it
 * opens the socket and streams that the other calls use and stores the IP that Conectou2 pings.
 * Incoming bytes collect as hex text in that instance, where BuscaDados2 reads them and
 * LimpaRetorno2 empties them.
 */
package br.lorlero.socket02;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket02Module.class)
public class ConnWifiProxy extends KrollProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	/**
	 * Stored before connecting, so it holds the last requested address even when the connect
	 * failed.
	 */
	String VIp = "";
	
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	

	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
	
	@Kroll.method
	public String InicializaWifi2(String PIP, int PPorta, int PTimer)
	{
		VIp = PIP;
		System.out.println("ESSE VIP: " + VIp);
		// Returns "Y" on every successful connect; see Inicializa.
		return VConn.Inicializa(PIP, PPorta, PTimer);
	}

	@Kroll.method
	public void EnviaComando2(String PMensagem)
	{
		VConn.escreveMensagem(PMensagem);
	}
	
	@Kroll.method
	public String BuscaDados2()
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
	public boolean LimpaRetorno2()
	{
		System.out.println("chamou limpapretorno2 passando : ");
		return VConn.limpaRetorno();
	}
	
	@Kroll.method
	public void Close2()
	{
		VConn.Desconecta();
	}
	
	@Kroll.method
	public String Conectou2()
	{
		System.out.println("ESSE VIP ESSA HORA: " + VIp);
		// Blocks for up to 200 ms of reachability check plus a 100 ms wait for the probe reply;
		// with VIp still empty no ping runs and the last stored flag decides.
		Boolean VRet = VConn.isConected(VIp);
		String VConectou;
		if (VRet)
			VConectou = "Y";
		else
			VConectou = "N";
		return VConectou;
	}
}
