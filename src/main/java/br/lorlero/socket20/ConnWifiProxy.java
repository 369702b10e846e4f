package br.lorlero.socket20;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket20Module.class)
public class ConnWifiProxy extends KrollProxy {

	// Standard Debugging variables
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Set by InicializaWifi20 so Conectou20 probes the same host; while it is empty the probe is
	 * skipped.
	 */
	String VIp = "";

	/**
	 * Each proxy owns its own connection, separate from the one in Socket20Module.
	 */
	private DispositivoBluetooth VConn = new DispositivoBluetooth();

	public static void onAppCreate(TiApplication app) {
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}

	// Métodos
	@Kroll.method
	public String InicializaWifi20(String PIP, int PPorta, int PTimer) {
		VIp = PIP;
		return VConn.Inicializa(PIP, PPorta, PTimer);
	}

	@Kroll.method
	public void EnviaComando20(String PMensagem) {
		VConn.escreveMensagem(PMensagem);
	}

	/**
	 * Returns received bytes as hex text without clearing them, or an empty string if reading
	 * fails.
	 */
	@Kroll.method
	public String BuscaDados20() {
		String valor = "";
		try {
			valor = VConn.getValor();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valor;
	}

	@Kroll.method
	public boolean LimpaRetorno20() {
		System.out.println("chamou limpapretorno20 passando : ");
		return VConn.limpaRetorno();
	}

	@Kroll.method
	public void Close20() {
		VConn.Desconecta();
	}
	
	/**
	 * Probes the host, so it can block for the 200 ms reachability timeout plus a 100 ms wait. Only
	 * the probe's reply is taken out of the received data.
	 */
	@Kroll.method
	public String Conectou20() {
		Boolean VRet = VConn.isConected(VIp);
		String VConectou = "";
		if (VRet) {
			VConectou = "Y";
		} else {
			VConectou = "N";
		}
		return VConectou;
	}

}
