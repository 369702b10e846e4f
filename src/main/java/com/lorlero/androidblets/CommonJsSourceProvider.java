/*
 * Supplies JavaScript source for the module by reading Resources/<path>.js from assets, mapping
 * both the placeholder path and the no-argument call to com.lorlero.androidblets.js.
 */
package com.lorlero.androidblets;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class CommonJsSourceProvider implements KrollSourceCodeProvider {

    @Override
    public String getSourceCode() {
        return getSourceCode("com.lorlero.androidblets");
    }

    @Override
    public String getSourceCode(String path) {
        return KrollAssetHelper.readAsset("Resources/" + ((path.equals("${moduleid}/com.lorlero.androidblets") ? "com.lorlero.androidblets" : path)+ ".js"));
    }

}
