/*
 * Reads text lines from an InputStream through an 8192-byte buffer, splitting on '\n' and dropping
 * a '\r' directly before it. Every read and the close hold the stream's monitor, so threads
 * sharing the stream never interleave. A line longer than the buffer, or one cut off by a refill,
 * is built up in a growing byte stream across refills. At end of input readLine throws
 * EOFException, so a last line with no '\n' is never returned.
 */
package app.browser.lightning;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable  {
    public final InputStream input;
    /**
     * The unread bytes are buffer[pos, end); once pos reaches end, the next read needs a refill.
     */
    public int pos;
    public int end;
	// 读取的内容
    public byte[] buffer;
    public final Charset charset;

    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw null;
        }
        // Any charset other than Util.DEFAULT_CHARSET is rejected.
        if (!charset.equals(Util.DEFAULT_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (input) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
			 /* 读取数据 */
            if (pos >= end) {
                /* Read more data from the input stream. */
                fillBuffer();
            }
			/**
			 * 长度遍历找到\n 结束字符
			 */
			for (int i = pos; i != end; ++i) {
                if (buffer[i] == (byte) '\n') {
                    int lineEnd = i;
					// 判断pos 是否结束为\r
                    if (i != pos && buffer[i - 1] == '\r') {
                        lineEnd--;
                    }

					// 读取到一行
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

			
			// 读取legth的数据缓存区 默认存储80位的容量 
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
					// 去掉末尾的\r
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

			/**
			* 继续从input输入流中填充读取编码，直到\n 位置
			*/
            while (true) {
                // The leftover bytes must be copied out before fillBuffer, which overwrites the
                // buffer from index 0.
                out.write(buffer, pos, end - pos);
                /* Mark unterminated line in case fillBuffer throws EOFException or IOException. */
                end = -1;
                fillBuffer();
                // Try to find LF in the buffer and output the line if found.
				// 循环判断buffer中是否存在\n 结束标识
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == (byte) '\n') {
						// 从pos 到行boundary的数据添加到out中
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        // Set the position to after the line terminator and return.
						// 重置buffer 位置
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

	/**
	* 增加读取逻辑
	*/
    public final void fillBuffer() throws IOException {
        // The read may return fewer bytes than the buffer holds, so end marks the real fill level
        // rather than buffer.length.
        int result = input.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    @Override
    public void close() throws IOException {
        synchronized (input) {
            // A null buffer marks the reader as closed, so a second close does nothing and a later
            // readLine throws IOException.
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }
}
