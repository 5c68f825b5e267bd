package app.browser.lightning;

public class DeleteDirTask implements Runnable {

    public final String path;

    public DeleteDirTask(ThunderLinkParser parser, String path) {
        this.path = path;
    }

    @Override
    public void run() {
        try {
			// Launches rm -r and returns at once, without waiting for it to finish.
			Runtime.getRuntime().exec(new String[]{"rm", "-r", path});
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
}
