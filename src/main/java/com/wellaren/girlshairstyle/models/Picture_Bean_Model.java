package com.wellaren.girlshairstyle.models;

/**
 * FileName: Picture_Bean_Model
 */
public class Picture_Bean_Model {

    /**
     * One picture: its file name in its folder, and its width over its height.
     */
    public static class Picture {
        private String uri;
        private float wvHradio;

        public Picture(String uri, float wvHradio) {
            this.uri = uri;
            this.wvHradio = wvHradio;
        }

        public String getUri() {
            return uri;
        }

        public float getWvHradio() {
            return wvHradio;
        }
    }
}
