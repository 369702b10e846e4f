// Stand-in for the third-party Titanium module ti.playservices, which the app registers by name: its bootstrap entry.
package ti.playservices;

import org.appcelerator.kroll.KrollExternalModule;

public class PlayServicesBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
	}
}
