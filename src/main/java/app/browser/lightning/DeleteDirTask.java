package app.browser.lightning;

public class DeleteDirTask implements Runnable {

    public final String path;

    public DeleteDirTask(ThunderLinkParser parser, String path) {
        this.path = path;
    }

    @Override
    public void run() {
        try {
			// Launches rm -r, waits for it to finish and closes its streams.
			Process process = Runtime.getRuntime().exec(new String[]{"rm", "-r", path});
			try {
				process.getOutputStream().close();
				process.waitFor();
			} finally {
				process.getInputStream().close();
				process.getErrorStream().close();
			}
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
}
