/* Stand-in for the Aliyun VOD player's AliyunPlayAuth: the video id and play auth (nothing is fetched). */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {

    public static class AliyunPlayAuthBuilder {

        public void setVid(String vid) {
        }

        public void setPlayAuth(String playAuth) {
        }

        public void setQuality(String quality) {
        }

        /**
         * Built empty: the setters keep nothing, unlike the SDK builder, whose result carries
         * them.
         */
        public AliyunPlayAuth build() {
            return new AliyunPlayAuth();
        }
    }
}
