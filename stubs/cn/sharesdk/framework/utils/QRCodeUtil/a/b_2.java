// Stand-in for ShareSDK's QR-code byte matrix (cn.sharesdk.framework.utils.QRCodeUtil.a.b_2, not on Maven
// Central), which the app's d_2 (mask penalty rules) reads: a() the height, b() the width, c() the
// cells by row then column.
package cn.sharesdk.framework.utils.QRCodeUtil.a;

public final class b_2 {
    private final byte[][] bytes;
    private final int width;
    private final int height;

    public b_2(int width, int height) {
        this.bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int a() {
        return height;
    }

    public int b() {
        return width;
    }

    public byte[][] c() {
        return bytes;
    }
}
