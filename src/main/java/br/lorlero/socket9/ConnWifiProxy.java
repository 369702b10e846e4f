package br.lorlero.socket9;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

/**
 * Each proxy owns its own DispositivoBluetooth, so every proxy made from JavaScript has a separate
 * socket and reader thread.
 */
@Kroll.proxy(creatableInModule=Socket9Module.class)
public class ConnWifiProxy extends KrollProxy
{
	// Standard Debugging variables
	private static final String LCAT = "ConnWifiProxy";
	private static final boolean DBG = TiConfig.LOGD;
	String VIp = "";
	private DispositivoBluetooth VConn = new DispositivoBluetooth();
	
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}
	
	@Kroll.method
    public String InicializaWifi9( String PIP, int PPorta, int PTimer ) {		
 	    
		// The host is kept so that Conectou9 can probe the same address later.
		VIp = PIP;
		
		// Returns "Y" on every successful connect of this proxy, or "N".
		return VConn.Inicializa( PIP, PPorta, PTimer );
		
    }

    @Kroll.method
    public void EnviaComando9( String PMensagem ) {

		// enviar string hexadecimal : Exemplo => 0126030001141C
		VConn.escreveMensagem( PMensagem );
	
		return ;
	
    }

    @Kroll.method
    public String BuscaDados9() {

        String valor = "";
        try {

            // Returns the hex received so far without clearing it, so repeated calls return
            // overlapping data until LimpaRetorno9 runs.
            valor = VConn.getValor();

        } catch (Exception ex){
            ex.printStackTrace();
        }
        return valor;

    }

    @Kroll.method
    public boolean LimpaRetorno9() {
        System.out.println("chamou limpapretorno9 passando : ");
        // Always true.
        return VConn.limpaRetorno();

    }

    @Kroll.method
    public void Close9() {

        // The close result code is discarded, so JavaScript gets no signal if closing failed.
        VConn.Desconecta();

    }

    @Kroll.method
    public String Conectou9() {

        String VConectou;
        Boolean VRet;
        // The probe takes only its own reply out of the received data; the rest stays for BuscaDados9.
        VRet = VConn.isConected( VIp );

        if ( VRet ) {
            VConectou = "Y";
        } else {
            VConectou = "N";
        }

        return VConectou;

    }
}
