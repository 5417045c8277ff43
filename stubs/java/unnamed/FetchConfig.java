// Stand-in for Fetch2's FetchConfiguration under the name the app gives it (unnamed).
package unnamed;

import android.content.Context;

public class FetchConfig {
    public final Context context;
    public final boolean autoStart;
    public final int concurrentLimit;
    public final int retryLimit;

    FetchConfig(Builder builder) {
        this.context = builder.context;
        this.autoStart = builder.autoStart;
        this.concurrentLimit = builder.concurrentLimit;
        this.retryLimit = builder.retryLimit;
    }

    public static class Builder {
        private final Context context;
        private boolean autoStart = true;
        private int concurrentLimit = 1;
        private int retryLimit;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        public Builder setConcurrentLimit(int concurrentLimit) {
            this.concurrentLimit = concurrentLimit;
            return this;
        }

        /**
         * Logging choice is dropped in this stub and kept nowhere, unlike Fetch2, whose builder
         * stores it in the built configuration.
         */
        public Builder setLogging(boolean logging) {
            return this;
        }

        public Builder setRetryLimit(int retryLimit) {
            this.retryLimit = retryLimit;
            return this;
        }

        public Builder setPrioritization(PrioritySetting setting) {
            return this;
        }

        public FetchConfig build() {
            return new FetchConfig(this);
        }
    }
}
