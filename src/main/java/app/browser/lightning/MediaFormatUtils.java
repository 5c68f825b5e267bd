/*
 * Copies codec setup values into a MediaFormat: each byte array becomes a buffer under a key built
 * from "csd-" and its list index, and integers are set only when not -1.
 */
package app.browser.lightning;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormatUtils
{
	public static void setCsdBuffers(MediaFormat format, List<byte[]> csdBuffers)
	{
		for (int i = 0; i < csdBuffers.size(); i++)
		{
			format.setByteBuffer(KeyFormatter.format(15, "csd-", i), ByteBuffer.wrap(csdBuffers.get(i)));
		}
	}

	public static void setOptionalInt(MediaFormat format, String key, int value)
	{
		// -1 marks an unset value
		if (value != -1)
		{
			format.setInteger(key, value);
		}
	}
}
