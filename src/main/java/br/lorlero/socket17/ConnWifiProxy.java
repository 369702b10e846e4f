/*
 * Exposes one TCP connection to JavaScript through a DispositivoBluetooth held by each proxy.
 * InicializaWifi17 must run first: it opens the socket, starts the reader thread and records the
 * address that Conectou17 later probes. Commands go out as hex text turned into bytes, and
 * received bytes pile up as hex text that BuscaDados17 reads and LimpaRetorno17 clears.
 */
package br.lorlero.socket17;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.proxy(creatableInModule=Socket17Module.class)
public class ConnWifiProxy extends KrollProxy
{
  /**
   * Address from the last InicializaWifi17 call; while it is empty, Conectou17 skips the probe and
   * reports the stored state, which starts as N.
   */
  String VIp = "";
  // Standard Debugging variables
  private static final String LCAT = "ConnWifiProxy";
  private static final boolean DBG = TiConfig.LOGD;
  private DispositivoBluetooth VConn = new DispositivoBluetooth();

  public ConnWifiProxy()
  {
    super();
  }

  @Kroll.onAppCreate
  public static void onAppCreate(TiApplication app)
  {
    Log.d(LCAT, "inside onAppCreate");
    // put module init code that needs to run when the application is created
  }

  // Methods
  @Kroll.method
  public String InicializaWifi17(String PIP, int PPorta,int PTimer)
  {
    // Returns "Y" on every successful connect of this object, and "N" otherwise.
    VIp = PIP;
    return VConn.Inicializa(PIP, PPorta, PTimer);
  }
  
  @Kroll.method
  public void EnviaComando17(String PMensagem)
  {
    // Each pair of hex digits becomes one byte, so 0AFF sends 0x0A then 0xFF; an odd trailing
    // digit is dropped.
    VConn.escreveMensagem(PMensagem);
  }

  @Kroll.method
  public String BuscaDados17()
  {
    String valor;
	
    try {
      // Returns everything received since the last clear, two lowercase hex digits per byte, e.g.
      // bytes 0x0A 0xFF read as 0aff.
      valor = VConn.getValor();
    } catch(Exception e) {
      e.printStackTrace();
      valor = "";
    }
	
    return valor;
  }
	
  @Kroll.method
  public boolean LimpaRetorno17()
  {
    System.out.println("chamou limpapretorno17 passando : ");
    return VConn.limpaRetorno();
  }
	
  @Kroll.method
  public void Close17()
  {
    VConn.Desconecta();
  }
	
  @Kroll.method
  public String Conectou17()
  {
    Boolean VRet = VConn.isConected(VIp);
    String VConectou;
	
    if(VRet) {
      VConectou = "Y";
    } else {
      VConectou = "N";
    }
    return VConectou;
  }
}
