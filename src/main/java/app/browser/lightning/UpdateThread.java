/*
 * Runs the owner's update() once on this thread after start, then ends.
 */
package app.browser.lightning;

/**
 * 更新线程
 */
public class UpdateThread extends Thread {
    public final UpdateOwner owner;

    public UpdateThread(UpdateOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.update();
    }
}
