/*
 * Stand-in for Matisse (com.zhihu.matisse), which no package registry reachable here serves.
 * The image loader Matisse's own gallery would draw with; the system picker of this stand-in
 * draws its own thumbnails, so nothing is called on it.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
