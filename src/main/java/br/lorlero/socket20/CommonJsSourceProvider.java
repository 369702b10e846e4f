/*
 * Reads the module's JavaScript source from a bundled asset under Resources/ for the Kroll
 * runtime.
 */
package br.lorlero.socket20;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

    @Override
    public String getSourceCode() {
        return getSourceCode("br.lorlero.socket20");
    }

    @Override
    public String getSourceCode(String assetKey) {
        // The ${moduleid}-prefixed key and the no-argument call both resolve to
        // Resources/br.lorlero.socket20.js; other keys name the file directly.
        String moduleName = assetKey.equals("${moduleid}/br.lorlero.socket20") ? "br.lorlero.socket20" : assetKey;
        String path = "Resources/" + moduleName + ".js";
        return KrollAssetHelper.readAsset(path);
    }

}
