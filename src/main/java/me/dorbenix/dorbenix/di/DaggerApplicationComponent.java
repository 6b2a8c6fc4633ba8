/*
 * Builds the application component through a builder that takes no settings; the built instance
 * holds no state and provides nothing.
 */
package me.dorbenix.dorbenix.di;

public final class DaggerApplicationComponent implements ApplicationComponent {
    private DaggerApplicationComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public ApplicationComponent build() {
            return new DaggerApplicationComponent(this);
        }
    }
}
