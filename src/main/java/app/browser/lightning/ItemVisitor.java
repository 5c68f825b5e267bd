/*
 * Receives either a header buffer or a data spec, together with an extractor output and a chunk
 * callback.
 */
package app.browser.lightning;

public interface ItemVisitor {
    void visitHeader(ByteBuffer2 buffer);
    void visitData(DataSpec dataSpec, ExtractorOutput output, ChunkSink.Callback callback);
}
