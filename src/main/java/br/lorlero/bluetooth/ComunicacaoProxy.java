/*
 * Exposes a fixed set of named Bluetooth device slots (PROBE, PR510, AUDIT and FERR1 through
 * FERR20) to the Titanium script layer, each slot held as its own DispositivoBluetooth field.
 * Every per-device method upper-cases the caller's name, tests it against each slot in turn, and
 * returns a string: either the slot object's own result, "Y" from isConected, "" from
 * limpaRetorno, or a code. The codes are "07009" for an unknown name, "07010" for PROBE not
 * connected, "07011" for PR510 and "07012" for AUDIT and every FERR slot. Only enviaComando,
 * enviaComandoTPMS, getValor and isConected check the connection first. conecta always goes
 * through desconecta, so each connection is made on a freshly created object.
 */
package br.lorlero.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Locale;
import java.util.Set;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.TiConfig;

/**
 * The annotation lets scripts create this proxy through BluetoothModule. The slot fields are
 * instance fields, so two proxies keep separate sets of twenty-three device objects and never
 * share a connection.
 */
@Kroll.proxy(creatableInModule=BluetoothModule.class)
public class ComunicacaoProxy extends KrollProxy {
	// Standard Debugging variables
	private static final String LCAT = "ComunicacaoProxy";
	private static final boolean DBG = TiConfig.LOGD;
	/**
	 * Each field is one slot chosen by name in the methods below. A slot is only ever replaced
	 * with a new object, never set to null, so no method needs a null test before calling it.
	 */
	private DispositivoBluetooth VProbe = new DispositivoBluetooth();
	private DispositivoBluetooth VAudit;
	private DispositivoBluetooth VPr510;
	private DispositivoBluetooth VFerr1;
	private DispositivoBluetooth VFerr2;
	private DispositivoBluetooth VFerr3;
	private DispositivoBluetooth VFerr4;
	private DispositivoBluetooth VFerr5;
	private DispositivoBluetooth VFerr6;
	private DispositivoBluetooth VFerr7;
	private DispositivoBluetooth VFerr8;
	private DispositivoBluetooth VFerr9;
	private DispositivoBluetooth VFerr10;
	private DispositivoBluetooth VFerr11;
	private DispositivoBluetooth VFerr12;
	private DispositivoBluetooth VFerr13;
	private DispositivoBluetooth VFerr14;
	private DispositivoBluetooth VFerr15;
	private DispositivoBluetooth VFerr16;
	private DispositivoBluetooth VFerr17;
	private DispositivoBluetooth VFerr18;
	private DispositivoBluetooth VFerr19;
	private DispositivoBluetooth VFerr20;

	private Activity activity;

	/**
	 * Builds the other twenty-two slot objects. Only PROBE is given Thread.MAX_PRIORITY; every
	 * other slot keeps whatever priority DispositivoBluetooth starts with.
	 */
	public ComunicacaoProxy() {
		super();

		// desconecta replaces VProbe with a new object and gives it this priority too.
		VProbe.setPriority(Thread.MAX_PRIORITY);
		VAudit = new DispositivoBluetooth();
		VPr510 = new DispositivoBluetooth();
		VFerr1 = new DispositivoBluetooth();
		VFerr2 = new DispositivoBluetooth();
		VFerr3 = new DispositivoBluetooth();
		VFerr4 = new DispositivoBluetooth();
		VFerr5 = new DispositivoBluetooth();
		VFerr6 = new DispositivoBluetooth();
		VFerr7 = new DispositivoBluetooth();
		VFerr8 = new DispositivoBluetooth();
		VFerr9 = new DispositivoBluetooth();
		VFerr10 = new DispositivoBluetooth();
		VFerr11 = new DispositivoBluetooth();
		VFerr12 = new DispositivoBluetooth();
		VFerr13 = new DispositivoBluetooth();
		VFerr14 = new DispositivoBluetooth();
		VFerr15 = new DispositivoBluetooth();
		VFerr16 = new DispositivoBluetooth();
		VFerr17 = new DispositivoBluetooth();
		VFerr18 = new DispositivoBluetooth();
		VFerr19 = new DispositivoBluetooth();
		VFerr20 = new DispositivoBluetooth();

	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options) {
		// No option is read here; the creation dictionary is passed on to KrollProxy unchanged.
		super.handleCreationDict(options);
	}


	/**
	 * Opens a connection on the slot named by PDispositivo to PAddress and returns what
	 * ConectaBluetooth returns. For example, conecta("ferr3", PAddress) upper-cases to "FERR3",
	 * runs desconecta("ferr3"), which closes and replaces VFerr3, and then calls ConectaBluetooth
	 * on the new VFerr3.
	 */
	@Kroll.method
	public String conecta(String PDispositivo, String PAddress) {
		String VOpcao;
		String VErro;

		// Matching is case-insensitive in every locale, so "probe", "Probe" and "audit" select
		// PROBE and AUDIT. A null PDispositivo throws NullPointerException. An unknown name
		// fails every test and returns "07009".
		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		VErro = "07009";

		if (VOpcao.equals("PROBE")) {
			// The code desconecta returns is overwritten at once; the call is made for its side
			// effect. Because desconecta assigns the field, the next line reads the new VProbe,
			// not the one just closed.
			VErro = this.desconecta(PDispositivo);
			VErro = VProbe.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("PR510")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VPr510.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("AUDIT")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VAudit.ConectaBluetooth(PAddress);
		}

		// equals is an exact match, so "FERR1" never catches "FERR10" through "FERR19". The tests
		// are separate ifs rather than else-ifs, but the names are distinct, so at most one branch
		// runs.
		if (VOpcao.equals("FERR1")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr1.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR2")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr2.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR3")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr3.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR4")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr4.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR5")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr5.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR6")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr6.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR7")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr7.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR8")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr8.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR9")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr9.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR10")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr10.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR11")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr11.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR12")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr12.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR13")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr13.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR14")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr14.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR15")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr15.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR16")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr16.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR17")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr17.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR18")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr18.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR19")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr19.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR20")) {
			VErro = this.desconecta(PDispositivo);
			VErro = VFerr20.ConectaBluetooth(PAddress);
		}

		
		// Holds "07009" only when no branch matched. Otherwise it holds the connect result,
		// whatever desconecta returned.
		return VErro;
	}

	/**
	 * Closes the named slot and returns the code from its Desconecta call. An unknown name returns
	 * "07009" and changes nothing, and a null name throws NullPointerException from toUpperCase.
	 */
	@Kroll.method
	public String desconecta(String PDispositivo) {
		String VOpcao;
		String VErro;

		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		VErro = "07009";

		if (VOpcao.equals("PROBE")) {
			VErro = VProbe.Desconecta();
			// The slot gets a new object whatever Desconecta returned, so a failed close still
			// leaves a fresh object for the next conecta.
			VProbe = new DispositivoBluetooth();
			// This line is the only place PROBE's priority is restored after replacement. The
			// other slots' replacements keep their starting priority.
			VProbe.setPriority(Thread.MAX_PRIORITY);
		}
		if (VOpcao.equals("PR510")) {
			VErro = VPr510.Desconecta();
			VPr510 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("AUDIT")) {
			VErro = VAudit.Desconecta();
			VAudit = new DispositivoBluetooth();
		}

		if (VOpcao.equals("FERR1")) {
			VErro = VFerr1.Desconecta();
			VFerr1 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR2")) {
			VErro = VFerr2.Desconecta();
			VFerr2 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR3")) {
			VErro = VFerr3.Desconecta();
			VFerr3 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR4")) {
			VErro = VFerr4.Desconecta();
			VFerr4 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR5")) {
			VErro = VFerr5.Desconecta();
			VFerr5 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR6")) {
			VErro = VFerr6.Desconecta();
			VFerr6 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR7")) {
			VErro = VFerr7.Desconecta();
			VFerr7 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR8")) {
			VErro = VFerr8.Desconecta();
			VFerr8 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR9")) {
			VErro = VFerr9.Desconecta();
			VFerr9 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR10")) {
			VErro = VFerr10.Desconecta();
			VFerr10 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR11")) {
			VErro = VFerr11.Desconecta();
			VFerr11 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR12")) {
			VErro = VFerr12.Desconecta();
			VFerr12 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR13")) {
			VErro = VFerr13.Desconecta();
			VFerr13 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR14")) {
			VErro = VFerr14.Desconecta();
			VFerr14 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR15")) {
			VErro = VFerr15.Desconecta();
			VFerr15 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR16")) {
			VErro = VFerr16.Desconecta();
			VFerr16 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR17")) {
			VErro = VFerr17.Desconecta();
			VFerr17 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR18")) {
			VErro = VFerr18.Desconecta();
			VFerr18 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR19")) {
			VErro = VFerr19.Desconecta();
			VFerr19 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR20")) {
			VErro = VFerr20.Desconecta();
			VFerr20 = new DispositivoBluetooth();
		}

		return VErro;
	}

	/**
	 * Writes PComando plus one terminator character to the named slot if it is connected. PChar
	 * picks the terminator: exactly "10" gives a line feed, and anything else, including "13" or
	 * "", leaves a carriage return. A null PChar throws NullPointerException at the equals call.
	 */
	@Kroll.method
	public String enviaComando(String PDispositivo, String PComando,
			String PChar) {
		String VOpcao;
		String VErro;
		char carac;

		VErro = "07009";
		// A carriage return is the default terminator. For example, enviaComando("probe", "ABC",
		// "13") sends the four characters A, B, C and char 13.
		carac = (char) 13;
		if (PChar.equals("10"))
			carac = (char) 10;

		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		// These nested ifs have no braces, and Java binds each else to the nearest if. The else
		// therefore belongs to the connection test, not the name test. Adding braces around the
		// outer if alone keeps this meaning; moving the else outside them would not.
		if (VOpcao.equals("PROBE"))
			if (VProbe.isConected())
				VErro = VProbe.escreveMensagem(PComando + carac);
			else
				VErro = "07010";
		if (VOpcao.equals("PR510"))
			if (VPr510.isConected())
				VErro = VPr510.escreveMensagem(PComando + carac);
			else
				VErro = "07011";
		// AUDIT and every FERR slot share "07012", so a caller tells them apart only by the name
		// it passed.
		if (VOpcao.equals("AUDIT"))
			if (VAudit.isConected())
				VErro = VAudit.escreveMensagem(PComando + carac);
			else
				VErro = "07012";

		// The FERR slots follow the same pattern as AUDIT: write when connected, otherwise
		// "07012".
		if (VOpcao.equals("FERR1"))
			if (VFerr1.isConected())
				VErro = VFerr1.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR2"))
			if (VFerr2.isConected())
				VErro = VFerr2.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR3"))
			if (VFerr3.isConected())
				VErro = VFerr3.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR4"))
			if (VFerr4.isConected())
				VErro = VFerr4.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR5"))
			if (VFerr5.isConected())
				VErro = VFerr5.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR6"))
			if (VFerr6.isConected())
				VErro = VFerr6.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR7"))
			if (VFerr7.isConected())
				VErro = VFerr7.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR8"))
			if (VFerr8.isConected())
				VErro = VFerr8.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR9"))
			if (VFerr9.isConected())
				VErro = VFerr9.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR10"))
			if (VFerr10.isConected())
				VErro = VFerr10.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR11"))
			if (VFerr11.isConected())
				VErro = VFerr11.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR12"))
			if (VFerr12.isConected())
				VErro = VFerr12.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR13"))
			if (VFerr13.isConected())
				VErro = VFerr13.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR14"))
			if (VFerr14.isConected())
				VErro = VFerr14.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR15"))
			if (VFerr15.isConected())
				VErro = VFerr15.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR16"))
			if (VFerr16.isConected())
				VErro = VFerr16.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR17"))
			if (VFerr17.isConected())
				VErro = VFerr17.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR18"))
			if (VFerr18.isConected())
				VErro = VFerr18.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR19"))
			if (VFerr19.isConected())
				VErro = VFerr19.escreveMensagem(PComando + carac);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR20"))
			if (VFerr20.isConected())
				VErro = VFerr20.escreveMensagem(PComando + carac);
			else
				VErro = "07012";


		return VErro;
	}

	/**
	 * Writes only to the PROBE slot, whatever device the caller has in mind, and needs no name.
	 * The command gets two characters appended: a line feed followed by a carriage return. That is
	 * the reverse order of the usual CR-LF pair and differs from enviaComando, which appends one.
	 */
	@Kroll.method
	public String enviaComandoTPMS(String PComando) {
		String VErro;
		char carac;

		carac = (char) 13;

		char carac1 = (char) 10;

		// For example, PComando "X" sends three characters: X, char 10 and char 13. Without a
		// PROBE connection nothing is written and "07010" is returned.
		if (VProbe.isConected())
			VErro = VProbe.escreveMensagem(PComando + carac1 + carac);
		else
			VErro = "07010";
		
		
		return VErro;
	}

	/**
	 * Returns what the slot's getValor returns once the slot is connected. The slot object
	 * receives the upper-cased name, such as "PROBE", not the caller's original spelling.
	 */
	@Kroll.method
	public String getValor(String PDispositivo) {
		String VOpcao;
		String VErro;

		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		VErro = "07009";

		// Like enviaComando, the else binds to the connection test inside each name test.
		if (VOpcao.equals("PROBE"))
			if (VProbe.isConected())
				VErro = VProbe.getValor(VOpcao);
			else
				VErro = "07010";
		if (VOpcao.equals("PR510"))
			if (VPr510.isConected())
				VErro = VPr510.getValor(VOpcao);
			else
				VErro = "07011";
		if (VOpcao.equals("AUDIT"))
			if (VAudit.isConected())
				VErro = VAudit.getValor(VOpcao);
			else
				VErro = "07012";


		if (VOpcao.equals("FERR1"))
			if (VFerr1.isConected())
				VErro = VFerr1.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR2"))
			if (VFerr2.isConected())
				VErro = VFerr2.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR3"))
			if (VFerr3.isConected())
				VErro = VFerr3.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR4"))
			if (VFerr4.isConected())
				VErro = VFerr4.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR5"))
			if (VFerr5.isConected())
				VErro = VFerr5.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR6"))
			if (VFerr6.isConected())
				VErro = VFerr6.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR7"))
			if (VFerr7.isConected())
				VErro = VFerr7.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR8"))
			if (VFerr8.isConected())
				VErro = VFerr8.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR9"))
			if (VFerr9.isConected())
				VErro = VFerr9.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR10"))
			if (VFerr10.isConected())
				VErro = VFerr10.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR11"))
			if (VFerr11.isConected())
				VErro = VFerr11.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR12"))
			if (VFerr12.isConected())
				VErro = VFerr12.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR13"))
			if (VFerr13.isConected())
				VErro = VFerr13.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR14"))
			if (VFerr14.isConected())
				VErro = VFerr14.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR15"))
			if (VFerr15.isConected())
				VErro = VFerr15.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR16"))
			if (VFerr16.isConected())
				VErro = VFerr16.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR17"))
			if (VFerr17.isConected())
				VErro = VFerr17.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR18"))
			if (VFerr18.isConected())
				VErro = VFerr18.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR19"))
			if (VFerr19.isConected())
				VErro = VFerr19.getValor(VOpcao);
			else
				VErro = "07012";
		if (VOpcao.equals("FERR20"))
			if (VFerr20.isConected())
				VErro = VFerr20.getValor(VOpcao);
			else
				VErro = "07012";


		return VErro;
	}

	/**
	 * Lists the paired devices known to the default adapter as "address name" strings. They come
	 * in the order the bonded-device set iterates, which is not sorted. The method reads no slot
	 * state and works whether or not any slot is connected.
	 */
	@Kroll.method
	public String[] getDispPareado() {
		// getDefaultAdapter returns null on hardware without Bluetooth, and the next call would
		// then throw NullPointerException.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
				.getBondedDevices();
		String[] dispositivos = null;
		int i = 0;
		// With no paired devices the method returns null rather than an empty array, so script
		// callers must test for null.
		if (pairedDevices.size() > 0) {
			dispositivos = new String[pairedDevices.size()];
			for (BluetoothDevice device : pairedDevices) {
				// A device address contains no spaces, so a caller can split each entry at its
				// first space to get the address and the rest as the name. If getName yields null,
				// string concatenation writes the text "null".
				dispositivos[i] = device.getAddress() + " " + device.getName();
				i++;
			}
		}

		return dispositivos;
	}

	
	/**
	 * Returns "Y" when the named slot is connected. Otherwise it returns the same not-connected
	 * code that enviaComando and getValor give for that slot, or "07009" for an unknown name.
	 */
	@Kroll.method
	public String isConected(String PDispositivo) {
		String VOpcao;
		String VErro;

		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		VErro = "07009";

		if (VOpcao.equals("PROBE"))
			if (VProbe.isConected())
				VErro = "Y";
			else
				VErro = "07010";
		if (VOpcao.equals("PR510"))
			if (VPr510.isConected())
				VErro = "Y";
			else
				VErro = "07011";
		if (VOpcao.equals("AUDIT"))
			if (VAudit.isConected())
				VErro = "Y";
			else
				VErro = "07012";


		if (VOpcao.equals("FERR1"))
			if (VFerr1.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR2"))
			if (VFerr2.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR3"))
			if (VFerr3.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR4"))
			if (VFerr4.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR5"))
			if (VFerr5.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR6"))
			if (VFerr6.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR7"))
			if (VFerr7.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR8"))
			if (VFerr8.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR9"))
			if (VFerr9.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR10"))
			if (VFerr10.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR11"))
			if (VFerr11.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR12"))
			if (VFerr12.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR13"))
			if (VFerr13.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR14"))
			if (VFerr14.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR15"))
			if (VFerr15.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR16"))
			if (VFerr16.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR17"))
			if (VFerr17.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR18"))
			if (VFerr18.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR19"))
			if (VFerr19.isConected())
				VErro = "Y";
			else
				VErro = "07012";
		if (VOpcao.equals("FERR20"))
			if (VFerr20.isConected())
				VErro = "Y";
			else
				VErro = "07012";

		return VErro;
	}

	
	/**
	 * Blocks the calling thread for VTime milliseconds, which gives the device time to answer
	 * between enviaComando and getValor. A negative VTime makes Thread.sleep throw
	 * IllegalArgumentException, which is not caught here.
	 */
	@Kroll.method
	public void esperaDados(int VTime) {

		try {
			Thread.sleep(VTime);

		} catch (InterruptedException e) {
	
			// An interrupt ends the wait early; the only trace of it is the printed stack trace,
			// and the caller gets no return value to detect it.
			e.printStackTrace();
		}

	}

	/**
	 * Calls limpaRetorno on the named slot without checking whether it is connected, so a slot
	 * that was never connected still returns "". Only an unknown name yields "07009".
	 */
	@Kroll.method
	public String limpaRetorno(String PDispositivo) {
		String VOpcao;
		String VErro;

		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		VErro = "07009";

		if (VOpcao.equals("PROBE")) {
			VProbe.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("PR510")) {
			VPr510.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("AUDIT")) {
			VAudit.limpaRetorno();
			VErro = "";
		}


		if (VOpcao.equals("FERR1")) {
			VFerr1.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR2")) {
			VFerr2.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR3")) {
			VFerr3.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR4")) {
			VFerr4.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR5")) {
			VFerr5.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR6")) {
			VFerr6.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR7")) {
			VFerr7.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR8")) {
			VFerr8.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR9")) {
			VFerr9.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR10")) {
			VFerr10.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR11")) {
			VFerr11.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR12")) {
			VFerr12.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR13")) {
			VFerr13.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR14")) {
			VFerr14.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR15")) {
			VFerr15.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR16")) {
			VFerr16.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR17")) {
			VFerr17.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR18")) {
			VFerr18.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR19")) {
			VFerr19.limpaRetorno();
			VErro = "";
		}
		if (VOpcao.equals("FERR20")) {
			VFerr20.limpaRetorno();
			VErro = "";
		}

		return VErro;
	}

	/**
	 * Returns a fixed greeting and touches no slot or adapter state.
	 */
	@Kroll.method
	public String example2() {
		return "hello tomas";
	}
}
