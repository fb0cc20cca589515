/*
 * Replaces ImageDecoder's native file-descriptor entry point on SDK 31 and above, so that decoding
 * an image from a file works under the test runner. It reads the whole descriptor into memory and
 * hands the bytes, with the same Source, to the inherited byte-array decoder.
 */
package com.pritatec.mlmanager;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric 4.18.1's default (legacy) ImageDecoder shadow has no nCreate(FileDescriptor, long, boolean, Source),
 * the form SDK 31+ uses to decode a file (ImageDecoder.createSource(File)), so that native call answers null and
 * MediaStore.Images.Media.insertImage(resolver, path, ...) fails ("decoder" is null). This decodes the file's bytes
 * with the legacy shadow's own byte-array decoder, as on any machine (no native graphics needed).
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source src) throws IOException {
        // The length and preferAnimation arguments are not used: readAllBytes reads from the
        // descriptor's current position to the end of the file.
        byte[] bytes = new FileInputStream(fd).readAllBytes(); // the caller closes the file
        return ImageDecoder_nCreateByteArray(bytes, 0, bytes.length, src);
    }
}
