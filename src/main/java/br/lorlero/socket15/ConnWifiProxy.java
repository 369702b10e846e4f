/*
 * Exposes one TCP connection per proxy to JavaScript: connect, send hex-encoded commands, read and
 * clear the hex text received so far, close, and probe liveness. Each method delegates to the
 * proxy's own DispositivoBluetooth instance, and InicializaWifi15 stores the address that
 * Conectou15 later probes.
 */
package br.lorlero.socket15;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket15Module.class)
public class ConnWifiProxy extends KrollProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	/**
	 * Address given to the last InicializaWifi15 call; while it is empty, Conectou15 skips the
	 * probe and reports the stored state.
	 */
	String VIp = "";
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	// Constructor

	public ConnWifiProxy()
	{
		super();
	}

	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}

	/**
	 * Returns "Y" on every successful connect of this proxy, otherwise "N".
	 */
	@Kroll.method
	public String InicializaWifi15(String PIP, int PPorta, int PTimer)
	{
		VIp = PIP;
		return VConn.Inicializa(PIP, PPorta, PTimer);
	}

	@Kroll.method
	public void EnviaComando15(String PMensagem)
	{
		VConn.escreveMensagem(PMensagem);
	}

	@Kroll.method
	public String BuscaDados15()
	{
		try
		{
			// Hex text with two lowercase digits per byte, so bytes 0x0A and 0xFF read as "0aff".
			return VConn.getValor();
		} catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	@Kroll.method
	public boolean LimpaRetorno15()
	{
		System.out.println("chamou limpapretorno15 passando : ");
		return VConn.limpaRetorno();
	}

	@Kroll.method
	public void Close15()
	{
		// Closes the streams and the socket, and any failure is swallowed.
		VConn.Desconecta();
	}

	@Kroll.method
	public String Conectou15()
	{	
		   // Sends a probe to the host; only its reply is taken out of the unread data.
		   Boolean VRet = VConn.isConected(VIp);    
		   String VConectou="N";
		   if (VRet) {
			   VConectou="Y";
		   }
		return VConectou;
	}
	
	
}
