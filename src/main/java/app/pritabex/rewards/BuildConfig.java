package app.pritabex.rewards;

public final class BuildConfig {
}
