/*
 * Decodes a barcode from an image file off the UI thread. It then passes the text to the
 * activity's handler on the UI thread and closes the activity.
 */
package pp.browser.lightning.view.capture;

import com.king.zxing.util.CodeUtils;

public class QrImageDecodeTask implements Runnable
{
    public final CaptureActivity activity;

    public final String imagePath;


    public QrImageDecodeTask(CaptureActivity activity, String imagePath)
    {
        this.activity = activity;
        this.imagePath = imagePath;
    }


    @Override
    public void run()
    {
        final String result = CodeUtils.parseCode(imagePath);
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.handleScanResult(result);
                // The activity finishes whatever the decode returned.
                activity.finish();
            }
        });
    }
}
