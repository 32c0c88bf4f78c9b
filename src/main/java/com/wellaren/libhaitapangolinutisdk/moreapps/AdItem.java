package com.wellaren.libhaitapangolinutisdk.moreapps;

/**
 * One advertised app: its bundled picture, its store link, and whether it is a kids' app.
 */
public class AdItem {
    private final int picture;
    private final String link;
    private final boolean kids;

    public AdItem(int picture, String link, boolean kids) {
        this.picture = picture;
        this.link = link;
        this.kids = kids;
    }

    public int getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public boolean isKids() {
        return kids;
    }
}
