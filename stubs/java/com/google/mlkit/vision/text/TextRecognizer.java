/*
 * Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition and its Chinese model:
 * the recogniser runs in native code that the JVM lacks, and the Chinese model is not served).
 * See TextRecognizer: the recognised text is what the run names in the system property ocr.text.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {
    /**
     * Recognises the text of the image on a background thread. This stand-in reads no picture: the
     * text is that of the file the system property ocr.text names (UTF-8; a blank line ends a
     * block, each other line is a line of words), the same for every image; without the property,
     * or with no such file, no text.
     */
    Task<Text> process(InputImage image);
}
