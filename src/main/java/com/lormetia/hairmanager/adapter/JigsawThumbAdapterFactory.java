/*
 * Builds a ready JigsawThumbAdapter without bean injection: the constructor sets the base class's
 * context and then loads the thumbnail paths. Each getInstance call returns a new adapter.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;

public final class JigsawThumbAdapterFactory extends JigsawThumbAdapter {

    private Context injectedContext;

    private JigsawThumbAdapterFactory(Context context) {
        injectedContext = context;
        injectAndInit();
    }

    public static JigsawThumbAdapterFactory getInstance(Context context) {
        return new JigsawThumbAdapterFactory(context);
    }

    private void injectAndInit() {
        context = injectedContext;
        loadImagePaths();
    }
}
