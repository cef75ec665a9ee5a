/*
 * Stand-in for the gamepad SDK's prioritised task (shrunk name common.app.base.thread.PriorityRunnable);
 * the SDK's core is not in the tree. Higher numbers run first where a priority queue orders them.
 */
package common.app.base.thread;

public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    public final int priority;

    protected PriorityRunnable(int priority) {
        this.priority = priority;
    }

    public abstract void doRun();

    @Override
    public final void run() {
        doRun();
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        return Integer.compare(other.priority, priority);
    }
}
