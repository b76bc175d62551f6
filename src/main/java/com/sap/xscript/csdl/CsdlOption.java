package com.sap.xscript.csdl;

/**
 * Bit flags to be combined with bitwise OR. The ALL values are masks: 56 = 8+16+32 (the reference bits)
 * and 192 = 64+128 (the annotation bits).
 */
public abstract class CsdlOption {
    public static final int IGNORE_ALL_ANNOTATIONS = 192;
    public static final int IGNORE_ALL_REFERENCES = 56;
    public static final int IGNORE_EDM_ANNOTATIONS = 64;
    public static final int IGNORE_EXTERNAL_REFERENCES = 8;
    public static final int IGNORE_INTERNAL_REFERENCES = 16;
    public static final int IGNORE_STANDARD_REFERENCES = 32;
    public static final int IGNORE_UNDEFINED_TERMS = 256;
    public static final int IGNORE_XML_ANNOTATIONS = 128;
    public static final int PROCESS_MIXED_VERSIONS = 1;
    public static final int RESOLVE_UNDEFINED_TERMS = 512;
    public static final int RETAIN_ORIGINAL_TEXT = 2;
    public static final int RETAIN_RESOLVED_TEXT = 4;
    public static final int WARN_UNDEFINED_TERMS = 1024;
}
