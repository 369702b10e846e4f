/*
 * Exposes Bluetooth links to a fixed set of named device slots to Titanium scripts as a Kroll
 * proxy, with one DispositivoBluetooth object per slot: PROBE, PR510, AUDIT and FERR1 through
 * FERR20. Each script-callable method uppercases the slot name, compares it against every slot in
 * turn and forwards the call to the matching object. Results are strings: either the slot object's
 * own answer or a fixed status code. Sending and reading only reach a slot after conecta has
 * connected it; otherwise a not-connected code comes back. desconecta, which conecta also calls
 * first, replaces the slot object with a fresh one, so a slot's object changes over its life and
 * must always be read from the field.
 */
package br.lorlero.bluetoothhex;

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
 * creatableInModule lets scripts create instances through the module class. Each instance builds
 * its own set of slot objects in its constructor, since the slot fields are instance fields and
 * not static.
 */
@Kroll.proxy(creatableInModule=br.lorlero.bluetoothhex.BluetoothhexModule.class)
public class ComunicacaoProxy extends KrollProxy
{
	private static final String LCAT = "ComunicacaoProxy";
	private static final boolean DBG = TiConfig.LOGD;
	
	private Activity activity;
	
	/**
	 * Slot behind the name PROBE. It is the only slot raised to Thread.MAX_PRIORITY and the only
	 * target of enviaComandoTPMS; its not-connected code is 07010.
	 */
	private DispositivoBluetooth VProbe;
	/**
	 * Slot behind AUDIT. Unlike PROBE and PR510 it has no code of its own and reports the same
	 * not-connected code, 07012, as the FERR slots.
	 */
	private DispositivoBluetooth VAudit;
	/**
	 * Slot behind PR510, the only slot whose not-connected code is 07011.
	 */
	private DispositivoBluetooth VPr510;
	/**
	 * FERR1 to FERR20 are twenty slots that every method handles in the same way, and all report
	 * 07012 when not connected.
	 */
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

	
	
	/**
	 * Fills all 23 slots before any script call, so no method ever meets a null slot. Every method
	 * below dereferences the matching field without checking it, and desconecta only ever swaps in
	 * a new object, never null.
	 */
	public ComunicacaoProxy(){
		super();
		
		VProbe = new DispositivoBluetooth();
		// The raised priority must be set wherever a PROBE object is created; desconecta repeats
		// this line when it replaces PROBE, or the new object would lack it.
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
	public void handleCreationDict(KrollDict options)
	{
		// Only hands the creation options to KrollProxy; no option reaches or configures any slot.
		super.handleCreationDict(options);
	}
	
	/**
	 * Connects the named slot to PAddress and returns what ConectaBluetooth reports, or 07009 when
	 * the name matches no slot and nothing is touched. Before each connect, desconecta closes and
	 * replaces the slot, so ConectaBluetooth always runs on a freshly built object. The field must
	 * therefore be read after that call, which these branches do.
	 */
	@Kroll.method
	public String conecta(String PDispositivo,String PAddress)
	{
		String VOpcao;
		String VErro;
		
		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		// This default survives only when no branch below matches the name.
		VErro = "07009";
		
		// The branches are separate ifs rather than else-if. At most one can fire because equals
		// is exact: "FERR10" matches only the FERR10 branch, never FERR1.
		if (VOpcao.equals("PROBE")){
			// desconecta receives the caller's original spelling and uppercases it itself, so both
			// methods pick the same slot. Its return value is discarded; only the connect result
			// is reported.
			desconecta(PDispositivo);//SEMPRE VOU DESCONECTAR ANTES DE CONECTAR
			VErro = VProbe.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("PR510")){
			desconecta(PDispositivo);
			VErro = VPr510.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("AUDIT")){
			desconecta(PDispositivo);
			VErro = VAudit.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR1")){
			desconecta(PDispositivo);
			VErro = VFerr1.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR2")){
			desconecta(PDispositivo);
			VErro = VFerr2.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR3")){
			desconecta(PDispositivo);
			VErro = VFerr3.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR4")){
			desconecta(PDispositivo);
			VErro = VFerr4.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR5")){
			desconecta(PDispositivo);
			VErro = VFerr5.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR6")){
			desconecta(PDispositivo);
			VErro = VFerr6.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR7")){
			desconecta(PDispositivo);
			VErro = VFerr7.ConectaBluetooth(PAddress);
		}
		if (VOpcao.equals("FERR8")){
			desconecta(PDispositivo);
			VErro = VFerr8.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR9")){
			desconecta(PDispositivo);
			VErro = VFerr9.ConectaBluetooth(PAddress);
		}
			
		if (VOpcao.equals("FERR10")){
			desconecta(PDispositivo);
			VErro = VFerr10.ConectaBluetooth(PAddress);
		}
			
		if (VOpcao.equals("FERR11")){
			desconecta(PDispositivo);
			VErro = VFerr11.ConectaBluetooth(PAddress);
		}
		
		if (VOpcao.equals("FERR12")){
			desconecta(PDispositivo);
			VErro = VFerr12.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR13")){
			desconecta(PDispositivo);
			VErro = VFerr13.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR14")){
			desconecta(PDispositivo);
			VErro = VFerr14.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR15")){
			desconecta(PDispositivo);
			VErro = VFerr15.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR16")){
			desconecta(PDispositivo);
			VErro = VFerr16.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR17")){
			desconecta(PDispositivo);
			VErro = VFerr17.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR18")){
			desconecta(PDispositivo);
			VErro = VFerr18.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR19")){
			desconecta(PDispositivo);
			VErro = VFerr19.ConectaBluetooth(PAddress);
		}

		if (VOpcao.equals("FERR20")){
			desconecta(PDispositivo);
			VErro = VFerr20.ConectaBluetooth(PAddress);
		}

		// For a matched slot this is whatever ConectaBluetooth returned; those values are set
		// inside DispositivoBluetooth, not here.
		return VErro;
	}
	

	/**
	 * Closes the named slot, returns Desconecta's answer and then swaps in a new, unconnected
	 * DispositivoBluetooth so the slot can be connected again. Unknown names return 07009 and
	 * change nothing. Because conecta calls this first, any change here affects every connect as
	 * well.
	 */
	@Kroll.method
	public String desconecta(String PDispositivo)
	{
		String VOpcao;
		String VErro;
		
		// Same Locale.ROOT uppercasing as conecta, so a name that conecta accepts always resolves
		// to the same slot here.
		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		VErro = "07009";
		
		if (VOpcao.equals("PROBE")){
			// The old object is asked to disconnect before it is dropped; after the reassignment
			// below, nothing in this class refers to it any more.
			VErro = VProbe.Desconecta();
			VProbe = new DispositivoBluetooth();
			VProbe.setPriority(Thread.MAX_PRIORITY);
		}
		
		if (VOpcao.equals("PR510")){
			VErro = VPr510.Desconecta();
			VPr510 = new DispositivoBluetooth();
		}
		
		if (VOpcao.equals("AUDIT")){
			VErro = VAudit.Desconecta();
			VAudit = new DispositivoBluetooth();
		}
		
		if (VOpcao.equals("FERR1")){
			VErro = VFerr1.Desconecta();
			VFerr1 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR2")){
			VErro = VFerr2.Desconecta();
			VFerr2 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR3")){
			VErro = VFerr3.Desconecta();
			VFerr3 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR4")){
			VErro = VFerr4.Desconecta();
			VFerr4 = new DispositivoBluetooth();
		}
		if (VOpcao.equals("FERR5")){
			VErro = VFerr5.Desconecta();
			VFerr5 = new DispositivoBluetooth();
		}

		if (VOpcao.equals("FERR6")){
			VErro = VFerr6.Desconecta();
			VFerr6 = new DispositivoBluetooth();
		}

		if (VOpcao.equals("FERR7")){
			VErro = VFerr7.Desconecta();
			VFerr7 = new DispositivoBluetooth();
		}
		
		if (VOpcao.equals("FERR8")){
			VErro = VFerr8.Desconecta();
			VFerr8 = new DispositivoBluetooth();
		}

		if (VOpcao.equals("FERR9")){
			VErro = VFerr9.Desconecta();
			VFerr9 = new DispositivoBluetooth();
		}
			
		if (VOpcao.equals("FERR10")){
			VErro = VFerr10.Desconecta();
			VFerr10 = new DispositivoBluetooth();
		}
			
		if (VOpcao.equals("FERR11")){
			VErro = VFerr11.Desconecta();
			VFerr11 = new DispositivoBluetooth();
		}
			
		if (VOpcao.equals("FERR12")){
			VErro = VFerr12.Desconecta();
			VFerr12 = new DispositivoBluetooth();
		}

		if (VOpcao.equals("FERR13")){
			VErro = VFerr13.Desconecta();
			VFerr13 = new DispositivoBluetooth();
		}
		

		if (VOpcao.equals("FERR14")){
			VErro = VFerr14.Desconecta();
			VFerr14 = new DispositivoBluetooth();
		}

			if (VOpcao.equals("FERR15")){
			VErro = VFerr15.Desconecta();
			VFerr15 = new DispositivoBluetooth();
		}

			if (VOpcao.equals("FERR16")){
			VErro = VFerr16.Desconecta();
			VFerr16 = new DispositivoBluetooth();
		}
		
			if (VOpcao.equals("FERR17")){
			VErro = VFerr17.Desconecta();
			VFerr17 = new DispositivoBluetooth();
		}
		
			if (VOpcao.equals("FERR18")){
			VErro = VFerr18.Desconecta();
			VFerr18 = new DispositivoBluetooth();
		}

			if (VOpcao.equals("FERR19")){
			VErro = VFerr19.Desconecta();
			VFerr19 = new DispositivoBluetooth();
		}

			if (VOpcao.equals("FERR20")){
			VErro = VFerr20.Desconecta();
			VFerr20 = new DispositivoBluetooth();
		}

		return VErro;
	}
	
	
	/**
	 * Writes PComando to the named slot through escreveMensagem, but only when isConected reports
	 * true; PChar plays no part in what is sent. Not-connected codes differ by slot: PROBE gives
	 * 07010, PR510 07011, and AUDIT and every FERR slot 07012. An unknown name yields 07009
	 * without touching any slot.
	 */
	@Kroll.method	
	public String enviaComando(String PDispositivo,String PComando,String PChar)
	{
		String VErro;
		String VOpcao;
		
		// Default for names that match no slot; a matched slot always overwrites it with either
		// the write result or its not-connected code.
		VErro = "07009";
		
		// PChar is checked but no terminator is appended to the command
		if (PChar.equals("10")){
		}
		
		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		
		
		if (VOpcao.equals("PROBE")){
			// The connection check comes before the write, so escreveMensagem is never called on a
			// slot that reports itself disconnected.
			if (VProbe.isConected()){				
				VErro = VProbe.escreveMensagem(PComando);				
			}
			else{
				VErro = "07010";
			}
		}
		
		if (VOpcao.equals("PR510")){
			if (VPr510.isConected()){				
				VErro = VPr510.escreveMensagem(PComando);				
			}
			else{
				VErro = "07011";
			}
		}
		
				
		if (VOpcao.equals("AUDIT")){
			if (VAudit.isConected()){				
				VErro = VAudit.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR1")){
			if (VFerr1.isConected()){				
				VErro = VFerr1.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR2")){
			if (VFerr2.isConected()){				
				VErro = VFerr2.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR3")){
			if (VFerr3.isConected()){				
				VErro = VFerr3.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR4")){
			if (VFerr4.isConected()){				
				VErro = VFerr4.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR5")){
			if (VFerr5.isConected()){				
				VErro = VFerr5.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR6")){
			if (VFerr6.isConected()){				
				VErro = VFerr6.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR7")){
			if (VFerr7.isConected()){				
				VErro = VFerr7.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}
		
		if (VOpcao.equals("FERR8")){
			if (VFerr8.isConected()){				
				VErro = VFerr8.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		
		if (VOpcao.equals("FERR9")){
			if (VFerr9.isConected()){				
				VErro = VFerr9.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

			
		if (VOpcao.equals("FERR10")){
			if (VFerr10.isConected()){				
				VErro = VFerr10.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

			
		if (VOpcao.equals("FERR11")){
			if (VFerr11.isConected()){				
				VErro = VFerr11.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

			
		if (VOpcao.equals("FERR12")){
			if (VFerr12.isConected()){				
				VErro = VFerr12.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR13")){
			if (VFerr13.isConected()){				
				VErro = VFerr13.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}


		if (VOpcao.equals("FERR14")){
			if (VFerr14.isConected()){				
				VErro = VFerr14.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}
		

		if (VOpcao.equals("FERR15")){
			if (VFerr15.isConected()){				
				VErro = VFerr15.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR16")){
			if (VFerr16.isConected()){				
				VErro = VFerr16.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR17")){
			if (VFerr17.isConected()){				
				VErro = VFerr17.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR18")){
			if (VFerr18.isConected()){				
				VErro = VFerr18.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR19")){
			if (VFerr19.isConected()){				
				VErro = VFerr19.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR20")){
			if (VFerr20.isConected()){				
				VErro = VFerr20.escreveMensagem(PComando);				
			}
			else{
				VErro = "07012";
			}
		}

		return VErro;	
	}
	
	
	/**
	 * Takes no slot name at all. It returns 07010 when PROBE is not connected, the same code
	 * enviaComando and getValor give for PROBE, so scripts can handle both send paths with one
	 * check.
	 */
	@Kroll.method	
	public String enviaComandoTPMS(String PComando)
	{
		String VErro;
		String carac = "0A";
		String carac2 = "0D";
		
		
		if (VProbe.isConected()){				
			// The terminator is LF (0x0A) then CR (0x0D), in that order, written in hex like the
			// command, so "AB" goes out as the bytes 0xAB 0x0A 0x0D. Only this method appends a
			// terminator, and it always targets the PROBE slot whatever the caller wants.
			VErro = VProbe.escreveMensagem(PComando+carac+carac2);				
		}
		else{
			VErro = "07010";
		}

		
		return VErro;	
		
		
	}
	
	/**
	 * Reads the named slot's value through the slot's own getValor and uses the same not-connected
	 * codes as enviaComando: 07010, 07011 or 07012. A name matching no slot gives 07009. Nothing
	 * here waits for data; esperaDados is the separate call that pauses between steps.
	 */
	@Kroll.method
	public String getValor(String PDispositivo)
	{
		String VOpcao;
		String VErro;
		
		
		VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
		
		VErro = "07009";
		
		if (VOpcao.equals("PROBE")){
			if (VProbe.isConected()){	
				// The slot receives the uppercased name, so a caller passing "probe" hands "PROBE"
				// to the device object.
				VErro = VProbe.getValor(VOpcao);
			}
			else
			{
				VErro = "07010";
			}
		}
		
		if (VOpcao.equals("PR510")){
			if (VPr510.isConected()){					
				VErro = VPr510.getValor(VOpcao);
			}
			else{
				VErro = "07011";
			}
		}
		
				
		if (VOpcao.equals("AUDIT")){
			if (VAudit.isConected()){				
				VErro = VAudit.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR1")){
			if (VFerr1.isConected()){				
				VErro = VFerr1.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR2")){
			if (VFerr2.isConected()){				
				VErro = VFerr2.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR3")){
			if (VFerr3.isConected()){				
				VErro = VFerr3.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR4")){
			if (VFerr4.isConected()){				
				VErro = VFerr4.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR5")){
			if (VFerr5.isConected()){				
				VErro = VFerr5.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR6")){
			if (VFerr6.isConected()){				
				VErro = VFerr6.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
		
		if (VOpcao.equals("FERR7")){
			if (VFerr7.isConected()){				
				VErro = VFerr7.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
			
		if (VOpcao.equals("FERR8")){
			if (VFerr8.isConected()){				
				VErro = VFerr8.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
		
		if (VOpcao.equals("FERR9")){
			if (VFerr9.isConected()){				
				VErro = VFerr9.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
		
		if (VOpcao.equals("FERR10")){
			if (VFerr10.isConected()){				
				VErro = VFerr10.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
		
		if (VOpcao.equals("FERR11")){
			if (VFerr11.isConected()){				
				VErro = VFerr11.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
		
		if (VOpcao.equals("FERR12")){
			if (VFerr12.isConected()){				
				VErro = VFerr12.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}


		if (VOpcao.equals("FERR13")){
			if (VFerr13.isConected()){				
				VErro = VFerr13.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR14")){
			if (VFerr14.isConected()){				
				VErro = VFerr14.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
		

		if (VOpcao.equals("FERR15")){
			if (VFerr15.isConected()){				
				VErro = VFerr15.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR16")){
			if (VFerr16.isConected()){				
				VErro = VFerr16.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR17")){
			if (VFerr17.isConected()){				
				VErro = VFerr17.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR18")){
			if (VFerr18.isConected()){				
				VErro = VFerr18.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR19")){
			if (VFerr19.isConected()){				
				VErro = VFerr19.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}

		if (VOpcao.equals("FERR20")){
			if (VFerr20.isConected()){				
				VErro = VFerr20.getValor(VOpcao);
			}
			else
			{
				VErro = "07012";
			}
		}
		
		return VErro;
	
		
	}
	
	  /**
	   * Lists every device bonded with the default Bluetooth adapter as one string each, made of
	   * the address, a space and the device name, in the set's iteration order. When there are no
	   * bonded devices it returns null rather than an empty array, so scripts must test for null
	   * before reading entries. No slot is involved.
	   */
	  @Kroll.method
	  public String[] getDispPareado()
	  {	
		  Set<BluetoothDevice> pairedDevices;
		  String[] dispositivos;
		  int VConta;
		  
		  BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		  
		  dispositivos = null;
		  
		  // getBondedDevices gives a snapshot of the pairings at call time; devices paired later
		  // appear only on the next call.
		  pairedDevices = bluetooth.getBondedDevices();
		// If there are paired devices
		if (pairedDevices.size() > 0) {
		    // Loop through paired devices
			VConta = 0;
			// The array is sized from the set, so VConta runs from 0 to size minus 1; three bonded
			// devices fill indices 0, 1 and 2.
			dispositivos = new String[pairedDevices.size()];
		    for (BluetoothDevice device : pairedDevices) {
		        // Store the address and name of each device
		        dispositivos[VConta] = device.getAddress()+" "+device.getName();
		        VConta++;
		    }
		}
		  
		  
		return dispositivos;
	  }
	
	  
	  /**
	   * Answers "Y" for a connected slot. Otherwise it returns that slot's not-connected code:
	   * 07010 for PROBE, 07011 for PR510, and 07012 for AUDIT and every FERR slot. An unknown name
	   * gives 07009. enviaComando and getValor use the same codes, so a script can check here
	   * first and expect the same answer from them.
	   */
	  @Kroll.method
	  public String isConected(String PDispositivo)
	  {
		  String VOpcao;
		  String VErro;

		  VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
			
		  // Default for names that match no slot; every matched branch replaces it with "Y" or a
		  // not-connected code.
		  VErro = "07009";
			
		  if (VOpcao.equals("PROBE")){
			if (VProbe.isConected()){	
				VErro = "Y";
			}
			else
			{
				VErro = "07010";
			}
		  }
			
			if (VOpcao.equals("PR510")){
				if (VPr510.isConected()){					
					VErro = "Y";
				}
				else{
					VErro = "07011";
				}
			}
			
					
			if (VOpcao.equals("AUDIT")){
				if (VAudit.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR1")){
				if (VFerr1.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR2")){
				if (VFerr2.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR3")){
				if (VFerr3.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR4")){
				if (VFerr4.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR5")){
				if (VFerr5.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR6")){
				if (VFerr6.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR7")){
				if (VFerr7.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
				
			if (VOpcao.equals("FERR8")){
				if (VFerr8.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR9")){
				if (VFerr9.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR10")){
				if (VFerr10.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR11")){
				if (VFerr11.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR12")){
				if (VFerr12.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}


			if (VOpcao.equals("FERR13")){
				if (VFerr13.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR14")){
				if (VFerr14.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			if (VOpcao.equals("FERR15")){
				if (VFerr15.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR16")){
				if (VFerr16.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR17")){
				if (VFerr17.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR18")){
				if (VFerr18.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR19")){
				if (VFerr19.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}
			
			if (VOpcao.equals("FERR20")){
				if (VFerr20.isConected()){				
					VErro = "Y";
				}
				else
				{
					VErro = "07012";
				}
			}

			
			return VErro;
		  
	  }
	
	  /**
	   * Blocks the calling thread for VTime milliseconds through Thread.sleep; no slot is read or
	   * changed. A negative value makes Thread.sleep throw IllegalArgumentException, which this
	   * method does not catch.
	   */
	  @Kroll.method
	  public void esperaDados(int VTime)
	  {
		  try {
			Thread.sleep(VTime);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early; the stack trace is printed and the method
				// returns normally.
				e.printStackTrace();
			}
		  
	  }
	  
	  /**
	   * Calls limpaRetorno on the named slot whatever its connection state and returns an empty
	   * string. Unlike the other methods it has no not-connected code; only a name matching no
	   * slot gives 07009.
	   */
	  @Kroll.method
	  public String limpaRetorno(String PDispositivo)
	  {
		  String VOpcao;
		  String VErro;

		  VOpcao = PDispositivo.toUpperCase(Locale.ROOT);
			
		  VErro = "07009";
			
		  if (VOpcao.equals("PROBE")){
				VProbe.limpaRetorno();
				// An empty string marks success here, unlike the "Y" that isConected returns, so
				// callers must compare against the right value for each method.
				VErro = "";
		  }
			
			if (VOpcao.equals("PR510")){
				VPr510.limpaRetorno();
				VErro = "";
			}
			
					
			if (VOpcao.equals("AUDIT")){
				VAudit.limpaRetorno();
				VErro = "";
			}

			if (VOpcao.equals("FERR1")){
				VFerr1.limpaRetorno();
				VErro = "";
			}

			if (VOpcao.equals("FERR2")){
				VFerr2.limpaRetorno();
				VErro = "";
			}

			if (VOpcao.equals("FERR3")){
				VFerr3.limpaRetorno();
				VErro = "";
			}

			if (VOpcao.equals("FERR4")){
				VFerr4.limpaRetorno();
				VErro = "";
			}

			if (VOpcao.equals("FERR5")){
				VFerr5.limpaRetorno();
				VErro = "";
			}

			if (VOpcao.equals("FERR6")){
				VFerr6.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR7")){
				VFerr7.limpaRetorno();
				VErro = "";
			}
				
			if (VOpcao.equals("FERR8")){
				VFerr8.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR9")){
				VFerr9.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR10")){
				VFerr10.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR11")){
				VFerr11.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR12")){
				VFerr12.limpaRetorno();
				VErro = "";
			}


			if (VOpcao.equals("FERR13")){
				VFerr13.limpaRetorno();
				VErro = "";
			}


			if (VOpcao.equals("FERR14")){
				VFerr14.limpaRetorno();
				VErro = "";
			}


			if (VOpcao.equals("FERR15")){
				VFerr15.limpaRetorno();
				VErro = "";
			}

			if (VOpcao.equals("FERR16")){
				VFerr16.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR17")){
				VFerr17.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR18")){
				VFerr18.limpaRetorno();
				VErro = "";
			}
			

			if (VOpcao.equals("FERR19")){
				VFerr19.limpaRetorno();
				VErro = "";
			}
			
			if (VOpcao.equals("FERR20")){
				VFerr20.limpaRetorno();
				VErro = "";
			}

			return VErro;			  
	  }
	  
	  
	  /**
	   * Returns a fixed string and touches no slot or adapter.
	   */
	  @Kroll.method
	  public String example2()
	  {
		  return "hello pedro";
	  }
	  
}
