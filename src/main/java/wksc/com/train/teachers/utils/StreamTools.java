/*
 * Closes any Closeable; null is skipped, and an IOException is printed instead of thrown.
 */
package wksc.com.train.teachers.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamTools {

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
