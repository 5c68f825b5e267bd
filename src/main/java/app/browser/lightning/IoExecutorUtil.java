package app.browser.lightning;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

/** Utility methods to operate with {@link IoConfig}. */
public final class IoExecutorUtil {
    /**
     * Get existing IO executor, or return the given default value.
     *
     * @param ioConfig The immutable config.
     * @param valueIfAbsent Value to return if this configuration option has not been set.
     * @return The stored value if it exists, or {@code valueIfAbsent}.
     */
    @Nullable
    public static Executor resolveIoExecutor(
            IoConfig ioConfig, Executor valueIfAbsent) {
        // Returns valueIfAbsent when the option is unset, and that default may be null; hence
        // @Nullable.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, valueIfAbsent);
    }

    /**
     * Get existing IO executor.
     *
     * @param ioConfig The immutable config.
     * @return The stored IO executor.
     */
    @NonNull
    public static Executor getIoExecutor(IoConfig ioConfig) {
        // This overload takes no fallback, so callers must ensure the IO executor option is set.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }
}
