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
        private float widthHeightRatio;

        public Picture(String uri, float widthHeightRatio) {
            this.uri = uri;
            this.widthHeightRatio = widthHeightRatio;
        }

        public String getUri() {
            return uri;
        }

        public float getWidthHeightRatio() {
            return widthHeightRatio;
        }
    }
}
