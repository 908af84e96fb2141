/*
 * Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition and its Chinese model:
 * the recogniser runs in native code that the JVM lacks, and the Chinese model is not served).
 * See TextRecognizer: the recognised text is what the run names in the system property ocr.text.
 */
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Recognised text: blocks of lines of elements (words). */
public class Text {
    private final List<TextBlock> textBlocks;

    Text(List<TextBlock> textBlocks) {
        this.textBlocks = Collections.unmodifiableList(textBlocks);
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final List<Line> lines;

        TextBlock(List<Line> lines) {
            this.lines = Collections.unmodifiableList(lines);
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line {
        private final List<Element> elements = new ArrayList<>();

        /** The line's words, separated by white space. */
        Line(String text) {
            for (String word : text.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    elements.add(new Element(word));
                }
            }
        }

        public List<Element> getElements() {
            return Collections.unmodifiableList(elements);
        }
    }

    public static class Element {
        private final String text;

        Element(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
