// Stand-in for JcPlayer (com.github.jeancsanchez:JcPlayer): one playlist entry, a title and a URL or path.
package com.example.jean.jcplayer.model;

/**
 * Only URL and file-path entries exist here; the library also builds asset and raw-resource
 * entries.
 */
public class JcAudio {
    private final String title;
    private final String path;
    private final boolean fromUrl;

    private JcAudio(String title, String path, boolean fromUrl) {
        this.title = title;
        this.path = path;
        this.fromUrl = fromUrl;
    }

    public static JcAudio createFromURL(String title, String url) {
        return new JcAudio(title, url, true);
    }

    public static JcAudio createFromFilePath(String title, String filePath) {
        return new JcAudio(title, filePath, false);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean isFromUrl() {
        return fromUrl;
    }
}
