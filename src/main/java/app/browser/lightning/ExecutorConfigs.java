/*
 * Reads the background executor option from a CameraX ThreadConfig, either with a fallback or with
 * no fallback.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.ThreadConfig;

import java.util.concurrent.Executor;

public final class ExecutorConfigs {

    @Nullable
    public static
    Executor getBackgroundExecutorOrDefault(ThreadConfig threadConfig,
                                            Executor defaultBackgroundExecutor) {
        // If the config lacks the option, this returns defaultBackgroundExecutor.
        return threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR, defaultBackgroundExecutor);
    }

    @NonNull
    public static
    Executor getBackgroundExecutor(ThreadConfig threadConfig) {
        // There is no fallback here, so threadConfig must already hold the option.
        return threadConfig.retrieveOption(ThreadConfig.OPTION_BACKGROUND_EXECUTOR);
    }

}
