package app.browser.lightning;

public class GbkDecoder extends MultiByteDecoder {

    // Index of a two-byte character in the 94-column table, or -1 for a single-byte one.
    @Override
    public int getGbIndex(byte[] bs,int b){
        int b1 = bs[b] & 0xff;
        // Example: bytes A1 A2 give 1, and B0 A1 give 1410.
        return (b1 >= 0xa1) ? ((bs[b + 1] & 0xff) - 0xa1) + ((b1 - 0xa1) * 94) : -1;
    }
}
