package br.lorlero.socket9;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Supplies the JavaScript source for this module from the app's bundled assets.
 */
public class CommonJsSourceProvider implements KrollSourceCodeProvider
{
    public String getSourceCode() {
        return getSourceCode("br.lorlero.socket9");
    }

    public String getSourceCode(String moduleId) {
        // The placeholder id maps to the module's own file, and any other id is read as is. For
        // example "br.lorlero.socket9" reads "Resources/br.lorlero.socket9.js".
        return KrollAssetHelper.readAsset("Resources/" + (moduleId.equals("${moduleid}/br.lorlero.socket9") ? "br.lorlero.socket9" : moduleId) + ".js");
    }
}
