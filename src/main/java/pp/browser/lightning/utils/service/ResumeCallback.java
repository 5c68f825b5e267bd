/*
 * Listener that, once saveHistory finishes, makes the given service switch to its pending source
 * through resumePlayback.
 */
package pp.browser.lightning.utils.service;

public class ResumeCallback implements FloatPlayService.OnCompleteListener {
    public final FloatPlayService service;

    public ResumeCallback(FloatPlayService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        this.service.resumePlayback();
    }
}
