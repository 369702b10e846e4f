// Stand-in for the third-party Titanium module ti.imagefactory, which the app registers by name: its bootstrap entry.
package ti.imagefactory;

import org.appcelerator.kroll.KrollExternalModule;

public class ImageFactoryBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
	}
}
