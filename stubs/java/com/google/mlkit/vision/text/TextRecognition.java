/*
 * Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition and its Chinese model:
 * the recogniser runs in native code that the JVM lacks, and the Chinese model is not served).
 * See TextRecognizer: the recognised text is what the run names in the system property ocr.text.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextRecognition {

    /** The system property naming the file whose text is recognised. */
    public static final String TEXT_PROPERTY = "ocr.text";

    public static TextRecognizer getClient(ChineseTextRecognizerOptions options) {
        ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "text-recognition-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        return image -> Tasks.call(worker, TextRecognition::read);
    }

    private static Text read() throws IOException {
        List<Text.TextBlock> blocks = new ArrayList<>();
        String name = System.getProperty(TEXT_PROPERTY);
        Path file = name == null ? null : Paths.get(name);
        if (file == null || !Files.isRegularFile(file)) {
            return new Text(blocks);
        }
        List<Text.Line> lines = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                if (!lines.isEmpty()) {
                    blocks.add(new Text.TextBlock(lines));
                    lines = new ArrayList<>();
                }
            } else {
                lines.add(new Text.Line(line));
            }
        }
        if (!lines.isEmpty()) {
            blocks.add(new Text.TextBlock(lines));
        }
        return new Text(blocks);
    }
}
