/*
 * Stand-in for Matisse (com.zhihu.matisse), which no package registry reachable here serves.
 * The Glide image engine the app hands to Matisse (unused by the system picker, see ImageEngine).
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
