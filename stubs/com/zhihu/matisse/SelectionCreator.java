/*
 * Stand-in for Matisse (com.zhihu.matisse), which no package registry reachable here serves.
 * Collects the choice settings and starts the system picker with them.
 */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /**
     * The system picker shows its own preview, so this setting has nothing to switch.
     */
    public SelectionCreator showPreview(boolean showPreview) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * The system picker draws its own thumbnails, so the engine is not used.
     */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        boolean images = true;
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
            images &= type.toString().startsWith("image/");
        }
        intent.setType(types.length == 1 ? types[0] : images ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // The system picker takes no upper limit, so above one any number may be chosen, unlike
        // Matisse's cap.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
