/*
 * Supplies the module's bundled JavaScript source by reading it from the app assets under
 * Resources.
 */
package br.lorlero.socket18;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {
  @Override
  public String getSourceCode()
  {
    return getSourceCode("br.lorlero.socket18");
  }

  @Override
  public String getSourceCode(String fileName)
  {
    // The placeholder-prefixed id maps to the bare module id, so both names read
    // Resources/br.lorlero.socket18.js.
    String name = fileName.equals("${moduleid}/br.lorlero.socket18") ? "br.lorlero.socket18" : fileName;

    return KrollAssetHelper.readAsset("Resources/" + name + ".js");
  }
}
