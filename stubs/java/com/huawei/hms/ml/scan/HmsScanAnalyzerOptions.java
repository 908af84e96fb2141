/*
 * Stand-in for HMS Scan Kit's HmsScanAnalyzerOptions (com.huawei.hms:scan, not served): which
 * formats to look for, and whether to try harder to avoid misreads.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final int scanTypes;
    public final boolean errorCheck;

    private HmsScanAnalyzerOptions(int scanTypes, boolean errorCheck) {
        this.scanTypes = scanTypes;
        this.errorCheck = errorCheck;
    }

    public static class Creator {
        private int scanTypes;
        private boolean errorCheck;

        public Creator setHmsScanTypes(int scanTypes) {
            this.scanTypes = scanTypes;
            return this;
        }

        public Creator setErrorCheck(boolean errorCheck) {
            this.errorCheck = errorCheck;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(scanTypes, errorCheck);
        }
    }
}
