/*
 * Singleton cache that loads typefaces from app assets, either by asset path or by a string
 * resource holding that path, and reuses them on later lookups.
 */
package com.lanrorix.android.iot.common.manager;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

import java.util.WeakHashMap;

public class TypefaceManager {
    private static final Singleton<TypefaceManager> gDefault = new Singleton<TypefaceManager>() {
        @Override
        protected TypefaceManager create() {
            return new TypefaceManager();
        }
    };

    /**
     * Keys are held weakly, so an entry can be cleared, and the font is then loaded from assets
     * again.
     */
    private WeakHashMap<String, Typeface> mTypefaces = new WeakHashMap<>();

    private TypefaceManager() {
    }

    public static TypefaceManager get() {
        return gDefault.get();
    }

    public Typeface getTypeface(String fontPath) {
        Typeface target = mTypefaces.get(fontPath);
        if (target == null) {
            target = Typeface.createFromAsset(Utils.getApp().getResources().getAssets(), fontPath);
            mTypefaces.put(fontPath, target);
        }
        return target;
    }

    public Typeface getTypeface(@StringRes int fontId) {
        String fontPath = Utils.getApp().getResources().getString(fontId);
        // An empty resource string returns null instead of attempting an asset load.
        if (TextUtils.isEmpty(fontPath)) {
            return null;
        }
        return getTypeface(fontPath);
    }
}
