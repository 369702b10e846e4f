// Stand-in for the third-party Titanium module ti.barcode, which the app registers by name: its bootstrap entry.
package ti.barcode;

import org.appcelerator.kroll.KrollExternalModule;

public class BarcodeBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
	}
}
