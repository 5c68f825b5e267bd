// Stand-in for the XL download SDK's constants (a native engine that no registry serves).
package com.cyvolio.downloadlib.parameter;

public class XLConstant {

    public enum XLManagerStatus {
        MANAGER_UNINIT,
        MANAGER_RUNNING
    }

    /**
     * Values of XLTaskInfo.mTaskStatus.
     */
    public static class XLTaskStatus {
        public static final int TASK_IDLE = 0;
        public static final int TASK_RUNNING = 1;
        public static final int TASK_SUCCESS = 2;
        public static final int TASK_FAILED = 3;
        public static final int TASK_STOPPED = 4;
    }
}
