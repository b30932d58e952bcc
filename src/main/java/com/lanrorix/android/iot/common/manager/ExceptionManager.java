/*
 * Singleton relay that passes reported throwables to one pluggable reporter installed through
 * init.
 */
package com.lanrorix.android.iot.common.manager;

public final class ExceptionManager {

    private static final Singleton<ExceptionManager> gDefault = new Singleton<ExceptionManager>() {
        @Override
        protected ExceptionManager create() {
            return new ExceptionManager();
        }
    };

    private ExceptionReport mReport;

    private ExceptionManager() {
    }

    /**
     * 异常初始化
     *
     * @param report 异常上报
     */
    public void init(ExceptionReport report) {
        // A later call replaces the earlier reporter, and reporters are not chained.
        mReport = report;
    }

    public void report(Throwable e) {
        // Reports made before init, or after init(null), are dropped without notice.
        if (mReport != null) {
            mReport.report(e);
        }
    }

    public static ExceptionManager get() {
        return gDefault.get();
    }

    public interface ExceptionReport {
        void report(Throwable e);
    }

}
