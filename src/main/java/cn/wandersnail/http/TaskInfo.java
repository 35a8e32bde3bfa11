/*
 * Keeps a task's state in a volatile field that starts at IDLE, so readers on other threads see
 * the latest write.
 */
package cn.wandersnail.http;

/**
 * A background HTTP task and the state it is in.
 */
public class TaskInfo {
    public enum State {
        IDLE, START, COMPLETED, CANCEL, ERROR
    }

    protected volatile State state = State.IDLE;

    public State getState() {
        return state;
    }
}
