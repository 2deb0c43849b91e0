package com.TelroDor.VirtualIRAN.custome.scrollgallery;

import com.TelroDor.VirtualIRAN.custome.scrollgallery.loader.MediaLoader;

/**
 * One item of the scroll gallery: the loader that brings its image and thumbnail.
 */
public class MediaInfo {
    private final MediaLoader loader;

    private MediaInfo(MediaLoader loader) {
        this.loader = loader;
    }

    public static MediaInfo mediaLoader(MediaLoader loader) {
        return new MediaInfo(loader);
    }

    public MediaLoader getLoader() {
        return loader;
    }
}
