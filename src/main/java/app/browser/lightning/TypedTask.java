package app.browser.lightning;

import java.util.List;

/**
 * Runnable that carries two arguments and runs one of several deferred
 * actions on them, chosen by {@link #taskType}.
 */
public final class TypedTask implements Runnable {
  /**
   * Each constructor fixes the runtime types of both arguments along with taskType, and run()
   * casts them back without checks, so a mismatched pair would fail with ClassCastException.
   */
  public final Object firstArg;
  public final Object secondArg;
  /** 14 for one frame read, 15 for the finished list. */
  public final int taskType;

  /**
   * Overloads are chosen by the second argument: a List gives type 15 and a FrameInfo gives type
   * 14. A bare null literal matches both, so it does not compile.
   */
  public TypedTask(FrameExtractConfig config, List result) {
    this.taskType = 15;
    this.firstArg = config;
    this.secondArg = result;
  }

  public TypedTask(FrameExtractConfig config, FrameInfo result) {
    this.taskType = 14;
    this.firstArg = config;
    this.secondArg = result;
  }

  @Override
  public final void run() {
    switch (taskType) {
      case 14:
        FrameExtractConfig config
          = (FrameExtractConfig) this.firstArg;
        FrameInfo result
          = (FrameInfo) this.secondArg;
        // Each frame that arrives counts one step of the progress shown.
        config.frameListener.onFrameExtracted(++config.extracted);
      break;
      case 15:
        FrameExtractConfig config1
          = (FrameExtractConfig) this.firstArg;
        List result1
          = (List) this.secondArg;
        // Posted only for a run that was not cancelled, so it always ends as expected.
        config1.finishListener.onComplete(result1, true);
      break;
    }
  }
}
