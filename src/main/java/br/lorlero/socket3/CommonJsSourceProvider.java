/*
 * Supplies the module's JavaScript source to the Kroll runtime by reading a bundled asset. The
 * no-argument form delegates using the module's own id.
 */
package br.lorlero.socket3;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
  @Override
  public String getSourceCode()
  {
     return getSourceCode("br.lorlero.socket3");
  }
 
  @Override
  public String getSourceCode(String commonjs)
  {
	  // The literal id with the ${moduleid} prefix maps to the plain id. Any other name is used
	  // unchanged.
	  String moduleId = commonjs.equals("${moduleid}/br.lorlero.socket3") ? "br.lorlero.socket3" : commonjs;
	  // Example: "br.lorlero.socket3" reads the asset "Resources/br.lorlero.socket3.js".
	  String path = "Resources/" + moduleId + ".js";
	  return KrollAssetHelper.readAsset(path);
  }
}
