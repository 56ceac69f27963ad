// Stand-in for org.devio.takephoto.compress.CompressConfig (TakePhoto library, not served by any Maven registry):
// the compression limits, kept (the stand-in camera does not compress).
package org.devio.takephoto.compress;

public class CompressConfig {

    private int maxSize;
    private int maxPixel;
    private boolean reserveRaw;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
