// Stand-in for Huawei Scan Kit (com.huawei.hms.ml.scan): not the real library; one decoded code:
// its text, its barcode format (one bit per format) and what the text looks like.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int AZTEC_SCAN_TYPE = 1 << 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;
    public static final int PDF417_SCAN_TYPE = 1 << 3;
    public static final int CODE39_SCAN_TYPE = 1 << 4;
    public static final int CODE93_SCAN_TYPE = 1 << 5;
    public static final int CODE128_SCAN_TYPE = 1 << 6;
    public static final int EAN13_SCAN_TYPE = 1 << 7;
    public static final int EAN8_SCAN_TYPE = 1 << 8;
    public static final int ITF14_SCAN_TYPE = 1 << 9;
    public static final int UPCCODE_A_SCAN_TYPE = 1 << 10;
    public static final int UPCCODE_E_SCAN_TYPE = 1 << 11;
    public static final int CODABAR_SCAN_TYPE = 1 << 12;

    public static final int PURE_TEXT_FORM = 1;
    public static final int URL_FORM = 2;
    public static final int ISBN_NUMBER_FORM = 3;
    public static final int ARTICLE_NUMBER_FORM = 4;

    private final String originalValue;
    private final int scanType;
    private final int scanTypeForm;

    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.scanTypeForm = formOf(originalValue, scanType);
    }

    /**
     * Here the form comes only from an http(s) prefix on a QR code, a 978 or 979 prefix on EAN-13,
     * or an EAN/UPC type; the real kit also parses text into forms such as contact, email, phone
     * or Wi-Fi, which this never gives.
     */
    private static int formOf(String value, int type) {
        if (type == QRCODE_SCAN_TYPE) {
            return value != null && (value.startsWith("http://") || value.startsWith("https://")) ? URL_FORM : PURE_TEXT_FORM;
        }
        if (type == EAN13_SCAN_TYPE && value != null && (value.startsWith("978") || value.startsWith("979"))) {
            return ISBN_NUMBER_FORM;
        }
        if (type == EAN13_SCAN_TYPE || type == EAN8_SCAN_TYPE || type == UPCCODE_A_SCAN_TYPE || type == UPCCODE_E_SCAN_TYPE) {
            return ARTICLE_NUMBER_FORM;
        }
        return PURE_TEXT_FORM;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public int getScanTypeForm() {
        return scanTypeForm;
    }
}
