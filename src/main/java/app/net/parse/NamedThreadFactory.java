package app.net.parse;

import java.util.concurrent.ThreadFactory;

/**
 * NamedThreadFactory 实现 ThreadFactory 接口，用于自定义线程创建行为：
 * 1. 为创建的线程指定名字，以便更方便地识别与调试。
 * 2. 控制线程是否作为守护线程运行。
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final String name;  // 线程名字

    public final boolean daemon;  // 标识线程是否为守护线程

    /**
     * 构造函数，初始化线程名字与守护线程标志。
     *
     * @param name   线程名字。
     * @param daemon 是否将线程设置为守护线程。
     */
    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    /**
     * Every thread from one factory gets the same name. Daemon threads do not keep the JVM running
     * once other threads end.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        // 创建新线程并设置其名字
        Thread thread = new Thread(runnable, name);
        // 设置线程的守护线程状态
        thread.setDaemon(daemon);
        // 返回新创建的线程
        return thread;
    }
}
