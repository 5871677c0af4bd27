/*
 * Asks a list of image header parsers, one at a time, for an int result or an ImageType read from
 * a stream, a ByteBuffer or a file descriptor, and returns the first answer that is not -1 or
 * ImageType.UNKNOWN. Each public method wraps one read on its source in a small callback, g_2 for
 * ints and h_2 for ImageType. It hands that callback to the shared loop d or h. Every callback
 * runs a follow-up step on its source after each parser, even when the parser throws.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import g3.ByteBufferHelper;

import o2.ArrayPool;

import u2.RecyclableBufferedInputStream;

public final class a_2 {
    /**
     * Callback that runs one parser against a fixed source and returns its int answer, with -1
     * meaning no answer.
     */
    private interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Same role as g_2 but returns ImageType, with UNKNOWN meaning no answer.
     */
    private interface h_2 {
        ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int b(final List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        InputStream is2 = is;
        // A stream without mark support cannot be reset, so it is wrapped in a
        // RecyclableBufferedInputStream backed by the given pool before mark is set.
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final InputStream is22 = is2;
        // Marks the start with a read limit of 5242880 bytes (5 × 1024 × 1024); a parser that
        // reads past that limit may leave reset unable to return here.
        is22.mark(5242880);
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    int orientation = parser.b(is22, byteArrayPool);
                    return orientation;
                } finally {
                    // Reset runs in finally, even when the parser throws, so the next parser in
                    // the list reads from the marked start rather than from where this one
                    // stopped.
                    is22.reset();
                }
            }
        });
    }

    public static int c(final List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer, final ArrayPool byteArrayPool) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    int orientation = parser.d(byteBuffer, byteArrayPool);
                    return orientation;
                } finally {
                    // Runs on both the return and the throw path, after each parser and before the
                    // loop moves on to the next one.
                    ByteBufferHelper.d(byteBuffer);
                }
            }
        });
    }

    /**
     * Has no null check, unlike b and c; each parser gets a new FileInputStream opened on the
     * descriptor from the rewinder, so no stream position carries over between parsers.
     */
    public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedInputStream = null;
                int orientation;
                try {
                    bufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
                    orientation = parser.b(bufferedInputStream, byteArrayPool);
                } catch (Throwable th) {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.e();
                    }
                    parcelFileDescriptorRewinder.a();
                    throw th;
                }
                bufferedInputStream.e();
                parcelFileDescriptorRewinder.a();
                return orientation;
            }
        });
    }

    /**
     * Stops at the first parser whose answer is not -1 and skips the rest; an empty list gives -1.
     * Example: answers -1, 6 and 3 from three parsers return 6, and the third parser is never
     * called.
     */
    private static int d(List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation = parser.a(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageType f(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageType.UNKNOWN;
        }
        InputStream is2 = is;
        if (!is.markSupported()) {
            is2 = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        final InputStream is22 = is2;
        is22.mark(5242880);
        return h(parsers, new h_2() {
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType type = parser.c(is22);
                    return type;
                } finally {
                    is22.reset();
                }
            }
        });
    }

    /**
     * Unlike c, takes no ArrayPool, since the parser call here only receives the buffer.
     */
    public static ImageType g(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }
        return h(parsers, new h_2() {
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    ImageType type = parser.a(byteBuffer);
                    return type;
                } finally {
                    ByteBufferHelper.d(byteBuffer);
                }
            }
        });
    }

    public static ImageType e(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h_2() {
            public ImageType a(ImageHeaderParser parser) throws IOException {
                RecyclableBufferedInputStream bufferedInputStream = null;
                ImageType imageType;
                try {
                    bufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(parcelFileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
                    imageType = parser.c(bufferedInputStream);
                } catch (Throwable th) {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.e();
                    }
                    parcelFileDescriptorRewinder.a();
                    throw th;
                }
                bufferedInputStream.e();
                parcelFileDescriptorRewinder.a();
                return imageType;
            }
        });
    }

    /**
     * Same first-hit loop as d, with UNKNOWN in place of -1; an empty list gives UNKNOWN.
     */
    private static ImageType h(List<ImageHeaderParser> parsers, h_2 parser) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageType type = parser.a(parsers.get(i));
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageType.UNKNOWN;
    }
}
