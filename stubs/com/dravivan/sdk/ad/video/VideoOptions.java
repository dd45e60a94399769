// Stand-in for the Dravivan ad SDK: the video options of a native ad request.
package com.dravivan.sdk.ad.video;

public class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public boolean isStartMuted() {
        return startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        /** The video events of this stand-in reach no listener. */
        public Builder setVideoAdListener(Object videoAdListener) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
